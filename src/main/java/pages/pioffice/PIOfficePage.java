package pages.pioffice;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.ResourceManager;
import core.language.Language;

import ddf.minim.AudioPlayer;

import pages.pioffice.elements.Monitors;
import pages.pioffice.elements.PInvestigator;
import pages.pioffice.elements.Phone;

import parrot.Parrot;

import processing.core.PApplet;

/**
 * The principal investigator's office: a monitor for each subsystem page and one for the control
 * room, the phone, the PI sliding in at the desk and the parrot. The HUD is shown here.
 */
public class PIOfficePage extends GamePage {

	private ImageElement _back;
	private Monitors _monEnv, _monVib, _monOptics, _monControl;
	private Phone _phone;
	private PInvestigator _pi;
	/** Public: the monitors show their hints through it. */
	public Parrot _parrot;
	private AudioPlayer music;

	public PIOfficePage(PApplet app) {
		super(app);

		_back = new ImageElement("pioffice_back.jpg", this, app);
		_pi = new PInvestigator(this, app);
		// The page ids must be these literals: Monitors compares its page id by reference.
		_monEnv = new Monitors(this, app, "monitor_env.png", "monitor_env_off.png", "monitor_glow.png", "EnvironmentSubsystem", Language.getString("PIOffice_monitor_env"));
		_monVib = new Monitors(this, app, "monitor_vib.png", "monitor_vib_off.png", "monitor_glow.png", "VibrationIsolation", Language.getString("PIOffice_monitor_vib"));
		_monOptics = new Monitors(this, app, "monitor_optics.png", "monitor_optics_off.png", "monitor_glow.png", "Optics", Language.getString("PIOffice_monitor_optics"));
		_monControl = new Monitors(this, app, "monitor_control.png", "monitor_control_off.png", "monitor_glow.png", "ControlRoom", Language.getString("PIOffice_monitor_control"));
		_phone = new Phone(this, app);
		_parrot = new Parrot(this, app);

		addChild(_back);
		addChild(_pi);
		addChild(_monEnv);
		addChild(_monVib);
		addChild(_monOptics);
		addChild(_monControl);
		addChild(_phone);
		addChild(_parrot);
	}

	@Override
	public void loadResources() {
		music = ResourceManager.LoadAudio("audio/pioffice_music.mp3");
	}

	@Override
	public void setup() {
		// Starts transparent; the show animation fades opacity from 0 to 1 over 0.5.
		setFade(0.5f);

		// Monitors on the wall, the control room one on the right; the PI's x and y come from
		// its own slide animations.
		_monEnv.setRelativePosition(0.04f, 0.12f);
		_monVib.setRelativePosition(0.25f, 0.08f);
		_monOptics.setRelativePosition(0.46f, 0.08f);
		_monControl.setRelativePosition(0.75f, 0.12f);
		_phone.setRelativePosition(0.72f, 0.62f);

		// Near the left edge, so the bubbles open to the right (Monitors' hint does too).
		_parrot.setRelativePosition(0.07f, 1f);
		_parrot.SetText(Language.getString("PIOffice_parrot_1"), 300, 120, true);
	}

	@Override
	public void PreShow() {
		GameScreen.showHUD();
		GameScreen.setChangeMusic(music, 3f, -10);
		_pi.ShowPI.Start();
	}

	@Override
	public void PostShow() {
		// The hint opens by itself only on the first visit.
		if (IsFirstShow())
			_parrot.ToggleBubble();
	}

	@Override
	public void PreHide() {
		_pi.HidePI.Start();
	}
}
