/*
 * Builds the mirror surface-quality panel, in which a slider in nanometres drives two shared
 * values. On each update, OpticsVariables.mirror_SurfQ takes the slider value, and MirSurfQ_losses
 * is derived from it along a falling straight line. render rebuilds the cost label from
 * OpticsVariables.getSurfCosts(), and reset re-syncs the slider with the stored value. PreHide
 * detaches the slider from the app's mouse events.
 */
package pages.optics;

import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.OpticsVariables;

import processing.core.PApplet;

public class OpticsSurfQ extends ScreenElement{
	private GWSlider _sldSurfQ;
	private GLabel _title, _cost;
	private TextBlockElement _Txt;
	
	public OpticsSurfQ(ScreenElement parent, PApplet app)
	{
		super(parent, app);
		setRelativeBounds(0.75f,1.0f);
			
		_Txt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Optics_Surf_text"), 18, 0.36f, 0.9f);
        _title = new GLabel(this, app, Language.getString("Optics_Surf_title"), 0.6f,0.01f,(int)(getWidth()*0.36f));
        _cost = new GLabel(this, app, Language.getString("Optics_Surf_cost") + ":", 0.95f, 0.67f, (int)(getWidth()*0.35f));
		_sldSurfQ = new GWSlider(this, app, (int)(getWidth()*0.45f), (int)(getHeight()*0.5f), (int)(getWidth()*0.35f));
		
		addChild(_sldSurfQ);
		addChild(_Txt);
		addChild(_title);
		addChild(_cost);	}
	
	@Override
	public void loadResources() {

	}

	public void setup()
	{		
		_sldSurfQ.setRelativePosition(0.61f, 0.55f);
		_sldSurfQ.setFontColour(255, 255, 255);
		// The lower limit is 1.0, not 0, which matches the loss formula in update giving exactly
		// 1.0 at that value.
		_sldSurfQ.setLimits(OpticsVariables.mirror_SurfQ, 1.0f, OpticsVariables.Maxmirror_SurfQ);
		_sldSurfQ.setFont(Language.getString("Font_Default"), 17);
		_sldSurfQ.setUnit("nm");
		_sldSurfQ.setVisible(true);
    	_title.setFont(Language.getString("Font_Default"), 20);
    	_Txt.setRelativePosition(0.61f, 0.08f);
    	
    	_cost.setOrigin(1,0.5f);
		_cost.setFont(Language.getString("Font_Default"), 18);
		_cost.setTextAlign(2);
	}
	
	
	public void reset()
	{
		_sldSurfQ.setLimits(OpticsVariables.mirror_SurfQ, 1.0f, OpticsVariables.Maxmirror_SurfQ);
	}
	
	@Override
	public void update(float t) {
		OpticsVariables.mirror_SurfQ = _sldSurfQ.getValuef();
		// Loss falls linearly by 0.9/499 ≈ 0.0018036 per nm. At 1 nm: -1/499*0.9 + 1.0018036 =
		// 1.0. At 500 nm: -0.9018036 + 1.0018036 = 0.1.
		OpticsVariables.MirSurfQ_losses = -_sldSurfQ.getValuef()/499*0.9f+1.0018036f;
	
	}
	
	public void PreHide()
	{
		// Unregisters the slider from the app's mouse events before the panel is hidden.
		_app.unregisterMouseEvent(_sldSurfQ);
	}
	@Override
	public void render() {
		_cost.setText(Language.getString("Optics_Surf_cost") + ": " + FormatMoney(OpticsVariables.getSurfCosts()));

	}
}
