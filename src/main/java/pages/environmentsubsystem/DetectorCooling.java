/*
 * Builds the cooling panel. A slider picks a target temperature between 1 K and the ambient
 * temperature, and each update writes it into EnvironmentSystemVariables. The frost overlay, the
 * thermometer and the cooling complexity all read the target back from there. The slider's top is
 * refreshed from the ambient temperature every frame, and reset puts the slider back at ambient.
 * The constructor only creates the images, and setup places the tank, thermometer and dewar.
 */
package pages.environmentsubsystem;

import core.ImageElement;
import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import ddf.minim.AudioPlayer;

import game.variables.EnvironmentSystemVariables;

import processing.core.PApplet;
import processing.core.PConstants;

public class DetectorCooling extends ScreenElement {

	//make everything private until we decide
	//what needs access
	private ImageElement _backdrop;
	private ImageElement _dewar;
	/**
	 * Uses the same origin and position as _dewar, so raising its opacity frosts the dewar in
	 * place.
	 */
	private ImageElement _dewarfrost;
	private Thermometer _thermom;
	private GWSlider _sldTemp;
	private GLabel _title;
	private GLabel _cost;
	private TextBlockElement _dscTxt;
	private VacuumTank _vacTank;
	
	AudioPlayer background;


	public DetectorCooling(ScreenElement parent, PApplet app) {
		super(parent, app);
		this.setRelativeBounds(0.75f, 1.0f);
		
		_thermom = new Thermometer(this, app);
		_vacTank = new VacuumTank(this, app);
		
		_backdrop = new ImageElement("vacuumbackdrop.jpg", this, app);
		_dewar = new ImageElement("dewar.png", this, app);
		_dewarfrost = new ImageElement("dewarfrost.png", this, app);
		
		_title = new GLabel(this, app, Language.getString("Environment_cooling_title"), 0.05f, 0.01f, (int) (this.getWidth() * 0.36f));
		_title.setFont(Language.getString("Font_Default"), 20);		

		_sldTemp = new GWSlider(this, app, (int) (this.getWidth() * 0.41f), (int) (this.getHeight() * 0.5f), (int) (this.getWidth() * 0.35f));

		_dscTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Environment_cooling"), 18, 0.95f, 0.4f);
		_dscTxt.setRelativePosition(0.05f, 0.08f);
		
		_sldTemp.setRelativePosition(0.64f, 0.48f);
		// The other panels pass current value, minimum and maximum in this order, so the slider
		// opens at ambient, which is also its top, with 1 K as the floor.
		_sldTemp.setLimits(EnvironmentSystemVariables.getAmbientTemperature(), 1, EnvironmentSystemVariables.getAmbientTemperature());
		_sldTemp.setFontColour(255, 255, 255);		
		_sldTemp.setFont(Language.getString("Font_Default"), 17);
		_sldTemp.setUnit(Language.getString("Kelvin"));
		
		_cost = new GLabel(this, app, Language.getString("Environment_cooling_cost") + ":", 1.0f, 0.6f,(int) (this.getWidth() * 0.35f));
		_cost.setOrigin(1, 0.5f);
		_cost.setFont(Language.getString("Font_Default"),18);
		_cost.setTextAlign(2);	
		
		addChild(_backdrop);
		addChild(_vacTank);
		addChild(_dewar);
		addChild(_dewarfrost);
		addChild(_thermom);
		addChild(_dscTxt);
		addChild(_title);
		addChild(_sldTemp);
		addChild(_cost);
	}
	
	/**
	 * Puts the slider back at ambient, which drops any cooling chosen before.
	 */
	public void reset() {
		_sldTemp.setLimits(EnvironmentSystemVariables.getAmbientTemperature(), 1, EnvironmentSystemVariables.getAmbientTemperature());		
	}
	
	public void closed()
	{
		
	}

	public void opened()
	{
		
	}
	
	@Override
	public void setup() {
		_vacTank.setRelativePosition(0, 0.2f);
		_thermom.setOrigin(0, 1);
		_thermom.setRelativePosition(0.22f, 0.82f);
		// Tilts the thermometer by a tenth of a full turn about its bottom-left origin.
		_thermom.setRotation(-0.10f * PConstants.TWO_PI);
		
		_dewar.setOrigin(0,0);
		_dewarfrost.setOrigin(0,0);
		
		_dewar.setRelativePosition(0.15f, 0.5f);
		_dewarfrost.setRelativePosition(0.15f, 0.5f);
	}

	@Override
	public void update(float dt) 
	{
		//keep the slider maximum at the ambient temperature
		_sldTemp.setLimits(_sldTemp.getValue(), 1, EnvironmentSystemVariables.getAmbientTemperature());
		
		//set frost opacity
		float frostVal = EnvironmentSystemVariables.getTargetTemperature();
		// Frost fades in linearly below 273.15 K. A target of 136.575 K gives opacity 1 - 0.5 =
		// 0.5, and 1 K gives about 0.996. At or above 273.15 K the overlay is hidden. The target
		// read here is the one stored before this frame's slider value is written below.
		if(frostVal < 273.15)
			_dewarfrost.setOpacity(1 - (frostVal/273.15f));
		else
			_dewarfrost.setOpacity(0);
		
		// Publishes the slider setting in the shared variables, where the thermometer and the
		// page's background-sound gain read it.
		EnvironmentSystemVariables.setTargetTemperature(_sldTemp.getValuef());
		
		_cost.setText(Language.getString("Environment_cooling_cost") + ": " + FormatMoney(EnvironmentSystemVariables.getCoolingCosts()));
		
		// Estimate complexity of cooling system
		if (EnvironmentSystemVariables.getTargetTemperature() < 260 & EnvironmentSystemVariables.getTargetTemperature() > 77)
		{
			// For example, a target of 200 K sets 1.0, 50 K sets 5.0 and 5 K sets 7.0.
			EnvironmentSystemVariables.CoolingComplex = 1.0;
		}
		else if (EnvironmentSystemVariables.getTargetTemperature() < 77 & EnvironmentSystemVariables.getTargetTemperature() > 10)
		{
			EnvironmentSystemVariables.CoolingComplex = 5.0;
		}
		else if (EnvironmentSystemVariables.getTargetTemperature() < 10)
		{
			EnvironmentSystemVariables.CoolingComplex = 7.0;
		}	

	}

	/**
	 * Thermometer image with a red liquid column drawn beneath it each frame.
	 */
	private class Thermometer extends ImageElement
	{
		private int liquidWidth = 4;
		private float height;

		public Thermometer(ScreenElement parent, PApplet app)
		{
			super("thermometer.png",parent, app);
		}
		
		@Override
		public void update(float dt)
		{
			
			// Fraction of ambient that the target reaches: 1.0 with no cooling, and 0.5 when
			// cooled to half of ambient.
			height = EnvironmentSystemVariables.getTargetTemperature()/EnvironmentSystemVariables.getAmbientTemperature();			
		}
		
		@Override
		public void render()
		{
			// Style is pushed and popped so that the stroke and fill set here don't carry over
			// into other drawing. Both alpha values follow the element's absolute opacity, so the
			// column fades along with the page.
			_app.pushStyle();			
			_app.stroke(0,this.getAbsoluteOpacity()*255);
			_app.fill(255,0,0,this.getAbsoluteOpacity()*255);

			// The column is liquidWidth pixels wide, centred on the image, and based at 170/200 of
			// the image height. It is drawn upward through a negative height, so a fraction of 1.0
			// gives a column 130/170 of the image height long.
			_app.rect( (float) (this.getWidth() * 0.5-(liquidWidth/2)), (int) (this.getHeight()*170/200), liquidWidth, (int) (-height*this.getHeight()*130/170));
			_app.popStyle();
			// The image renders after the column, so the thermometer artwork sits over the liquid.
			super.render();						
		}
	}
}
