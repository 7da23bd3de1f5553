/* Stand-in for Google Play services' PanoramaClient: records the connection, reaches no service. */
package com.google.android.gms.panorama;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PanoramaClient {
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private boolean isConnected;

	public PanoramaClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener listener) {
		this.callbacks = callbacks;
	}

	public void connect() {
		isConnected = true;
		// Calls back at once with null, while the real client connects in the background.
		callbacks.onConnected(null);
	}

	public void disconnect() {
		isConnected = false;
	}

	public boolean isConnected() {
		return isConnected;
	}
}
