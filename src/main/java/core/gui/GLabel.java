package core.gui;

import core.ScreenElement;
import core.language.Language;

import processing.core.PApplet;

/**
 * One line of text in a box of the given width (0: the box fits the text), as high as its font.
 */
public class GLabel extends TextElement {

	private int _align = 1;
	private final boolean _fit;

	/**
	 * Placed at (relX, relY), fractions of the parent's size, in a box width pixels wide; left
	 * aligned.
	 */
	public GLabel(ScreenElement parent, PApplet app, String text, float relX, float relY, int width) {
		super(parent, app, text);
		setRelativePosition(relX, relY);
		setWidth(width);
		_fit = width == 0;
		setFont(Language.getString("Font_Default"), 14);
	}

	public void setFont(String name, int size) {
		_font = GuiText.font(_app, name, size);
		setHeight(GuiText.lineHeight(size));
	}

	/**
	 * @param align
	 *            1 left, 2 right, 4 centre
	 */
	public void setTextAlign(int align) {
		_align = align;
	}

	/**
	 * The text colour, components in 0..1.
	 */
	public void setColour(float r, float g, float b) {
		colour(r, g, b);
	}

	@Override
	public void render() {
		applyStyle();
		if (_fit)
			setWidth(_app.textWidth(_text));
		GuiText.drawLine(_app, _text, _align, getWidth(), getHeight(), 0);
	}
}
