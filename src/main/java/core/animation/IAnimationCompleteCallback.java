package core.animation;

/**
 * Called when a KeyFrameAnimation run ends, and at each end of a looping run.
 */
public interface IAnimationCompleteCallback {
	public void OnComplete(KeyFrameAnimation animation);
}
