package core.gui;

import core.language.Language;

import java.util.HashMap;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Fonts and single-line text drawing shared by the gui controls.
 */
final class GuiText {

	private static final HashMap<String, PFont> _fonts = new HashMap<String, PFont>();

	private GuiText() {
	}

	/**
	 * One font per name and size. The language's character set is passed to createFont when it
	 * has one, so that its glyphs (e.g. Chinese) exist.
	 */
	static synchronized PFont font(PApplet app, String name, int size) {
		String key = name + "/" + size;
		PFont font = _fonts.get(key);
		if (font == null) {
			char[] set = Language.getCharacterSet();
			font = set != null && set.length > 0 ? app.createFont(name, size, true, set) : app.createFont(name, size);
			_fonts.put(key, font);
		}
		return font;
	}

	/**
	 * Height of a line of text in the given font size.
	 */
	static int lineHeight(int size) {
		return (int) Math.ceil(size * 1.25f);
	}

	/**
	 * Draws one line, vertically centred in the box (0, 0, w, h), aligned by G4P's codes (1 left,
	 * 2 right, 4 centre) with a pad on the sides, in the current font and fill.
	 * 
	 * @return the x where the text ends
	 */
	static float drawLine(PApplet app, String text, int align, float w, float h, float pad) {
		float tw = app.textWidth(text);
		float x = align == 2 ? w - pad - tw : align == 4 ? (w - tw) / 2 : pad;
		app.textAlign(PApplet.LEFT, PApplet.CENTER);
		app.text(text, x, h / 2);
		return x + tw;
	}
}
