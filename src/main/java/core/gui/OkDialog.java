/*
 * Builds a message dialog with a single button, captioned by the "OK" language string, that calls
 * the callback.
 */
package core.gui;

import core.ScreenElement;

import processing.core.PApplet;

/**
 * A message with an OK button.
 */
public class OkDialog extends MessageDialog {

	public OkDialog(ScreenElement parent, PApplet app, String text, int w, int h, ButtonElement.IButtonCallback callback) {
		super(parent, app, text, w, h, callback, "OK");
	}
}
