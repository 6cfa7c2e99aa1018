/*
 * Builds the credits page: a background picture, a title label, a white text block holding the
 * credits text from the language table, and a button back to the page registered as "Intro".
 */
package pages.creditspage;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.gui.ButtonElement;
import core.gui.TextBlockElement;
import core.language.Language;

import game.IntroPage;

import processing.core.PApplet;

/**
 * Who made the game and where its sounds come from, with a button back to the intro.
 */
public class CreditsPage extends GamePage {

	private ImageElement _back;
	private TextBlockElement _text;

	public CreditsPage(PApplet app) {
		super(app);

		_back = new ImageElement("EnterScreenBack.jpg", this, app);
		addChild(_back);
		IntroPage.Label(this, app, Language.getString("Credits_title"), 0.5f, 0.08f, 40);

		// Font, text, size 18, then 0.8 and 0.65 of the page as width and height; placed at (0.1,
		// 0.17), it ends at 0.9 across and 0.82 down, clear of the back button at 0.9.
		_text = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Credits_text"), 18, 0.8f, 0.65f);
		_text.setRelativePosition(0.1f, 0.17f);
		// Components run from 0 to 1, so (1, 1, 1) is white.
		_text.setFontColour(1f, 1f, 1f);
		addChild(_text);

		IntroPage.MenuButton(this, app, "Credits_back", 0.5f, 0.9f, new BackClicked());
	}

	@Override
	public void setup() {
		setFade(0.5f);
	}

	private class BackClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			// Any mouse button leads back, since mouseButton is not checked.
			GameScreen.showPage("Intro");
		}
	}
}
