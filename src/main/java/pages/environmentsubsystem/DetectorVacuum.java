/*
 * Builds the vacuum panel. A slider chooses how many pumps run, from 0 to MaxVacuumPumps, and each
 * update writes that count into EnvironmentSystemVariables. The update then reads back the
 * pressure and the vacuum cost. The pressure turns a gauge hand through a logarithmic angle with a
 * random flicker, and the cost label is refreshed. reset puts the slider back to the stored pump
 * count.
 */
package pages.environmentsubsystem;

import core.ImageElement;
import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.EnvironmentSystemVariables;

import java.util.Random;

import processing.core.PApplet;
import processing.core.PConstants;

public class DetectorVacuum extends ScreenElement {

	//make everything private until we decide
	//what needs access
	private ImageElement _pressureGuage;
	private ImageElement _backdrop;
	private ImageElement _pressureGuageHand;
	private GWSlider _sldVacPumps;
	private GLabel _title;
	private GLabel _cost;
	private TextBlockElement _dscTxt;
	/**
	 * Source of the gauge hand's flicker, drawn from again every frame.
	 */
	private Random _rand;
	private VacuumTank _vacTank;
	

	public DetectorVacuum(ScreenElement parent, PApplet app) {
		super(parent, app);
		_rand = new Random();
		this.setRelativeBounds(0.75f, 1.0f);		
		_pressureGuageHand = new ImageElement("pressuregaugehand.png", this, app);
		_pressureGuage = new ImageElement("pressuregauge.png", this, app);
		// The hand is a child of the gauge, so the relative position it gets in setup is inside
		// the gauge image.
		_pressureGuage.addChild(_pressureGuageHand);

		_vacTank = new VacuumTank(this, app);

		_backdrop = new ImageElement("vacuumbackdrop.jpg", this, app);
		
		_title = new GLabel(this, app, Language.getString("Environment_vacuum_title"), 0.05f, 0.01f, (int) (this.getWidth() * 0.36f));
		_title.setFont(Language.getString("Font_Default"), 20);		

		_dscTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Environment_vacuum"), 18, 0.95f, 0.4f);
		_dscTxt.setRelativePosition(0.05f, 0.08f);
		
		_sldVacPumps = new GWSlider(this, app, (int) (this.getWidth() * 0.45f), (int) (this.getHeight() * 0.5f), (int) (this.getWidth() * 0.3f));
		_sldVacPumps.setRelativePosition(0.64f, 0.48f);
		// The slider starts at the stored pump count rather than zero, so the panel shows whatever
		// count is already set.
		_sldVacPumps.setLimits(EnvironmentSystemVariables.NumberVacuumPumps, 0, EnvironmentSystemVariables.MaxVacuumPumps);
		_sldVacPumps.setFontColour(255, 255, 255);		
		_sldVacPumps.setFont(Language.getString("Font_Default"), 17);
		_sldVacPumps.setUnit(" "+Language.getString("pump_units"));
		
		_cost = new GLabel(this, app, Language.getString("Environment_vacuum_cost") + ":", 0.95f, 0.58f,(int) (this.getWidth() * 0.35f));
		_cost.setOrigin(1, 0.5f);
		_cost.setFont(Language.getString("Font_Default"),18);
		_cost.setTextAlign(2);	
		
		addChild(_backdrop);
		addChild(_vacTank);
		addChild(_pressureGuage);
		addChild(_dscTxt);
		addChild(_title);
		addChild(_sldVacPumps);
		addChild(_cost);
	}
	
	@Override
	public void setup() {
		_vacTank.setRelativePosition(0, 0.2f);
		_pressureGuage.setOrigin(0, 1);		
		_pressureGuage.setRelativePosition(0, 0.9f);
		_pressureGuageHand.setOrigin(0.5f, 1);
		_pressureGuageHand.setRelativePosition(0.46583852f, 0.6688963f);
	}
	
	public void reset() {
		_sldVacPumps.setLimits(EnvironmentSystemVariables.NumberVacuumPumps, 0, EnvironmentSystemVariables.MaxVacuumPumps);		
	}

	@Override
	public void update(float dt) {
		
		// Stores the slider count in the shared variables, where the page also reads it to set the
		// vacuum sound's gain.
		EnvironmentSystemVariables.NumberVacuumPumps = _sldVacPumps.getValue();
		
		//gauge hand angle from the log of the pressure, with a small random jitter
		float pressureGaugeAngle = (float) (2.5132742f + 0.33772123f * (float) Math.log10(EnvironmentSystemVariables.getPressure() / EnvironmentSystemVariables.AtmospherePressure)+
				(_rand.nextFloat() - 0.5f) * PConstants.PI/25 * ((1.5 * (3 - Math.log10(EnvironmentSystemVariables.getPressure())))/15));

		// At atmospheric pressure the log term is zero, and the angle is 2.5132742 plus jitter.
		// Each tenfold drop in pressure subtracts 0.33772123, and the result is floored at
		// -2.4434612. The jitter spans plus or minus (PI/50)(1.5(3 - log10 P))/15 radians. At P =
		// 1 that is about 0.019 each way, and it widens as the pressure falls.
		_pressureGuageHand.setRotation(PApplet.max(pressureGaugeAngle,-2.4434612f));
		
		// The cost is rounded to a whole number before formatting.
		_cost.setText(Language.getString("Environment_vacuum_cost") + ": " + FormatMoney(Math.round(EnvironmentSystemVariables.getVacuumCosts())));

	}

}
