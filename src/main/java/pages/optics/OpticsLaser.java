/*
 * Builds the laser-power panel of the optics screen. A text block, a title, a cost label and a
 * power slider are laid out in the constructor and styled in setup. Each update copies the slider
 * value into OpticsVariables.LaserPower, and each render rebuilds the cost label from
 * OpticsVariables.getLaserCosts(). reset pulls the slider back in line with the stored power and
 * its maximum.
 */
package pages.optics;

import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.OpticsVariables;

import processing.core.PApplet;

public class OpticsLaser extends ScreenElement{
	private GWSlider _sldPower;
	private GLabel _title, _cost;
	private TextBlockElement _Txt;
	
	public OpticsLaser(ScreenElement parent, PApplet app)
	{
		super(parent, app);
		// Set before the children are built, because the slider's pixel sizes below are taken from
		// getWidth() and getHeight() at construction time.
		setRelativeBounds(0.75f,1.0f);
		
		_Txt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Optics_Laser_text"), 18, 0.36f, 0.9f);
        _title = new GLabel(this, app, Language.getString("Optics_Laser_title"), 0.6f,0.01f,(int)(getWidth()*0.36f));
        _cost = new GLabel(this, app, Language.getString("Optics_Laser_cost") + ":", 0.95f, 0.67f, getWidth());
		
		_sldPower = new GWSlider(this, app, (int)(getWidth()*0.45f), (int)(getHeight()*0.5f), (int)(getWidth()*0.35f));

		
		addChild(_Txt);
		addChild(_title);
		addChild(_cost);
		addChild(_sldPower);
	}
		
	/**
	 * Re-applies the stored power as the slider value, with the range 0 to MaxLaserPower, so the
	 * slider matches OpticsVariables after the shared values change.
	 */
	public void reset()
	{
		_sldPower.setLimits(OpticsVariables.LaserPower, 0.0f, OpticsVariables.MaxLaserPower);
	}
	
	public void setup(){
		
		_sldPower.setRelativePosition(0.61f, 0.55f);
		_sldPower.setLimits(OpticsVariables.LaserPower, 0.0f, OpticsVariables.MaxLaserPower);
		_sldPower.setFontColour(255, 255, 255);
		_sldPower.setFont(Language.getString("Font_Default"), 17);
		_sldPower.setUnit("W");
		
		_Txt.setRelativePosition(0.61f, 0.08f);
    	_title.setFont(Language.getString("Font_Default"), 20);
    	_cost.setOrigin(1,0.5f);
		_cost.setFont(Language.getString("Font_Default"), 18);
		_cost.setTextAlign(2);
		
	}
	

	@Override
	public void update(float t) {
		// The slider is the only writer of LaserPower shown here; the cost label below reads the
		// result on the next render.
		OpticsVariables.LaserPower = _sldPower.getValuef();	
	}

	@Override
	public void render() {
		_cost.setText(Language.getString("Optics_Laser_cost") + ": " + FormatMoney(OpticsVariables.getLaserCosts()));
	}
}
