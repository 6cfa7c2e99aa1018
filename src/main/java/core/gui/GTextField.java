package core.gui;

import core.ScreenElement;

import guicomponents.GCScheme;
import guicomponents.GComponent;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * A one-line text box: a click on it gives it the focus (a click elsewhere takes it away), and the
 * focused field takes typed characters and backspace. Drawn in G4P's global colour scheme, and in
 * G4P's global font until it gets one of its own.
 */
public class GTextField extends AppEventElement {

	private static GTextField _focused;

	private String _text;
	private PFont _font;
	private int _align = 1;

	/**
	 * Placed at (relX, relY), fractions of the parent's size, width by height pixels.
	 */
	public GTextField(ScreenElement parent, PApplet app, String text, float relX, float relY, int width, int height) {
		super(parent, app, true);
		_text = text;
		setRelativePosition(relX, relY);
		setBounds(width, height);
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
	}

	/**
	 * Also makes the box at least as high as a line of the font.
	 */
	public void setFont(String name, int size) {
		_font = GuiText.font(_app, name, size);
		setHeight(Math.max(getHeight(), GuiText.lineHeight(size) + 4));
	}

	/**
	 * @param align
	 *            1 left, 2 right, 4 centre
	 */
	public void setTextAlign(int align) {
		_align = align;
	}

	@Override
	public void onPageHide() {
		super.onPageHide();
		if (_focused == this)
			_focused = null;
	}

	@Override
	public void mouseEvent(MouseEvent e) {
		if (e.getID() != MouseEvent.MOUSE_PRESSED)
			return;
		if (isLive() && contains(e.getX(), e.getY()))
			_focused = this;
		else if (_focused == this)
			_focused = null;
	}

	/**
	 * Called by the applet with its key events.
	 */
	public void keyEvent(KeyEvent e) {
		char c = e.getKeyChar();
		if (_focused != this || e.getID() != KeyEvent.KEY_TYPED)
			return;
		if (c == '\b') {
			if (_text.length() > 0)
				_text = _text.substring(0, _text.length() - 1);
		} else if (!Character.isISOControl(c) && c != KeyEvent.CHAR_UNDEFINED) {
			_text += c;
		}
	}

	@Override
	public void render() {
		GCScheme scheme = GComponent.globalColor;
		float a = 255 * getAbsoluteOpacity();
		_app.stroke(scheme.borderColor, a);
		_app.fill(scheme.backColor, a);
		_app.rect(0, 0, getWidth(), getHeight());
		_app.textFont(_font != null ? _font : GComponent.globalFont);
		_app.fill(scheme.textColor, a);
		float end = GuiText.drawLine(_app, _text, _align, getWidth(), getHeight(), 4);
		if (_focused == this && _app.millis() / 500 % 2 == 0) {
			_app.stroke(scheme.cursorColor, a);
			_app.line(end + 1, 3, end + 1, getHeight() - 3);
		}
	}
}
