package core.gui;

import core.ScreenElement;
import core.language.Language;

import org.gwoptics.graphics.GWColour;

import processing.core.PApplet;

/**
 * A message on a light panel, centred on its parent, with a row of buttons that all call the one
 * callback. The panel takes the clicks on it, so they don't reach the page below.
 */
abstract class MessageDialog extends ScreenElement {

	protected final TextButtonElement[] _buttons;

	/**
	 * @param captionKeys
	 *            language keys of the button captions, left to right
	 */
	MessageDialog(ScreenElement parent, PApplet app, String text, int w, int h, ButtonElement.IButtonCallback callback,
			String... captionKeys) {
		super(parent, app);
		setBounds(w, h);
		setOrigin(0.5f, 0.5f);
		setRelativePosition(0.5f, 0.5f);

		FrameElement frame = new FrameElement(this, app);
		frame.setRelativeBounds(1, 1);
		frame.setBackColour(1, 1, 1);
		frame.setBackOpacity(1);
		frame.setClickable(true);
		addChild(frame);

		TextBlockElement message = new TextBlockElement(this, app, Language.getString("Font_Default"), text, 18, 1, 0.65f);
		message.setFontColour(0, 0, 0);
		message.setMargin(15);
		addChild(message);

		_buttons = new TextButtonElement[captionKeys.length];
		for (int i = 0; i < captionKeys.length; i++) {
			TextButtonElement b = new TextButtonElement(this, app, "buttons/donebutton.png", "buttons/donebuttonpressed.png",
					"buttons/donebuttonpressed.png", Language.getString(captionKeys[i]));
			b.setTextColours(new GWColour(0), null, null);
			b.setFont(Language.getString("Font_Handwritten"), 20);
			b.setOrigin(0.5f, 1);
			b.setScale(0.7f, 0.7f);
			b.setRelativePosition((2 * i + 1f) / (2 * captionKeys.length), 0.95f);
			b.setCallback(callback);
			addChild(b);
			_buttons[i] = b;
		}
	}

	/**
	 * Makes the dialog visible, above its parent's other children.
	 */
	public void show() {
		setVisible(true);
		if (getParent() != null)
			getParent().changeChildZIndex(this, Integer.MAX_VALUE);
	}

	public void hide() {
		setVisible(false);
	}
}
