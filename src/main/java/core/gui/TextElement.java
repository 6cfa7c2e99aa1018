package core.gui;

import core.ScreenElement;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Text in a font and colour, drawn with the element's opacity (GLabel, TextBlockElement).
 */
abstract class TextElement extends ScreenElement {

	protected String _text;
	protected PFont _font;
	private float _r = 1, _g = 1, _b = 1;

	TextElement(ScreenElement parent, PApplet app, String text) {
		super(parent, app);
		_text = text;
	}

	public void setText(String text) {
		_text = text;
	}

	/**
	 * The text colour, components in 0..1.
	 */
	void colour(float r, float g, float b) {
		_r = r;
		_g = g;
		_b = b;
	}

	/**
	 * Sets the font and the fill to draw the text with.
	 */
	void applyStyle() {
		_app.textFont(_font);
		_app.fill(255 * _r, 255 * _g, 255 * _b, 255 * getAbsoluteOpacity());
	}
}
