/*
 * Stand-in for the cocos2d engine's CCNode: a node of the scene tree with its place, scale and
 * opacity, its scheduled selectors and its running actions. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int tag;
	private CGPoint position = CGPoint.zero();
	protected CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	/** true: the anchor point sits at the position; false: the origin does. */
	protected boolean isRelativeAnchorPoint = true;
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private CGSize contentSize = CGSize.make(0, 0);
	private int opacity = 255;
	private final List<CCAction> actions = new ArrayList<CCAction>();
	/** Selector name to {interval, time since it last fired}. */
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();

	public CCNode addChild(CCNode child) {
		children.add(child);
		child.parent = this;
		return this;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		if (cleanup) {
			cleanup();
		}
	}

	/** Stops the actions and timers of this node and all below it. */
	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}


	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setContentSize(float width, float height) {
		contentSize = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	/** The node's rectangle in its parent's space. */
	public CGRect getBoundingBox() {
		CGPoint o = toParent(CGPoint.zero());
		return CGRect.make(o.x, o.y, contentSize.width * scaleX, contentSize.height * scaleY);
	}

	/**
	 * Rotation is left out in this stub, unlike the engine, whose node-to-parent transform also
	 * turns by it, so bounding boxes and conversions here ignore it.
	 */
	private CGPoint toParent(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
		return CGPoint.ccp(position.x + ox + (p.x - ax) * scaleX, position.y + oy + (p.y - ay) * scaleY);
	}

	private CGPoint fromParent(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
		return CGPoint.ccp((p.x - position.x - ox) / scaleX + ax, (p.y - position.y - oy) / scaleY + ay);
	}

	/** A point of this node's space in the space of the whole screen. */
	public CGPoint convertToWorldSpace(CGPoint p) {
		for (CCNode n = this; n != null; n = n.parent) {
			p = n.toParent(p);
		}
		return p;
	}

	/** A point of the screen's space in this node's space, through every ancestor. */
	public CGPoint convertToNodeSpace(CGPoint p) {
		if (parent != null) {
			p = parent.convertToNodeSpace(p);
		}
		return fromParent(p);
	}

	/** The touch's point on the view (y down) in this node's space. */
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		float height = CCDirector.sharedDirector().winSize().height;
		return convertToNodeSpace(CGPoint.ccp(event.getX(), height - event.getY()));
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	/** One frame: fires the timers that are due and steps the running actions. */
	void tick(float dt) {
		for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
			float[] timer = e.getValue();
			if (timers.get(e.getKey()) != timer) {
				continue;
			}
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				call(this, e.getKey(), float.class, elapsed);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
	}

	/** Calls the target's public method selector(argument), as the engine's selectors do. */
	public static void call(Object target, String selector, Class<?> type, Object argument) {
		try {
			Method m = target.getClass().getMethod(selector, type);
			m.invoke(target, argument);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
