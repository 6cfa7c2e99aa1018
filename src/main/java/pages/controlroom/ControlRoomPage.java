/*
 * Builds the control room page: a background picture, a title label and one button whose click
 * switches GameScreen to the page registered as "FinalScore".
 */
package pages.controlroom;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.gui.ButtonElement;
import core.language.Language;

import game.IntroPage;

import processing.core.PApplet;

/**
 * The control room: the switch that turns the detector on and leads to the final score.
 */
public class ControlRoomPage extends GamePage {

	private ImageElement _back;

	public ControlRoomPage(PApplet app) {
		super(app);

		// Added before the label and button, so they are drawn over the picture.
		_back = new ImageElement("controlroom.jpg", this, app);
		addChild(_back);

		IntroPage.Label(this, app, Language.getString("ControlRoom_title"), 0.5f, 0.08f, 40);

		IntroPage.MenuButton(this, app, "ControlRoom_switch_on", 0.8f, 0.45f, new SwitchOnClicked());
	}

	@Override
	public void setup() {
		setFade(0.3f);
	}

	private class SwitchOnClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			// Reacts to any mouse button, as the callback never checks mouseButton.
			GameScreen.showPage("FinalScore");
		}
	}
}
