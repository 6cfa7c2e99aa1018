package core;

import processing.core.PApplet;

/**
 * The page shown while GameScreen's loader thread loads and sets up every page; the loader
 * increments the share done and finishes it.
 */
public class LoadingPage extends GamePage {

	private volatile float _percentageDone;

	public LoadingPage(PApplet app) {
		super(app);
	}

	public void IncrementPercentageDone(float share) {
		_percentageDone = Math.min(1.0f, _percentageDone + share);
	}

	/**
	 * @return the share loaded, 0 to 1
	 */
	public float getPercentageDone() {
		return _percentageDone;
	}

	public void FinishLoading() {
		_percentageDone = 1.0f;
		OnLoadComplete();
	}

	public void OnLoadComplete() {
	}

	public void SetLoadingText(String text) {
	}
}
