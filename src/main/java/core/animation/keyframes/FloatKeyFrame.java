/*
 * Interpolates one float between this keyframe and the next of the same property, writing opacity,
 * or rotation for any other property.
 */
package core.animation.keyframes;

import core.ScreenElement;
import core.animation.TargetProperty;
import core.animation.keyframes.easing.EasingFunctions;

/**
 * Keyframe for opacity or rotation.
 */
public class FloatKeyFrame extends KeyFrame {
	public final float value;

	public FloatKeyFrame(float time, float value, TargetProperty property) {
		this(time, value, property, null);
	}

	public FloatKeyFrame(float time, float value, TargetProperty property, EasingFunctions easing) {
		super(time, property, easing);
		this.value = value;
	}

	@Override
	public void apply(ScreenElement target, KeyFrame next, float t) {
		// Linear at t; a fade from 1 to 0 at t 0.25 gives 0.75.
		float v = value + (((FloatKeyFrame) next).value - value) * t;
		if (property == TargetProperty.opacity)
			target.setOpacity(v);
		else
			target.setRotation(v);
	}
}
