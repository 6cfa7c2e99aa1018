package core.gui;

import core.ScreenElement;

import processing.core.PApplet;

/**
 * Text wrapped to the element's width, which is a fraction of its parent's; lines below its
 * height are cut off.
 */
public class TextBlockElement extends TextElement {

	private float _margin;

	/**
	 * Sized relWidth by relHeight, fractions of the parent's size.
	 */
	public TextBlockElement(ScreenElement parent, PApplet app, String fontName, String text, int size, float relWidth,
			float relHeight) {
		super(parent, app, text);
		_font = GuiText.font(app, fontName, size);
		setRelativeBounds(relWidth, relHeight);
	}

	/**
	 * The text colour, components in 0..1.
	 */
	public void setFontColour(float r, float g, float b) {
		colour(r, g, b);
	}

	/**
	 * Space in pixels between the edges and the text.
	 */
	public void setMargin(float margin) {
		_margin = margin;
	}

	@Override
	public void render() {
		applyStyle();
		_app.textAlign(PApplet.LEFT, PApplet.TOP);
		_app.text(_text, _margin, _margin, getWidth() - 2 * _margin, getHeight() - 2 * _margin);
	}
}
