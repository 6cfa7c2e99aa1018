package core.animation.keyframes;

import core.ScreenElement;
import core.animation.TargetProperty;
import core.animation.keyframes.easing.EasingFunctions;

/**
 * A value of one property at a time. The easing (null: linear) shapes the segment to the next
 * keyframe of the same property.
 */
public abstract class KeyFrame {
	public final float time;
	public final TargetProperty property;
	public final EasingFunctions easing;

	protected KeyFrame(float time, TargetProperty property, EasingFunctions easing) {
		this.time = time;
		this.property = property;
		this.easing = easing;
	}

	/**
	 * Sets the property of the target to this keyframe's value blended towards next by t (0..1).
	 */
	public abstract void apply(ScreenElement target, KeyFrame next, float t);
}
