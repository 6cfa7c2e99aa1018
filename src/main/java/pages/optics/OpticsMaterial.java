/*
 * Builds the mirror-material panel: four tickbox buttons, each with a material label beside it,
 * and one tick image that marks the current choice. All four buttons share one callback class. It
 * identifies the clicked button by reference, stores that material's translated name and loss
 * factor in OpticsVariables, and moves the tick onto that button's row. The cost label is
 * refreshed in update from OpticsVariables.getMirMatCosts(). setup must run before any click,
 * since it attaches the callbacks and places the buttons.
 */
package pages.optics;

import core.ImageElement;
import core.ScreenElement;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.OpticsVariables;

import processing.core.PApplet;

public class OpticsMaterial extends ScreenElement{
	private ImageElement _MirMatTick;
	private GLabel _title, _cost, _mat1, _mat2, _mat3, _mat4;
	private TextBlockElement _Txt;
	/**
	 * Initialised with the field, which Java runs after super() returns and before the constructor
	 * body, so Language must already be loaded when this panel is built.
	 */
	private String titletext = Language.getString("Optics_Material_title");
	private ButtonElement MirMatBtn1, MirMatBtn2, MirMatBtn3, MirMatBtn4;

	public OpticsMaterial(ScreenElement parent, PApplet app)
	{
		super(parent, app);
		setRelativeBounds(0.75f,1.0f);
	
		_Txt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Optics_Material_text"), 18, 0.36f, 0.9f);
		_Txt.setRelativePosition(0.61f, 0.08f);
		
		_title = new GLabel(this, app, titletext, 0.6f,0.01f,(int)(getWidth()*0.36f)); 
		 _title.setFont(Language.getString("Font_Default"), 20);
		
		// The cost sits on the 0.43333334 row, one step of 1/15 below the lowest material row.
		_cost = new GLabel(this, app, Language.getString("Optics_Material_cost")+":", 0.95f, 0.43333334f, (int)(getWidth()*0.35f));
		_cost.setFont(Language.getString("Font_Default"), 18);
		_cost.setOrigin(1,0.5f);
		_cost.setTextAlign(2);
		
		// The material rows lie at y 0.73333335, 0.6666667, 0.6 and 0.53333336, one step of 1/15
		// apart. Each label sits at x 0.7, just right of its button at 0.6666667.
		_mat1 = new GLabel(this, app, Language.getString("Fused_Silica"), 0.7f, 0.73333335f, (int)(getWidth()*0.2f));
		_mat1.setOrigin(0,0.5f);
		_mat1.setFont(Language.getString("Font_Default"), 18);
		_mat1.setTextAlign(1);
		
		_mat2 = new GLabel(this, app, Language.getString("Silicon"), 0.7f, 0.6666667f, (int)(getWidth()*0.2f));
		_mat2.setOrigin(0,0.5f);
		_mat2.setFont(Language.getString("Font_Default"), 18);
		_mat2.setTextAlign(1);
		
		_mat3 = new GLabel(this, app, Language.getString("Glass"), 0.7f, 0.6f, (int)(getWidth()*0.2f));
		_mat3.setOrigin(0,0.5f);
		_mat3.setFont(Language.getString("Font_Default"), 18);
		_mat3.setTextAlign(1);
		

		_mat4 = new GLabel(this, app, Language.getString("Sapphire"), 0.7f, 0.53333336f, (int)(getWidth()*0.2f));
		_mat4.setOrigin(0,0.5f);
		_mat4.setFont(Language.getString("Font_Default"), 18);
		_mat4.setTextAlign(1);		
		
		// The same image is passed for all three button states, so the button itself never changes
		// look; only the separate tick image shows the selection.
		MirMatBtn1 = new ButtonElement(this, _app, "tickbox.png", "tickbox.png", "tickbox.png");
		MirMatBtn2 = new ButtonElement(this, _app, "tickbox.png", "tickbox.png", "tickbox.png");
		MirMatBtn3 = new ButtonElement(this, _app, "tickbox.png", "tickbox.png", "tickbox.png");
		MirMatBtn4 = new ButtonElement(this, _app, "tickbox.png", "tickbox.png", "tickbox.png");
		_MirMatTick = new ImageElement("tick.png", this, app);
		
		addChild(MirMatBtn1);
		addChild(MirMatBtn2);
		addChild(MirMatBtn3);
		addChild(MirMatBtn4);

		addChild(_mat1);
		addChild(_mat2);
		addChild(_mat3);
		addChild(_mat4);
		
		addChild(_Txt);
		addChild(_title);
		addChild(_cost);
		addChild(_MirMatTick);
	}
	
    public void setup(){

    	// Each button gets its own callback instance, but every instance checks the clicked button
    	// against all four fields, so any of them would do.
    	MirMatBtn1.setCallback(new MirIconClicked());
    	MirMatBtn1.setRelativePosition(0.6666667f,0.73333335f);
    	MirMatBtn1.setOrigin(0.5f,0.5f);
    	MirMatBtn1.setVisible(true);
    	MirMatBtn1.setScale(0.3f, 0.3f);
    	
    	MirMatBtn2.setCallback(new MirIconClicked());
    	MirMatBtn2.setRelativePosition(0.6666667f,0.6666667f);
    	MirMatBtn2.setOrigin(0.5f,0.5f);
    	MirMatBtn2.setVisible(true);
    	MirMatBtn2.setScale(0.3f, 0.3f);
    	
    	MirMatBtn3.setCallback(new MirIconClicked());
    	MirMatBtn3.setRelativePosition(0.6666667f,0.6f);
    	MirMatBtn3.setOrigin(0.5f,0.5f);
    	MirMatBtn3.setVisible(true);
    	MirMatBtn3.setScale(0.3f, 0.3f);
    	
    	MirMatBtn4.setCallback(new MirIconClicked());
    	MirMatBtn4.setRelativePosition(0.6666667f,0.53333336f);
    	MirMatBtn4.setOrigin(0.5f,0.5f);
    	MirMatBtn4.setVisible(true);
    	MirMatBtn4.setScale(0.3f, 0.3f);

    	// The tick's starting x of 1.1111112 matches none of the buttons' x of 0.6666667, so no
    	// material row is marked until a button is clicked.
    	_MirMatTick.setRelativePosition(1.1111112f, 0.6f);
    	_MirMatTick.setOrigin(0.5f, 0.5f);
    	_MirMatTick.setVisible(true);
    	_MirMatTick.setScale(0.3f, 0.3f);
    }
    
    /**
     * Puts the tick back at the start position, off every row, but leaves
     * OpticsVariables.mirror_material and MirMat_losses unchanged.
     */
    public void reset()
    {
    	_MirMatTick.setRelativePosition(1.1111112f, 0.6f);
    }


	public void update(float t) {
		// The cost text is rebuilt here on every update rather than in render, which is left
		// empty.
		_cost.setText(Language.getString("Optics_Material_cost")+": "+ FormatMoney(OpticsVariables.getMirMatCosts()));
	}

	public void render() {

	}
	
	/**
	 * Clicks with any button other than the left one are ignored and change nothing.
	 */
	private class MirIconClicked implements ButtonElement.IButtonCallback {
	   	public void OnClicked(ButtonElement button, int mouseButton) 
	   	{   	
	   		// only react to the left mouse button
	   		if (mouseButton==PApplet.LEFT )
	   		{
	   			if (button == MirMatBtn1){
	   				// The translated display name is stored, not the language key, so the stored
	   				// value depends on the active language.
	   				OpticsVariables.mirror_material = Language.getString("Fused_Silica");
	   				_MirMatTick.setRelativePosition(0.6666667f, 0.73333335f);
	   				OpticsVariables.MirMat_losses = 1.0;
	   			}
	   			else if (button == MirMatBtn2){
					OpticsVariables.mirror_material = Language.getString("Silicon");
					_MirMatTick.setRelativePosition(0.6666667f, 0.6666667f);
					OpticsVariables.MirMat_losses = 1.0;
				}
	   			else if (button == MirMatBtn3){
					OpticsVariables.mirror_material = Language.getString("Glass");
					_MirMatTick.setRelativePosition(0.6666667f, 0.6f);
					// Glass is the only material with a loss factor below 1.0 (0.4); the other
					// three all set 1.0.
					OpticsVariables.MirMat_losses = 0.4;
				}
	   			else if (button == MirMatBtn4){
					OpticsVariables.mirror_material = Language.getString("Sapphire");
					_MirMatTick.setRelativePosition(0.6666667f, 0.53333336f);
					OpticsVariables.MirMat_losses = 1.0;
				}
	   		}	
	   	}
	}

}
