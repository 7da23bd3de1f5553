/*
 * Stand-in for the cocos2d engine's actions: an action changes its target over a duration, stepped
 * by the frame loop; update(t) gets the fraction of the duration passed, from 0 to 1.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected final float duration;
	protected CCNode target;
	private float elapsed;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public void start(CCNode target) {
		this.target = target;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(fraction(elapsed, duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public float getDuration() {
		return duration;
	}

	public abstract void update(float t);

	protected static float fraction(float time, float duration) {
		return duration <= 0 ? 1 : Math.min(1, time / duration);
	}
}
