package game;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.ResourceManager;
import core.ScreenElement;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.TextButtonElement;
import core.language.Language;

import ddf.minim.AudioPlayer;

import highscore.HighScoreScreen;

import org.gwoptics.graphics.GWColour;

import processing.core.PApplet;

/**
 * Title page, shown after loading: starts a new game, or shows the high scores or the credits.
 * Its static helpers build the labels and buttons the menu pages share.
 */
public class IntroPage extends GamePage {

	private ImageElement _back;
	private TextButtonElement _btnNewGame, _btnScores, _btnCredits;
	private AudioPlayer music;

	public IntroPage(PApplet app) {
		super(app);

		_back = new ImageElement("intro.jpg", this, app);
		addChild(_back);
		Label(this, app, Language.getString("Intro_title"), 0.5f, 0.15f, 36);

		ButtonClicked click = new ButtonClicked();
		_btnNewGame = MenuButton(this, app, "Intro_new_game", 0.5f, 0.45f, click);
		_btnScores = MenuButton(this, app, "Intro_high_scores", 0.5f, 0.6f, click);
		_btnCredits = MenuButton(this, app, "Intro_credits", 0.5f, 0.75f, click);
	}

	/**
	 * Adds to parent a white label in the default font, centred on (relX, relY) of the parent.
	 */
	public static GLabel Label(ScreenElement parent, PApplet app, String text, float relX, float relY, int size) {
		GLabel l = new GLabel(parent, app, text, relX, relY, (int) (parent.getWidth() * 0.9f));
		l.setOrigin(0.5f, 0.5f);
		l.setTextAlign(4);
		l.setColour(1f, 1f, 1f);
		l.setFont(Language.getString("Font_Default"), size);
		parent.addChild(l);
		return l;
	}

	/**
	 * Adds to parent a button on the done-button images with a click sound and the text of the
	 * language key in black, centred on (relX, relY) of the parent.
	 */
	public static TextButtonElement MenuButton(ScreenElement parent, PApplet app, String key, float relX, float relY,
			ButtonElement.IButtonCallback callback) {
		TextButtonElement b = new TextButtonElement(parent, app, "buttons/donebutton.png", "buttons/donebutton.png", "buttons/donebuttonpressed.png",
				"audio/Tiny Button Push-SoundBible.com-513260752.mp3", Language.getString(key));
		b.setOrigin(0.5f, 0.5f);
		b.setRelativePosition(relX, relY);
		b.setTextColours(new GWColour(0, 0, 0), null, null);
		b.setFont(Language.getString("Font_Handwritten"), 20);
		b.setCallback(callback);
		parent.addChild(b);
		return b;
	}

	@Override
	public void loadResources() {
		music = ResourceManager.LoadAudio("audio/intro_music.mp3");
	}

	@Override
	public void setup() {
		setFade(0.5f);
	}

	@Override
	public void PreShow() {
		GameScreen.hideHUD();
		GameScreen.setChangeMusic(music, 2f);
	}

	private class ButtonClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			if (button == _btnNewGame) {
				GameScreen.showPage("GameSetup");
			} else if (button == _btnScores) {
				((HighScoreScreen) GameScreen.getPage("Scores")).FromIntroPage = true;
				GameScreen.showPage("Scores");
			} else if (button == _btnCredits) {
				GameScreen.showPage("Credits");
			}
		}
	}
}
