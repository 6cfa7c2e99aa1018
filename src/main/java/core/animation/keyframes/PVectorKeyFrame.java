/*
 * Interpolates an (x, y) pair towards the next keyframe and writes it as position, or as scale for
 * any other property, blending x and y separately so NaN can leave one component alone.
 */
package core.animation.keyframes;

import core.ScreenElement;
import core.animation.TargetProperty;
import core.animation.keyframes.easing.EasingFunctions;

import processing.core.PVector;

/**
 * Keyframe for position (pixels in the parent) or scale. A NaN component leaves that component of
 * the target alone.
 */
public class PVectorKeyFrame extends KeyFrame {
	public final float x, y;

	public PVectorKeyFrame(float time, PVector v, TargetProperty property) {
		this(time, v.x, v.y, property, null);
	}

	public PVectorKeyFrame(float time, PVector v, TargetProperty property, EasingFunctions easing) {
		this(time, v.x, v.y, property, easing);
	}

	public PVectorKeyFrame(float time, float x, float y, TargetProperty property) {
		this(time, x, y, property, null);
	}

	public PVectorKeyFrame(float time, float x, float y, TargetProperty property, EasingFunctions easing) {
		super(time, property, easing);
		this.x = x;
		this.y = y;
	}

	@Override
	public void apply(ScreenElement target, KeyFrame next, float t) {
		PVectorKeyFrame n = (PVectorKeyFrame) next;
		boolean pos = property == TargetProperty.position;
		PVector cur = pos ? target.getPosition() : target.getScale();
		float vx = blend(x, n.x, t, cur.x);
		float vy = blend(y, n.y, t, cur.y);
		// setPosition replaces any relative position with these pixels.
		if (pos)
			target.setPosition(vx, vy);
		else
			target.setScale(vx, vy);
	}

	/**
	 * NaN at both ends keeps the current value; NaN at one end holds the other end for the whole
	 * segment, e.g. a NaN, b 5 gives 5 at any t.
	 */
	private static float blend(float a, float b, float t, float current) {
		if (Float.isNaN(a) && Float.isNaN(b))
			return current;
		if (Float.isNaN(a))
			return b;
		if (Float.isNaN(b))
			return a;
		return a + (b - a) * t;
	}
}
