package core.gui;

import core.ScreenElement;

import processing.core.PApplet;

/**
 * A filled rectangle panel, by default half-transparent black.
 */
public class FrameElement extends ScreenElement {

	private float _r, _g, _b;
	private float _backOpacity = 0.5f;

	public FrameElement(ScreenElement parent, PApplet app) {
		super(parent, app);
	}

	/**
	 * Components in 0..1.
	 */
	public void setBackColour(float r, float g, float b) {
		_r = r;
		_g = g;
		_b = b;
	}

	/**
	 * Opacity of the fill, 0..1, on top of the element's own.
	 */
	public void setBackOpacity(float opacity) {
		_backOpacity = opacity;
	}

	@Override
	public void render() {
		_app.noStroke();
		_app.fill(255 * _r, 255 * _g, 255 * _b, 255 * _backOpacity * getAbsoluteOpacity());
		_app.rect(0, 0, getWidth(), getHeight());
	}
}
