package core.gui;

import core.GamePage;

import processing.core.PApplet;

/**
 * A question with Yes and No buttons; the callback tells them apart with isYesButton.
 */
public class YesNoDialog extends MessageDialog {

	public YesNoDialog(GamePage parent, PApplet app, String text, int w, int h, ButtonElement.IButtonCallback callback) {
		super(parent, app, text, w, h, callback, "Yes", "No");
	}

	public boolean isYesButton(ButtonElement button) {
		return button == _buttons[0];
	}
}
