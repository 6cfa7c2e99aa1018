package pages.controlroom;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.language.Language;

import game.IntroPage;
import game.PlayerData;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import processing.core.PApplet;

/**
 * The control room: a summary of the design the player made, read from the game variables every
 * frame, and the switch that turns the detector on and leads to the final score.
 */
public class ControlRoomPage extends GamePage {

	/**
	 * One label per key; each key's text is a format with one %s for its value in update().
	 */
	private static final String[] KEYS = { "ControlRoom_player", "ControlRoom_detector", "ControlRoom_site", "ControlRoom_laser",
			"ControlRoom_material", "ControlRoom_stages", "ControlRoom_depth", "ControlRoom_temperature", "ControlRoom_pumps",
			"ControlRoom_money" };

	private ImageElement _back;
	private GLabel[] _lines = new GLabel[KEYS.length];

	public ControlRoomPage(PApplet app) {
		super(app);

		_back = new ImageElement("controlroom.jpg", this, app);
		addChild(_back);

		IntroPage.Label(this, app, Language.getString("ControlRoom_title"), 0.5f, 0.08f, 40);

		for (int i = 0; i < KEYS.length; i++) {
			_lines[i] = new GLabel(this, app, "", 0.08f, 0.17f + i * 0.057f, (int) (getWidth() * 0.6f));
			_lines[i].setFont(Language.getString("Font_Default"), 20);
			_lines[i].setColour(1f, 1f, 1f);
			_lines[i].setTextAlign(1);
			addChild(_lines[i]);
		}

		IntroPage.MenuButton(this, app, "ControlRoom_switch_on", 0.8f, 0.45f, new SwitchOnClicked());
	}

	@Override
	public void setup() {
		setFade(0.3f);
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		// PendNumber may be fractional; Suspensions draws the next whole number of stages.
		Object[] values = { PlayerData.PlayerName, PlayerData.DetectorName, PlayerData.DetectorSite.getName(),
				Math.round(OpticsVariables.LaserPower), OpticsVariables.mirror_material, (int) Math.ceil(SuspensionVariables.PendNumber),
				EnvironmentSystemVariables.DetectorDepth, Math.round(EnvironmentSystemVariables.getTargetTemperature()),
				EnvironmentSystemVariables.NumberVacuumPumps, FormatMoney(PlayerData.getPlayerMoney()) };
		for (int i = 0; i < KEYS.length; i++)
			_lines[i].setText(String.format(Language.getString(KEYS[i]), values[i]));
	}

	private class SwitchOnClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			GameScreen.showPage("FinalScore");
		}
	}
}
