/*
 * Loading page that slides in from above, draws a red laser beam whose length follows load
 * progress over a background image, and then moves on to the "Intro" page. The constructor resets
 * player data, builds the show and hide animations, loads and places the images, and adds the
 * title and version labels. When loading finishes, OnLoadComplete starts a steam fade-in. update
 * advances that fade-in each frame, and its completion callback switches pages.
 */
package game;

import core.GameScreen;
import core.ImageElement;
import core.LoadingPage;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.GLabel;
import core.language.Language;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;
import processing.core.PVector;

public class BSFLoadPage extends LoadingPage {

	static final String Version_string = GameScreen.getVersionString();

	GLabel _title;
	GLabel _version;
	KeyFrameAnimation _steam;

	ImageElement _imgLaserBox;
	ImageElement _imgCoffee;
	ImageElement _imgSteam;

	private PImage _imgBack;

	/**
	 * Rectangle derived from window size: a 1280x720 window gives x=64, y=648, w=1152, h=14 (14.4
	 * truncated).
	 */
	int x, y, w, h;

	private class SteamShowComplete implements IAnimationCompleteCallback {
		@Override
		public void OnComplete(KeyFrameAnimation anim) {
			// Runs once the steam fade-in ends, which only happens after OnLoadComplete has
			// started it.
			GameScreen.showPage("Intro");
		}
	}

	public BSFLoadPage(PApplet parent) {
		super(parent);

		PlayerData.setToDefaults();
		x = (int) (_app.width * 0.05f);
		y = (int) (_app.height * 0.9f);
		w = (int) (_app.width * 0.9f);
		h = (int) (_app.height * 0.02f);

		// Animation for hiding
		KeyFrameAnimation hide_anim = new KeyFrameAnimation();
		// Opacity holds at 1 until key time 1, then falls to 0 by key time 3.
		hide_anim.AddKeyFrame(new FloatKeyFrame(1, 1.0f, TargetProperty.opacity, EasingFunctions.EaseOut));
		hide_anim.AddKeyFrame(new FloatKeyFrame(3, 0.0f, TargetProperty.opacity));
		hide_anim.AddTargetObject(this);

		setRelativePosition(0f, -1f);
		KeyFrameAnimation show_anim = new KeyFrameAnimation();
		// Slides the page from y offset -600 to -4 between key times 0 and 1.
		show_anim.AddKeyFrame(new PVectorKeyFrame(0, new PVector(0, -600), TargetProperty.position, EasingFunctions.EaseOut));
		show_anim.AddKeyFrame(new PVectorKeyFrame(1, new PVector(0, -4f), TargetProperty.position));
		show_anim.AddTargetObject(this);

		setShowAnimation(show_anim);
		setHideAnimation(hide_anim);

		_imgCoffee = new ImageElement("coffeecup_loading.png", this, parent);
		_imgLaserBox = new ImageElement("laserbox_loading.png", this, parent);
		_imgSteam = new ImageElement("steam.png", this, parent);
		_imgBack = _app.loadImage("loading.png");

		_imgCoffee.loadResources();
		_imgLaserBox.loadResources();
		_imgSteam.loadResources();

		// Anchored at its bottom centre and placed at the same relative point as the coffee cup,
		// starting invisible so only _steam reveals it.
		_imgSteam.setOrigin(0.5f, 1f);
		_imgSteam.setRelativePosition(0.18f, 0.72f);
		_imgSteam.setOpacity(0f);

		_imgLaserBox.setOrigin(0.185f, 0.63975155f);
		_imgLaserBox.setRelativePosition(0.7f, 0.5f);

		_imgCoffee.setOrigin(0.4f, 0.3f);
		_imgCoffee.setRelativePosition(0.18f, 0.72f);

		// Not started on creation; it targets only the steam image and fades it from 0 to 0.8
		// opacity over 1.2 key-time units.
		_steam = new KeyFrameAnimation(false, _imgSteam, new SteamShowComplete());
		_steam.AddKeyFrame(new FloatKeyFrame(0, 0f, TargetProperty.opacity, EasingFunctions.EaseIn));
		_steam.AddKeyFrame(new FloatKeyFrame(1.2f, 0.8f, TargetProperty.opacity));

		// Text comes from Language, so the language must be loaded before this page is built or
		// the placeholder text shows.
		_title = new GLabel(this, parent, Language.getString("loading") + "...", 0.1f, 0.1f, 200);
		_title.setFont(Language.getString("Font_Default"), 45);

		String tag = "";
		// An optional "tag" launch argument is appended, e.g. tag "expo" gives "v<version>
		// Event Tag: expo".
		if (GameScreen.args.containsKey("tag"))
			tag = "    Event Tag: " + GameScreen.args.get("tag");
		_version = new GLabel(this, parent, "v" + Version_string + tag, 0.02f, 0.98f, 200);
		_version.setOrigin(0f, 1f);
		_version.setFont(Language.getString("Font_Default"), 20);
		_version.setColour(0.6f, 0.6f, 0.6f);
		addChild(_imgLaserBox);
		addChild(_imgCoffee);
		addChild(_imgSteam);
		addChild(_title);
		addChild(_version);
	}

	@Override
	public void render() {
		// Beam start and direction: at progress p the end is (674 - 478p, 270 + 205p), so at p =
		// 0.5 it reaches (435, 372.5).
		int lx = 674;
		int ly = 270;
		int llen = 478;
		int lwid = 205;

		if (_imgBack != null)
			_app.image(_imgBack, 0, 0);

		_app.pushStyle();
		// Moves drawing slightly toward the viewer so the beam draws over the background image.
		_app.translate(0, 0, 0.001f);
		// Wide, faint strokes are layered under narrower, brighter ones to give a glow. Alpha is
		// scaled by page opacity, so at opacity 1 the outer stroke has alpha 5 and the white core
		// 200, and all fade together with the hide animation.
		_app.strokeWeight(40);
		_app.stroke(255, 0, 0, 5 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		_app.line(lx, ly, lx + -llen * getPercentageDone(), ly + lwid * getPercentageDone());
		_app.strokeWeight(30);
		_app.stroke(255, 0, 0, 10 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		_app.line(lx, ly, lx + -llen * getPercentageDone(), ly + lwid * getPercentageDone());
		_app.strokeWeight(16);
		_app.stroke(255, 0, 0, 50 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		// Inner beam starts 10 px right and 30 px up and runs (-478, 195) at full progress,
		// slightly shorter than the outer glow.
		_app.line(lx + 10, ly - 30, lx+10 + -llen * getPercentageDone(), ly-30 + (lwid-10) * getPercentageDone());
		_app.strokeWeight(10);
		_app.stroke(255, 0, 0, 100 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		_app.line(lx + 10, ly - 30, lx+10 + -llen * getPercentageDone(), ly-30 + (lwid-10) * getPercentageDone());
		_app.strokeWeight(6);
		_app.stroke(255, 0, 0, 200 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		_app.line(lx + 10, ly - 30, lx+10 + -llen * getPercentageDone(), ly-30 + (lwid-10) * getPercentageDone());
		_app.strokeWeight(1);
		_app.stroke(255, 255, 255, 200 * getOpacity());
		_app.strokeCap(PConstants.ROUND);
		_app.line(lx + 10, ly - 30, lx+10 + -llen * getPercentageDone(), ly-30 + (lwid-10) * getPercentageDone());

		// Restores the stroke settings so later drawing is not tinted red or widened.
		_app.popStyle();

	}

	@Override
	public void OnLoadComplete() {
		PApplet.println("Load Completed");
		_steam.Start();
	}

	@Override
	public void update(float t) {
		super.update(t);
		// _steam is advanced only here; without this call the fade-in would never finish and the
		// Intro page would never be shown.
		_steam.Update(t);

	}

	@Override
	public void SetLoadingText(String text) {
		// Loading progress text goes only to the console; nothing is drawn for it.
		PApplet.println(text);
	}
}
