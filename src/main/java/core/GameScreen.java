package core;

import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.gui.ButtonElement;
import core.gui.YesNoDialog;
import core.language.Language;

import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import game.BSFLoadPage;
import game.FinalScore;
import game.GameHud;
import game.IntroPage;
import game.PlayerData;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import guicomponents.G4P;
import guicomponents.GComponent;
import guicomponents.GFont;

import highscore.HighScoreScreen;

import java.awt.Frame;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.ImageIcon;

import pages.controlroom.ControlRoomPage;
import pages.creditspage.CreditsPage;
import pages.environmentsubsystem.EnvironmentSystemBase;
import pages.gamesetup.EnterNamePage;
import pages.optics.OpticsBase;
import pages.pioffice.PIOfficePage;
import pages.vibrationisolation.VibrationIsolationbase;

import processing.core.PApplet;

/**
 * Main screen, which contains all the GamePage classes
 */
public class GameScreen extends PApplet {

	/*
	 * MAJOR: Whenever the user is required to rebuild - API changes: Something
	 * technologically big changed or the entire project architecture/API changed
	 * MINOR: Whenever the new version is fairly compatible with the old version
	 * but new after features etc. BUILD: For minor bug fixes, small details
	 */
	public static final int MajorVersion = 1;
	/**
	 * Rendered by getVersionString() as MAJOR.MINOR.BUILD, e.g. "1.2.0".
	 */
	public static final int MinorVersion = 2;
	public static final int BuildVersion = 0;

	/**
	 * Set only from the "sound" argument in main(), before the applet starts; when false,
	 * ResourceManager.LoadAudio returns null.
	 */
	private static boolean _audio_enabled = true;

	/**
	 * Filled from "key=value" command-line arguments; read by main() and PostSetup().
	 */
	public static HashMap<String, String> args = new HashMap<String, String>();

	private HashMap<String, GamePage> _pages;

	/**
	 * @return version of the game ie "1.2.0".
	 */
	public static String getVersionString() {
		return MajorVersion + "." + MinorVersion + "." + BuildVersion;
	}

	/**
	 * @return true if the game is set to play audio.
	 */
	public static boolean audio_enabled() {
		return _audio_enabled;
	}

	/*
	 * static screen helper views
	 */
	private static GameScreen _instance;

	/*
	 * Page controlling variables
	 */
	protected static GamePage _currPage;
	protected static GamePage _nextPage;
	protected static GamePage _hud;
	protected Language _lang; // handles setting the language.

	public static Minim minim;

	private static String _currPageName; // the name of the current page.
	private static boolean _changingScreen; // indicates if the screen is
											// changing.
	private static Object _lock;
	private ResourceManager _rscMgr;
	protected LoadingPage _lPage;
	private Thread _loadingThread;

	private static YesNoDialog dbox;

	private java.awt.Dimension screen;

	private int _scrW;

	private int _scrH;

	/*
	 * Audio control variables, this only supports 1 track for now.
	 */
	private static AudioPlayer currMusic = null;
	private static AudioPlayer nextMusic = null;
	/**
	 * Crossfade length in seconds; musicPlayTime / musicFadeIn gives the 0..1 fade position in
	 * draw().
	 */
	private static float musicFadeIn = 0.0f;
	private static float musicPlayTime = 0.0f;
	private static float musicFinalGain = 0.0f;
	/**
	 * Gain the outgoing track starts from during the next crossfade.
	 */
	private static float prevMusicGain = 0.0f;

	/*
	 * Screen factor to account for different screen sizes
	 */
	private float _x_screen_factor = 1.0f;
	private float _y_screen_factor = 1.0f;

	public static String getCurrentPage() {
		return _currPageName;
	}

	public static boolean isPageChanging() {
		return _changingScreen;
	}

	/**
	 * This needs to be called before the end of setup(). The GameScreen
	 * subclass should set up all the GamePage classes inside here. LoadingPage
	 * and HUD needs to be set up and assigned to their respective global
	 * variables in this method.
	 */
	protected void PostSetup() {
		// we try to retrieve the language
		// argument
		String strLang = "";

		// The value must match a Language.Languages constant name exactly, because valueOf is
		// case-sensitive.
		if (args.containsKey("language"))
			strLang = args.get("language");
		else
			strLang = "English"; // default to english

		/*
		 * The language argument is parsed as the name of the enum and its name,
		 * this should be compile safe The only mistake is if the user spells
		 * the language wrongly.
		 */

		try {

			Language.Languages lang = Language.Languages.valueOf(strLang);
			println("Loading language " + lang.toString());
			_lang.loadLanguage(lang);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("Could not load language " + strLang + ". Please check spelling and first letter should be capitalised.");
		}

		/*
		 * Add all the pages here. Anything to do with controlling the logic of
		 * the game is here in PostSetup().
		 */
		addPage("Intro", new IntroPage(this));
		// Names are trimmed and must be unique; addPage throws on a duplicate, and
		// showPage(String) uses these exact names.
		addPage("PIOffice", new PIOfficePage(this));
		addPage("ControlRoom", new ControlRoomPage(this));
		addPage("GameSetup", new EnterNamePage(this));
		addPage("EnvironmentSubsystem", new EnvironmentSystemBase(this));
		addPage("VibrationIsolation", new VibrationIsolationbase(this));
		addPage("Optics", new OpticsBase(this));
		addPage("FinalScore", new FinalScore(this));
		addPage("Scores", new HighScoreScreen(this));
		addPage("Credits", new CreditsPage(this));

		// the LoadingPage
		_lPage = new BSFLoadPage(this);

		// the HUD
		_hud = new GameHud(this);
	}

	/**
	 * This method is called right before each frame is drawn. All logic
	 * processing should be done here before drawing. This method is called once
	 * per {@link #draw()}.
	 */
	protected void PreDraw() {
	}

	/**
	 * This only supports 1 audio track for now.
	 */
	public static void setChangeMusic(AudioPlayer next, float fade_in_secs) {
		// Null is ignored, and asking for the track already playing does not restart the fade.
		if (next == null) {
			return;
		}

		if (currMusic != next) {
			nextMusic = next;
			musicFadeIn = fade_in_secs;
			fadeMusicIn = true;
			// The fade clock restarts, so lerp in draw() runs from 0 again.
			musicPlayTime = 0.0f;
			// This overload fades the new track in to 0 dB.
			musicFinalGain = 0.0f;
		}
	}

	public static void setChangeMusic(AudioPlayer next, float fade_in_secs, float final_gain) {
		if (next == null) {
			return;
		}

		if (currMusic != next) {
			nextMusic = next;
			musicFadeIn = fade_in_secs;
			fadeMusicIn = true;
			musicPlayTime = 0.0f;
			musicFinalGain = final_gain;
		}
	}

	public int Width() {
		return _scrW;
	}

	public int Height() {
		return _scrH;
	}

	public final static GameScreen Current() {
		return _instance;
	}

	/**
	 * Sets the HUD visible
	 */
	public static void showHUD() {
		// Only valid after PostSetup() has assigned _hud.
		_hud.setVisible(true);
		_hud.setOpacity(1.0f);
	}

	/**
	 * Sets the HUD invisible
	 */
	public static void hideHUD() {
		_hud.setVisible(false);
		_hud.setOpacity(0.0f);
	}

	public static boolean getHUDVisibility() {
		return _hud.isVisible();
	}

	public static void main(String args[]) {
		for (String s : args) {
			String[] split = split(s, "=");
			// Arguments without exactly one '=' are dropped, so "present" needs a value such as
			// "present=1".
			if (split.length == 2)
				GameScreen.args.put(split[0], split[1]);
		}

		if (GameScreen.args.containsKey("sound")) {
			String snd = GameScreen.args.get("sound");
			// Any value other than "true" (any case) turns audio off.
			_audio_enabled = Boolean.parseBoolean(snd);
		}

		if (GameScreen.args.containsKey("present")) {
			PApplet.main(new String[] { "--present", "--hide-stop", GameScreen.class.getName() });
		} else {
			PApplet.main(new String[] { GameScreen.class.getName() });
		}
	}

	private static class PageShowCallback implements IAnimationCompleteCallback {

		@Override
		public void OnComplete(KeyFrameAnimation animation) {
			// Runs under the same lock as draw(), so pages never swap in the middle of a frame.
			synchronized (_lock) {
				if (_nextPage != null) {
					_currPage = _nextPage;
					_nextPage = null;
				}

				// The new page gets mouse events only once its show animation has finished.
				_instance.registerMouseEvent(_currPage);
				_changingScreen = false;

				// now we start loading in separate thread
				if (_instance._lPage == _currPage)
					_instance._loadingThread.start();
			}
		}
	}

	private static class PageHideCallback implements IAnimationCompleteCallback {

		@Override
		public void OnComplete(KeyFrameAnimation animation) {
			synchronized (_lock) {
				if (_nextPage != null) {
					_currPage = _nextPage;
					_nextPage = null;
				}

				// The incoming page starts its show animation only after the outgoing one has
				// finished hiding.
				_currPage.Show(new PageShowCallback());
			}
		}
	}

	private class ResourceLoader implements Runnable {
		public void run() {
			// One share per page, one for the HUD and one for the final step; with 10 pages each
			// share is 1/12.
			float perc = 1.0f / (_pages.size() + 2);
			for (GamePage p : _pages.values()) {
				p.beginLoadResourceCycle(_lPage, perc);
				p.beginSetupCycle();
			}

			_hud.beginLoadResourceCycle(_lPage, perc);
			_hud.beginSetupCycle();

			GComponent.globalFont = GFont.getFont(GameScreen.this, "Arial", 13);

			_lPage.IncrementPercentageDone(perc);
			// Flagged before FinishLoading so that any later ResourceManager load logs a warning.
			_rscMgr.setLoaded();
			_lPage.FinishLoading();
		}
	}

	/**
	 * Asks to quit the program when ESC is pressed
	 */
	@Override
	public void keyPressed() {
		// The dbox check keeps a second dialog from stacking; on the loading page ESC quits at
		// once.
		if (key == ESC && dbox == null && !(_currPage instanceof BSFLoadPage)) {
			dbox = new YesNoDialog(_currPage, this,
					Language.getString("yes_no_text"), 300, 200,
					new OnExitDialogClicked());
			dbox.beginLoadResourceCycle(null, 1.0f);
			dbox.beginSetupCycle();
			_currPage.addChild(dbox);
			dbox.show();

		} else if (key == ESC && dbox == null && _currPage instanceof BSFLoadPage) {
			exit();
		}

		if (key == ESC) {
			// Clearing the key stops Processing's default ESC handling from closing the sketch.
			key = 0;
		}
	}

	/**
	 * Processing 2.2.1 stops an OPENGL sketch whose listeners use registerMouseEvent and
	 * registerKeyEvent; they work here, handed the AWT events.
	 */
	@Override
	protected void reportDeprecation(Class<?> c, boolean mouse) {
	}

	@Override
	public void init() {
		_frame = new Frame();
		_frame.setUndecorated(true);
		_frame.removeNotify();
		super.init();
	}

	public static void reset() {
		// Shared game state is reset first, then every registered page.
		PlayerData.setToDefaults();
		EnvironmentSystemVariables.reset();
		OpticsVariables.reset();
		SuspensionVariables.reset();

		// resets all the variables for reuse of the game.
		for (GamePage p : _instance._pages.values())
			p.reset();
	}

	Frame _frame = new Frame();
	private boolean firstDraw = true;

	public void setup() {
		// set the location and resolution
		_frame.setLocation(0, 0);

		screen = Toolkit.getDefaultToolkit().getScreenSize();

		minim = new Minim(this);
		_lang = new Language("game_text.xml");

		// With both factors at 1.0 this gives a 900x600 window.
		size((int) (900 * _x_screen_factor),
				(int) (600 * _y_screen_factor), OPENGL);

		G4P.disableAutoDraw();

		smooth(4);
		hint(DISABLE_OPTIMIZED_STROKE); // strokes drawn in order with the fills
		frameRate(40);

		// we create everything else
		_pages = new HashMap<String, GamePage>();
		_rscMgr = new ResourceManager(this);
		_lock = new Object();
		_instance = this;
		_changingScreen = false;

		// the corner icon of the game
		for (Frame f : Frame.getFrames()) {
			f.setTitle("Space Time Quest");
			f.setIconImage(new ImageIcon(loadBytes("rocketship.gif")).getImage());
		}

		// This is for loading in a separate thread
		_loadingThread = new Thread(new ResourceLoader());

		PostSetup();

		if (_lPage == null)
			throw new RuntimeException("Need to return a valid LoadingPage from PostSetup() to start.");

		if (_hud == null)
			throw new RuntimeException("Need to return a valid HUD Page from PostSetup() to start.");

		_hud.setVisible(false);
		registerMouseEvent(_hud);
		// Showing the loading page starts _loadingThread once its show animation completes.
		showPage(_lPage);
	}

	public static boolean showPage(String pageName) {
		GamePage val = getPage(pageName);
		if (val == null)
			throw new RuntimeException("GamePage of the name " + pageName + " does not exist.");

		if (showPage(val)) {
			// The name is recorded only when the change is accepted.
			_currPageName = pageName;
			return true;
		}

		return false;
	}

	protected static boolean showPage(GamePage pageRef) {
		// Returns false while a change is in progress or when the page is already current.
		if (!_changingScreen && _currPage != pageRef) {
			_changingScreen = true;

			if (pageRef == null)
				throw new NullPointerException("Page reference cannot be null");

			_nextPage = pageRef;
			if (_currPage != null) {
				_currPage.Hide(new PageHideCallback());
				// The outgoing page stops getting mouse events at once, before its hide animation
				// ends.
				_instance.unregisterMouseEvent(_currPage);
			} else {
				// With no current page there is nothing to hide, so the page is shown directly.
				_nextPage.Show(new PageShowCallback());
			}

			return true;
		} else
			return false;
	}

	public static void addPage(String name, GamePage pageRef) {
		if (pageRef == null)
			throw new RuntimeException("GamePage reference cannot be null");

		if (name == null)
			throw new RuntimeException("GamePage name cannot be empty");

		String curr = name.trim();
		if (curr == "")
			throw new RuntimeException("GamePage name cannot be empty");

		if (!_instance._pages.containsKey(curr))
			_instance._pages.put(curr, pageRef);
		else
			throw new RuntimeException("A page of this name has already been added: " + curr);
	}

	/**
	 * Returns the GamePage with the provided name
	 * 
	 * @param name
	 * @return a GamePage if it exists in the HashMap, otherwise null
	 */
	public static GamePage getPage(String name) {
		// Lookups are not trimmed, so they must use the trimmed name given to addPage.
		return _instance._pages.get(name);
	}

	private static boolean fadeMusicIn = false;

	public void draw() {
		// handles background music
		musicPlayTime += 1.0f / frameRate;
		if (fadeMusicIn) {
			// A lerp value from 0 to 1 to allow linear music fading
			float lerp = musicPlayTime / musicFadeIn;

			// The time is added before this check, so a 0-second fade swaps tracks on the next
			// frame.
			if (musicPlayTime > musicFadeIn) // change the songs
			{
				// If there was a song, we pause it
				if (currMusic != null) {
					currMusic.pause();
				}

				// Reset the pointers
				currMusic = nextMusic;
				nextMusic = null;

				// State that the fade animation is done
				fadeMusicIn = false;

				// the playing music's gain, where its next fade-out starts
				prevMusicGain = musicFinalGain;
			} else // fading animation in progress
			{
				// the old song is faded to null
				if (currMusic != null) {
					// Example: with a 2 s fade at 1 s, lerp is 0.5, so the old track sits 6 dB
					// below prevMusicGain.
					currMusic.setGain(prevMusicGain + (-12) * lerp);
					if (!currMusic.isPlaying()) {
						currMusic.loop();
					}
				}

				// The new song lerps to the final gain specified
				if (nextMusic != null) {
					// At the same point the new track sits 6 dB below musicFinalGain and reaches
					// it when lerp hits 1.
					nextMusic.setGain(musicFinalGain + (-12) * (1 - lerp));
					if (!nextMusic.isPlaying()) {
						nextMusic.loop();
					}

				}
			}
		} else if (currMusic != null) {
			if (!currMusic.isPlaying()) // loops background music
			{
				currMusic.loop();
			}
		}

		PreDraw();

		/*
		 * Without drawing GComponents regularly no GComponents!?
		 */
		if (firstDraw) {
			G4P.draw();
			firstDraw = false;
		}

		synchronized (_lock) {
			// Everything below holds _lock, so the animation callbacks cannot change
			// _currPage/_nextPage halfway through a frame.
			background(0); // clears what was drawn in the previous frame

			if (_hud != null && _hud.isVisible())
				_hud.beginUpdateCycle(1.0f / frameRate);

			if (_currPage != null)
				_currPage.beginUpdateCycle(1.0f / frameRate);

			if (_nextPage != null)
				_nextPage.beginUpdateCycle(1.0f / frameRate);

			// Update all working children
			GamePage.PostUpdate();

			// Drawn in this order so the current page appears over the incoming one and the HUD
			// over both.
			if (_nextPage != null)
				_nextPage.beginRenderCycle();

			if (_currPage != null)
				_currPage.beginRenderCycle();

			if (_hud != null)
				_hud.beginRenderCycle();
		}
	}

	private class OnExitDialogClicked implements ButtonElement.IButtonCallback {

		/**
		 * OnClicked is the response of the YesNoDialog Clicked by the user.
		 */
		@Override
		public void OnClicked(ButtonElement btn, int mouseEvt) {
			if (dbox.isYesButton(btn)) {
				GameScreen.this.exit();
			} else {
				dbox.hide();
				_currPage.removeChild(dbox);
				// Clearing the field lets ESC open the dialog again.
				dbox = null;
			}
		}
	}
}
