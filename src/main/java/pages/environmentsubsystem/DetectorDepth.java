/*
 * Builds the depth panel. A slider from 0 to MaxDetectorDepth metres sets
 * EnvironmentSystemVariables.DetectorDepth on each update. The same value drives a tunnel image
 * that stretches downward, a mole placed at its lower end, the depth cost and the depth
 * complexity. setup hides the tunnel by scaling it to zero height, and update regrows it from the
 * slider fraction. reset returns the slider to zero depth.
 */
package pages.environmentsubsystem;

import core.ImageElement;
import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.EnvironmentSystemVariables;

import processing.core.PApplet;

public class DetectorDepth extends ScreenElement {
	
	//make everything private until we decide
	//what needs access
	private ImageElement _mountains;
	private GWSlider _sldDepth;
	private GLabel _title;
	private GLabel _cost;
	private TextBlockElement _dscTxt;
	private ImageElement _mole;
	private ImageElement _tunnel;

	public DetectorDepth(ScreenElement parent, PApplet app) {
		super(parent, app);
		this.setRelativeBounds(0.78f, 1.0f);
		
		_mountains = new ImageElement("mountains.png", this, app);
		_mole = new ImageElement("mole.png", this, app);
		_tunnel = new ImageElement("tunnel.png", this, app);
		
		_title = new GLabel(this, app, Language.getString("Environment_depth_title"), 0.05f, 0.01f, (int) (this.getWidth() * 0.36f));
		_title.setFont(Language.getString("Font_Default"), 20);		
		_title.setColour(0.0f, 0.0f, 0.0f);
		
		_sldDepth = new GWSlider(this, app, (int) (this.getWidth() * 0.45f), (int) (this.getHeight() * 0.5f), (int) (this.getWidth() * 0.35f));
		_dscTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Environment_depth"), 18, 0.4f, 0.5f);
		_dscTxt.setRelativePosition(0.05f, 0.45f);
		_dscTxt.setFontColour(0.0f, 0.0f, 0.0f);
		
		_sldDepth.setRelativePosition(0.61f, 0.5f);
		_sldDepth.setLimits(0, 0, EnvironmentSystemVariables.MaxDetectorDepth);
		_sldDepth.setFontColour(0, 0, 0);		
		_sldDepth.setFont(Language.getString("Font_Default"), 17);
		_sldDepth.setUnit("m");
		
		_cost = new GLabel(this, app, Language.getString("Environment_depth_cost") + ":", 0.95f, 0.6f,(int) (this.getWidth() * 0.35f));
		_cost.setOrigin(1, 0.5f);
		_cost.setFont(Language.getString("Font_Default"),18);
		_cost.setTextAlign(2);	
		
		addChild(_mountains);
		addChild(_dscTxt);
		addChild(_title);
		addChild(_sldDepth);
		addChild(_cost);
		addChild(_tunnel);
		addChild(_mole);
		
	}
	
	@Override
	public void setup() {
		
		_mole.setOrigin(0.5f,0.5f);
		_mole.setRelativePosition(0.4888889f, 0.3f);

		// A top-centre origin makes the tunnel grow downward from the surface as its vertical
		// scale rises. The scale of 0 keeps it hidden until the first update.
		_tunnel.setOrigin(0.5f,0.0f);
		_tunnel.setScale(1, 0);
		_tunnel.setRelativePosition(0.4888889f, 0.27666667f);
	}
	
	public void reset() {
		_sldDepth.setLimits(0, 0, EnvironmentSystemVariables.MaxDetectorDepth);
		
	}

	@Override
	public void update(float dt) {

		//set the tunnel height 
		float percDepth = _sldDepth.getValuef()/_sldDepth.getMaxValue();
		// Cost and complexity below read this stored depth. A depth of 1020 m costs 7.5E06 times
		// the cube root of 1000, which is 7.5E07, and any depth of 20 m or less costs nothing.
		EnvironmentSystemVariables.DetectorDepth = _sldDepth.getValue();
		// Vertical scale runs from 0 at the surface to 4 at full depth, so 0.25 gives scale 1. The
		// mole's y then moves down from 0.2533 of the parent height by the tunnel height times the
		// same factor.
		_tunnel.setScale(1, (5-1)*percDepth);
		//now set position of mole as a function of tunnel length
		_mole.setY(0.25333333f*this.getParent().getHeight()+(_tunnel.getHeight() * (5-1) * percDepth));
		
		//cost grows with the cube root of the depth beyond 20m
		EnvironmentSystemVariables.DepthCosts = 7.5E06 * 
				PApplet.pow(Math.max(EnvironmentSystemVariables.DetectorDepth-20, 0),0.33333334f);
		
		// Estimate complexity of depth
		if (EnvironmentSystemVariables.DetectorDepth > 10 & EnvironmentSystemVariables.DetectorDepth < 100)
		{
			// For example, 50 m sets 1.0, 200 m sets 4.0 and 600 m sets 6.0.
			EnvironmentSystemVariables.DepthComplex = 1.0;
		}
		else if (EnvironmentSystemVariables.DetectorDepth > 100 & EnvironmentSystemVariables.DetectorDepth < 500)
		{
			EnvironmentSystemVariables.DepthComplex = 4.0;
		}
		else if (EnvironmentSystemVariables.DetectorDepth > 500)
		{
			EnvironmentSystemVariables.DepthComplex = 6.0;
		}	
			

		// The cost label is rebuilt every frame from the cost computed just above.
		_cost.setText(Language.getString("Environment_depth_cost") + ": " + FormatMoney(EnvironmentSystemVariables.DepthCosts));
		
	}

	public void closed()
	{
		
	}

	public void opened()
	{
		
	}

}
