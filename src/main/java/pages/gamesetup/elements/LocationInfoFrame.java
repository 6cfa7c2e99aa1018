/*
 * Shows details of one detector site in a framed panel: the site name, a description block, and
 * star ratings for noise, budget and support, each with a label to its left. The constructor makes
 * the frame, the star rows, the text block and the button. setup adds the labels, lays everything
 * out and fills in a CitySite as the starting content. setDetectorSiteInfo then swaps in the data
 * of another site. btnNext is public so the owning page can attach its own handler.
 */
package pages.gamesetup.elements;

import core.ScreenElement;
import core.gui.FrameElement;
import core.gui.GLabel;
import core.gui.TextBlockElement;
import core.gui.TextButtonElement;
import core.language.Language;

import game.detectorsites.CitySite;
import game.detectorsites.IDetectorSite;

import org.gwoptics.graphics.GWColour;

import processing.core.PApplet;

public class LocationInfoFrame extends ScreenElement
{
	private FrameElement _frm;
	private LocationStars _noisestars;
	private LocationStars _budgetstars;
	private LocationStars _infrastars;
	private TextBlockElement _txtDesc;
	private GLabel _lblLocName;
	public TextButtonElement btnNext;
	
	public LocationInfoFrame(ScreenElement parent, PApplet p)
	{
		super(parent, p);
		_frm = new FrameElement(this,p);
		
		// Relative bounds of 1,1 make the frame fill the panel's whole area.
		_frm.setRelativeBounds(1,1);
		
		_noisestars = new LocationStars(this,p);
		_budgetstars = new LocationStars(this,p);
		_infrastars = new LocationStars(this,p);
		_txtDesc = new TextBlockElement(this, p, Language.getString("Font_Default"), "", 16, 0.96f, 0.6f);
		_txtDesc.setMargin(10);
		_txtDesc.setRelativePosition(0.02f, 0.1f);
		
		btnNext = new TextButtonElement(this,p,"buttons/donebutton.png","buttons/donebuttonpressed.png","buttons/donebuttonpressed.png","audio/Tiny Button Push-SoundBible.com-513260752.mp3",Language.getString("Next"));
		 
		addChild(_frm);
		addChild(_noisestars);
		addChild(_budgetstars);
		addChild(_infrastars);	
		addChild(_txtDesc);
		addChild(btnNext);
	}
	
	@Override
	public void setup()
	{
		btnNext.setTextColours(new GWColour(0,0,0), null, null);
		btnNext.setFont(Language.getString("Font_Handwritten"), 20);
		// Origin (0.5, 1) at y 0.99 anchors the button's bottom centre 1% above the panel's bottom
		// edge.
		btnNext.setOrigin(0.5f, 1f);
		btnNext.setRelativePosition(0.5f,0.99f);
		
		// The label widths are fixed pixel values taken from getWidth() when setup runs, so a
		// later setBounds does not resize them.
		GLabel lblNoise = new GLabel(this,_app,Language.getString("EnterNamePage_noise") +":", 0.02f, 0.59f, (int)(getWidth()*0.5f));
		lblNoise.setFont(Language.getString("Font_Default"), 22);
		addChild(lblNoise);
		// Each star row is 0.01 above its label (0.58 vs 0.59) and starts at x 0.40, right of the
		// label text.
		_noisestars.setRelativePosition(0.40f, 0.58f);
		GLabel lblBudget = new GLabel(this,_app,Language.getString("EnterNamePage_budget") +":", 0.02f, 0.69f, (int)(getWidth()*0.5f));
		lblBudget.setFont(Language.getString("Font_Default"), 22);
		addChild(lblBudget);
		
		_budgetstars.setRelativePosition(0.40f, 0.68f);
		GLabel lblSupport = new GLabel(this,_app,Language.getString("EnterNamePage_support") +":", 0.02f, 0.79f, (int)(getWidth()*0.5f));
		lblSupport.setFont(Language.getString("Font_Default"), 22);
		addChild(lblSupport);
		
		_infrastars.setRelativePosition(0.40f, 0.78f);
		
		_lblLocName = new GLabel(this,_app,"", 0.02f, 0.02f, (int)(getWidth()*0.96f));
		_lblLocName.setFont(Language.getString("Font_Default"), 30);
		addChild(_lblLocName);
		
		// Gives the panel a site to show before the player picks one.
		setDetectorSiteInfo(new CitySite());
	}
	
	/**
	 * Must run after setup, because _lblLocName is only created there; it copies the site's three
	 * ratings into the star rows and its name and description into the text widgets.
	 */
	public void setDetectorSiteInfo(IDetectorSite site)
	{
		_noisestars.setStars(site.getNoiseRating());
		_budgetstars.setStars(site.getBudgetRating());
		_infrastars.setStars(site.getSupportRating());
		_lblLocName.setText(site.getName());
		_txtDesc.setText(site.getDescription());
		
	}
	
	
	
}
