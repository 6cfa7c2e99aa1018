package core.animation;

/**
 * The property of a ScreenElement that a keyframe drives.
 */
public enum TargetProperty {
	opacity, position, scale, rotation
}
