package core.animation.keyframes.easing;

/**
 * Shapes the progress t (0..1) of the keyframe segment that starts at a keyframe.
 */
public enum EasingFunctions {
	EaseIn, EaseOut, EaseInOut;

	public float ease(float t) {
		switch (this) {
		case EaseIn:
			return t * t;
		case EaseOut:
			return t * (2 - t);
		default:
			return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
		}
	}
}
