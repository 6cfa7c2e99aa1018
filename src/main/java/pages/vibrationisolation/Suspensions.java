/*
 * Edits and draws a mirror's suspension chain. Three sliders set stage length in centimetres,
 * stage count and mass in kilograms, and on every update they write into the shared static
 * SuspensionVariables. The page's icons set SuspensionVariables.SuspSubs, which decides which one
 * slider, help text and title are shown. The cost label is rebuilt each frame after those writes.
 * Render reads the sliders and PendNumber to stack wire segments and mirror images, so
 * loadResources must have run before the first render.
 */
package pages.vibrationisolation;

import core.ResourceManager;
import core.ScreenElement;
import core.gui.GLabel;
import core.gui.GWSlider;
import core.gui.TextBlockElement;
import core.language.Language;

import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import processing.core.PApplet;
import processing.core.PImage;

public class Suspensions extends ScreenElement {


    /**
     * Mirror images, one per material; render picks one by OpticsVariables.mirror_material, and
     * _Pmirror1's size also sets the aspect ratio and wire scale used for all four.
     */
    private PImage 			_Pmirror1;
    private PImage 			_Pmirror2;
    private PImage          _Pmirror3;
    private PImage          _Pmirror4;
    private PImage 			_Pwires;


    private GWSlider 		_sldLength;
    private GWSlider 		_sldNumber;
    private GWSlider 		_sldWeight;

    private GLabel 		    _title;
    private GLabel 		    _cost;


    private TextBlockElement  _sspNumTxt;
    private TextBlockElement _sspLgtTxt;
    private TextBlockElement _sspWgtTxt;
    /**
     * Title shown above the sliders; update replaces it with the localized title of the chosen
     * sub-view and keeps the last one set when SuspSubs matches none of them.
     */
    private String title_text="Number of Stages";





    public Suspensions(ScreenElement parent, PApplet app) {
        super(parent, app);

        this.setRelativeBounds(0.75f, 1.0f);



        // The three help texts share one position, and the three sliders below share another;
        // update makes only the one for the current sub-view visible, so only one of each shows
        // once a sub-view is chosen.
        _sspNumTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Vibration_num_text"), 18, 0.36f, 0.4f);
        _sspNumTxt.setRelativePosition(0.61F, 0.08F);

        _sspLgtTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Vibration_lgt_text"), 18, 0.36f, 0.4f);
        _sspLgtTxt.setRelativePosition(0.61F, 0.08F);



        _sspWgtTxt = new TextBlockElement(this, app, Language.getString("Font_Default"), Language.getString("Vibration_wgt_text"), 18, 0.36f, 0.4f);
        _sspWgtTxt.setRelativePosition(0.61F, 0.08F);


        _title = new GLabel(this, app, title_text, 0.6f, 0.01f, (int)(getWidth() * 0.36f));
        _title.setFont(Language.getString("Font_Default"), 20);

        _sldLength = new GWSlider(this, app, (int)(getWidth() * 0.45f), (int)(getHeight() * 0.5f), (int)(getWidth() * 0.35f));
        _sldLength.setRelativePosition(0.61f, 0.55f);
        // PendLength is held in metres, so it is scaled by 100 to start the slider in centimetres
        // within 35 to 500 cm; update divides by 100 on the way back, e.g. 120 cm becomes 1.2 m.
        _sldLength.setLimits(SuspensionVariables.PendLength * 100, 35f, 500f);
        _sldLength.setFontColour(255, 255, 255);
        _sldLength.setFont(Language.getString("Font_Default"), 17);
        _sldLength.setUnit("cm");
        _sldLength.setVisible(true);

        _sldNumber = new GWSlider(this, app, (int)(getWidth() * 0.45f), (int)(getHeight() * 0.5f), (int)(getWidth() * 0.35f));
        _sldNumber.setRelativePosition(0.61f, 0.55f);
        _sldNumber.setLimits(SuspensionVariables.PendNumber, 1f, 9f);
        _sldNumber.setFontColour(255, 255, 255);
        _sldNumber.setFont(Language.getString("Font_Default"), 17);
        _sldNumber.setUnit(" ");
        _sldNumber.setVisible(true);
        _sldNumber.setTickCount(8);

        _sldWeight = new GWSlider(this, app, (int)(getWidth() * 0.45f), (int)(getHeight() * 0.5f), (int)(getWidth() * 0.35f));
        _sldWeight.setRelativePosition(0.61f, 0.55f);
        _sldWeight.setLimits(SuspensionVariables.PendMass ,5f, 100f);
        _sldWeight.setFontColour(255, 255, 255);
        _sldWeight.setFont(Language.getString("Font_Default"), 17);
        _sldWeight.setUnit("kg");
        _sldWeight.setVisible(true);

        _cost =new GLabel(this, app, Language.getString("Vibration_cost") + ":", 0.95f, 0.65f, (int)(getWidth() * 0.35f));
        _cost.setFont(Language.getString("Font_Default"), 18);
        _cost.setOrigin(1f, 0.5f);
        _cost.setTextAlign(2);

        addChild(_title);

        addChild(_sldLength);
        addChild(_sldWeight);
        addChild(_sldNumber);
        addChild(_cost);

        addChild(_sspNumTxt);
        addChild(_sspLgtTxt);
        addChild(_sspWgtTxt);
    }

    /**
     * Re-applies the ranges from the current SuspensionVariables values, so the sliders match them
     * after a page reset. The length slider is in centimetres and PendLength in metres.
     */
    public void reset() {
        _sldWeight.setLimits(SuspensionVariables.PendMass, 5f, 100f);
        _sldNumber.setLimits(SuspensionVariables.PendNumber, 1f, 9f);
        _sldLength.setLimits(SuspensionVariables.PendLength * 100, 35f, 500f);


    }

    @Override
    public void setup() {

    }



    @Override
    public void loadResources() {
        _Pmirror4 = ResourceManager.LoadImage("suspendedmirror_4.png");
        _Pmirror1 = ResourceManager.LoadImage("suspendedmirror_1.png");
        _Pmirror2 = ResourceManager.LoadImage("suspendedmirror_2.png");
        _Pmirror3 = ResourceManager.LoadImage("suspendedmirror_3.png");
        _Pwires = ResourceManager.LoadImage("suspensionwire.png");

    }

    @Override
    public void update(float dt) {
        
        // Slider values flow into the shared variables every frame. PendTotLength stays in
        // centimetres: 120 cm per stage with 3 stages gives 360.
        SuspensionVariables.PendLength=_sldLength.getValuef()/100;
        SuspensionVariables.PendTotLength =_sldLength.getValuef() * _sldNumber.getValuef() ;
        SuspensionVariables.PendNumber=_sldNumber.getValuef();
        SuspensionVariables.PendMass = _sldWeight.getValuef();

        // At most one block below applies, chosen by the literal that the base page's icon
        // callback stores in SuspSubs; each block shows its own slider and text, hides the other
        // two and picks the matching title.
        if(SuspensionVariables.SuspSubs == "SuspNum"){
            _sldNumber.setVisible(true);
            _sldLength.setVisible(false);
            _sldWeight.setVisible(false);
            
            _sspNumTxt.setVisible(true);
            _sspLgtTxt.setVisible(false);
            _sspWgtTxt.setVisible(false);
            
            title_text=Language.getString("Vibration_num_title");

        }

        if(SuspensionVariables.SuspSubs == "SuspLen"){
            _sldNumber.setVisible(false);
            _sldLength.setVisible(true);
            _sldWeight.setVisible(false);
            
            _sspNumTxt.setVisible(false);
            _sspLgtTxt.setVisible(true);
            _sspWgtTxt.setVisible(false);
            
            title_text=Language.getString("Vibration_lgt_title");

        }

        if(SuspensionVariables.SuspSubs == "SuspMas"){
            _sldNumber.setVisible(false);
            _sldLength.setVisible(false);
            _sldWeight.setVisible(true);
            
            _sspNumTxt.setVisible(false);
            _sspLgtTxt.setVisible(false);
            _sspWgtTxt.setVisible(true);
            
            title_text=Language.getString("Vibration_wgt_title");

        }

        // The cost text is built after the variable writes above, so getPendCost is called with
        // this frame's slider values already in place.
        _cost.setText(Language.getString("Vibration_cost") + ": " + FormatMoney(SuspensionVariables.getPendCost()));
        _title.setText(title_text);

    }

    @Override
    public void render() {


    	// mirror size grows with the cube root of its mass
    	float sz = PApplet.pow(_sldWeight.getValue() / PApplet.PI / 2500f, 0.33333333f) * 100 * 2 * 2;
        // Mirror width keeps the mirror image's aspect ratio at height sz.
        float shw = sz/_Pmirror1.height*_Pmirror1.width;
        // Each stage is at least as tall as the mirror, so at 100 kg and a 35 cm length the step
        // becomes about 93 instead of 35 and mirrors do not overlap vertically.
        float sl = PApplet.max(_sldLength.getValue(),sz);

        // Wire width is the wire image width scaled by sz over the mirror image height, then by
        // √(mass/10)/2; at 10 kg that last factor is 0.5, at 40 kg it is 1.
        float sww = (float)_Pwires.width/_Pmirror1.height*sz*PApplet.pow(_sldWeight.getValue()/10,0.5f)/2;
        // Stage i's wires hang from y = sl*i down to the next stage; this left pair is drawn first
        // so the mirrors drawn next lie over it.
        for (int i=0; i<SuspensionVariables.PendNumber; i++) {

            _app.image(_Pwires,200-(shw/10)*1.9f, sl*i,sww,sl);
            _app.image(_Pwires,200-(shw/10)*2.3f, sl*i,sww,sl);
            
        }
        

        for (int i=0; i<SuspensionVariables.PendNumber; i++) {

        	// CENTER mode centres each mirror at x = 200 on the bottom end of stage i's wires, y =
        	// sl*(i+1).
        	_app.imageMode(PApplet.CENTER);
            // When the material matches none of the four localized names, no mirror is drawn for
            // that stage.
            if(OpticsVariables.mirror_material == Language.getString("Fused_Silica")) {

                _app.image(_Pmirror1,200, sl*(i+1), shw, sz);

            }
            else if(OpticsVariables.mirror_material == Language.getString("Silicon")) {

                _app.image(_Pmirror2,200, sl*(i+1), shw, sz);

            }
            else if (OpticsVariables.mirror_material == Language.getString("Glass")){

                _app.image(_Pmirror3,200, sl*(i+1), shw, sz);

            }
            else if (OpticsVariables.mirror_material == Language.getString("Sapphire")){

                _app.image(_Pmirror4,200, sl*(i+1), shw, sz);

            }

            // CORNER mode is restored because the right wire pair below places its images by their
            // top-left corner.
            _app.imageMode(PApplet.CORNER);

        }
        // The right wire pair is drawn after the mirrors, so it appears in front of them.
        for (int i=0; i<SuspensionVariables.PendNumber; i++) {

            _app.image(_Pwires,200+(shw/10)*3.9f, sl*i,sww,sl);
            _app.image(_Pwires,200+(shw/10)*4.2f, sl*i,sww,sl);
            
        }
    }

}
