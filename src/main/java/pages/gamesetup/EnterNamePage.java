/*
 * Runs a two-step game-setup screen where the player first types a player name and a detector name
 * and then sees a map of detector sites beside a location info panel. The first click on Next
 * checks both names, copies them into PlayerData and starts two slide-out animations. When the
 * label animation ends, a callback reveals and fades in the map, the info panel and the title. A
 * later Next click, from either button, opens the "PIOffice" page. PreShow puts the widgets back
 * in place and clears the phase flag, so the sequence starts over each time the page is shown.
 */
package pages.gamesetup;

import core.GamePage;
import core.GameScreen;
import core.ResourceManager;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.GTextField;
import core.gui.TextButtonElement;
import core.language.Language;

import ddf.minim.AudioPlayer;

import game.PlayerData;

import guicomponents.GCScheme;
import guicomponents.GComponent;

import org.gwoptics.graphics.GWColour;

import pages.gamesetup.elements.DetectorMap;
import pages.gamesetup.elements.LocationInfoFrame;

import parrot.Parrot;

import processing.core.PApplet;
import processing.core.PImage;

public class EnterNamePage extends GamePage
{

	GTextField txtPlayerName;
	GTextField txtDetectorName;
	GLabel lblPlayerName;
	GLabel lblDetectorName;
	PImage imgBack;
	TextButtonElement btnNext;
	KeyFrameAnimation hideEnterNameBoxes;
	KeyFrameAnimation hideEnterNameLbls;
	KeyFrameAnimation showDetectorLocs;
	DetectorMap _map;
	LocationInfoFrame _locFrm;
	/**
	 * Chooses the phase of the Next handler: false while names are being entered, true once they
	 * are stored and the inputs are sliding away.
	 */
	boolean _enteredNamed = false;
	GLabel _pageTitle;
	Parrot _parrot;
	AudioPlayer music;

	public EnterNamePage(PApplet p)
	{
		super(p);

		btnNext = new TextButtonElement(this,p,"buttons/donebutton.png","buttons/donebuttonpressed.png","buttons/donebuttonpressed.png","audio/Tiny Button Push-SoundBible.com-513260752.mp3",Language.getString("Next")); 
		_locFrm = new LocationInfoFrame(this,p);
		_map = new DetectorMap(this, p, _locFrm);
		_parrot = new Parrot(this,p);

		addChild(btnNext);
		addChild(_map);
		addChild(_locFrm);
		addChild(_parrot);
		
	}

	@Override
	public void loadResources()
	{
		imgBack = ResourceManager.LoadImage("EnterScreenBack.jpg"); 
		music = ResourceManager.LoadAudio("audio/djlang59.mp3");
	}

	@Override
	public void setup()
	{

		setRelativePosition(0, 0);


		// The hide animation fades opacity from 1 to 0 over 0.5 s. The show animation has no
		// keyframes.
		KeyFrameAnimation hide = new KeyFrameAnimation(false,this);
		FloatKeyFrame fadein = new FloatKeyFrame(0,1f,TargetProperty.opacity);
		hide.AddKeyFrame(fadein);
		FloatKeyFrame fadeout = new FloatKeyFrame(0.5f,0f,TargetProperty.opacity);
		hide.AddKeyFrame(fadeout);

		setShowAnimation(new KeyFrameAnimation(false,this));
		setHideAnimation(hide);

		// A relative y of 1 anchors the parrot on the bottom edge of the page.
		_parrot.setRelativePosition(0.1f, 1f);
		_parrot.SetText(Language.getString("EnterNamePage_parrot_1"), 300, 210,true);
		// create Done button


		btnNext.setTextColours(new GWColour(0,0,0), null, null);
		btnNext.setFont(Language.getString("Font_Handwritten"), 20);
		btnNext.setOrigin(0.5f, 0.5f);
		btnNext.setRelativePosition(0.5f,0.9f);
		btnNext.setCallback(new NextButtonClick());



		// Create Player Name Box		
		txtPlayerName = new GTextField(this,_app,"", 0.5f, 1/3f*0.8f,(int) (4/9f*_app.width) ,20);
		txtPlayerName.setFont(Language.getString("Font_Default"), 35);
		txtPlayerName.setTextAlign(4);
		// The field is filled with localized prompt text, so the empty-name check in
		// NextButtonClick only fires if the player clears the field or leaves only spaces.
		txtPlayerName.setText(Language.getString("EnterNamePage_Name"));

		// Each label sits above its field: the player label is at 1/3*0.4 ≈ 0.133 of the height
		// and its field at 1/3*0.8 ≈ 0.267, and the detector label is at ≈ 0.467 with its field at
		// 0.6.
		lblPlayerName = new GLabel(this,_app,Language.getString("EnterNamePage_label_1"), 0.5f, 1/3f*0.4f, (int) (2/9f*_app.width));
		lblPlayerName.setFont(Language.getString("Font_Default"), 35);
		lblPlayerName.setTextAlign(4);

		//create Detector Name Box
		txtDetectorName = new GTextField(this,_app,"", 0.5f, 0.6f, (int) (4/9f*_app.width) ,20);
		txtDetectorName.setFont(Language.getString("Font_Default"), 35);
		txtDetectorName.setTextAlign(4);
		txtDetectorName.setText(Language.getString("EnterNamePage_Detector"));



		lblDetectorName = new GLabel(this,_app, Language.getString("EnterNamePage_label_2"), 0.5f, 0.46666667f, (int) (2/9f*_app.width));
		lblDetectorName.setTextAlign(4);
		lblDetectorName.setFont(Language.getString("Font_Default"), 35);

		txtPlayerName.setOrigin(0.5f, 0.5f);
		lblPlayerName.setOrigin(0.5f, 0.5f);
		txtDetectorName.setOrigin(0.5f, 0.5f);
		lblDetectorName.setOrigin(0.5f, 0.5f);

		// Animation
		hideEnterNameBoxes = new KeyFrameAnimation(false);		
		// Slides targets in x from the page centre at t=0 to -300 at t=2 s with ease-in-out, which
		// takes them off the left edge; y is given as NaN in every keyframe.
		PVectorKeyFrame movenamebox = new PVectorKeyFrame(0,_app.width*0.5f,Float.NaN,TargetProperty.position,EasingFunctions.EaseInOut);
		hideEnterNameBoxes.AddKeyFrame(movenamebox);
		movenamebox = new PVectorKeyFrame(2,-300,Float.NaN,TargetProperty.position);
		hideEnterNameBoxes.AddKeyFrame(movenamebox);

		// Follows the same path as the boxes but 0.2 s later, so it ends at 2.2 s; the completion
		// callback is attached to this later animation so the map only appears after every input
		// has slid away.
		hideEnterNameLbls = new KeyFrameAnimation(false);		
		hideEnterNameLbls.addCallback(new HideEnterDetails());
		movenamebox = new PVectorKeyFrame(0,Float.NaN,Float.NaN,TargetProperty.position);
		hideEnterNameLbls.AddKeyFrame(movenamebox);		
		movenamebox = new PVectorKeyFrame(0.2f,_app.width*0.5f,Float.NaN,TargetProperty.position,EasingFunctions.EaseInOut);
		hideEnterNameLbls.AddKeyFrame(movenamebox);
		movenamebox = new PVectorKeyFrame(2.2f,-300,Float.NaN,TargetProperty.position);
		hideEnterNameLbls.AddKeyFrame(movenamebox);




		hideEnterNameBoxes.AddTargetObject(txtPlayerName);
		hideEnterNameBoxes.AddTargetObject(txtDetectorName);
		hideEnterNameBoxes.AddTargetObject(btnNext);

		hideEnterNameLbls.AddTargetObject(lblPlayerName);
		hideEnterNameLbls.AddTargetObject(lblDetectorName);

		_pageTitle = new GLabel(this, _app, Language.getString("EnterNamePage_label_3"), 0.02f, 0.02f, 400);
		_pageTitle.setVisible(false);
		_pageTitle.setFont(Language.getString("Font_Default"), 45);

		_map.setRelativePosition(0.02f, 0.5f);
		_map.setVisible(false);
		_locFrm.setRelativePosition(0.6f, 0.5f);
		_locFrm.setVisible(false);
		// These are the values for the first show only; PreShow applies them again with y 0.12 and
		// a height of 0.85 instead of 0.95.
		_locFrm.setBounds(((int)(0.38f*getWidth())), ((int)(0.95f*getHeight())));
		// The panel's button shares this handler, but since it is never btnNext it can only take
		// the second, page-leaving branch.
		_locFrm.btnNext.setCallback(new NextButtonClick());
		showDetectorLocs = new KeyFrameAnimation();
		// Fades opacity from 0 to 1 over 1.5 s with ease-out, for the map, the panel and the title
		// together.
		FloatKeyFrame fadeinfrm = new FloatKeyFrame(0, 0f, TargetProperty.opacity, EasingFunctions.EaseOut);
		FloatKeyFrame fadeoutfrm = new FloatKeyFrame(1.5f, 1f, TargetProperty.opacity);
		showDetectorLocs.AddKeyFrame(fadeinfrm);
		showDetectorLocs.AddKeyFrame(fadeoutfrm);
		showDetectorLocs.AddTargetObject(_map);
		showDetectorLocs.AddTargetObject(_locFrm);
		showDetectorLocs.AddTargetObject(_pageTitle);

		addChild(_pageTitle);
		addChild(txtDetectorName);
		addChild(txtPlayerName);
		addChild(lblDetectorName);
		addChild(lblPlayerName);

		// Runs after all addChild calls so the parrot gets z-index 100 above the widgets added
		// here.
		changeChildZIndex(_parrot,100);
	}

	@Override
	public void PreShow()
	{
		GameScreen.reset();
		GameScreen.setChangeMusic(music,3f,-10);
		// Resetting the flag puts the Next handler back into name-entry mode for a repeat visit.
		_enteredNamed = false;
		// The hide animations moved these widgets to x = -300, so their starting positions must be
		// set again before the page appears.
		btnNext.setRelativePosition(0.5f,0.9f);
		txtPlayerName.setRelativePosition(0.5f, 1/3f*0.8f);
		lblPlayerName.setRelativePosition(0.5f, 1/3f*0.4f);
		txtDetectorName.setRelativePosition(0.5f, 0.6f);
		lblDetectorName.setRelativePosition(0.5f, 0.46666667f);
		_pageTitle.setVisible(false);

		_map.setRelativePosition(0.02f, 0.12f);
		_map.setVisible(false);
		_locFrm.setRelativePosition(0.6f, 0.12f);
		_locFrm.setVisible(false);
		_locFrm.setBounds(((int)(0.38f*getWidth())), ((int)(0.85f*getHeight())));
		_locFrm.btnNext.setCallback(new NextButtonClick());

		// The page's hide animation ends at opacity 0, so without this a page shown again would
		// stay invisible.
		setOpacity(1);

		GameScreen.hideHUD();
		
		GComponent.globalColor = (GCScheme.getColor(_app, 1));
	}

	@Override
	public void PostShow()
	{
		if (this.IsFirstShow())
		{


			// Opens the first parrot bubble only on the first show, not on later visits.
			_parrot.ToggleBubble();

		}
	}

	@Override
	public	void update(float dt)
	{
		super.update(dt);

		// The three animations built in setup are stepped here with the frame's dt alongside
		// super.update.
		hideEnterNameBoxes.Update(dt);
		hideEnterNameLbls.Update(dt);

		showDetectorLocs.Update(dt);
	}

	@Override
	public	void render()
	{
		// Draws the background at the origin only once loadResources has produced an image.
		if (imgBack != null)
		{
			_app.image(imgBack, 0, 0);
		}






	}

	private class NextButtonClick implements ButtonElement.IButtonCallback
	{

		@Override
		public void OnClicked(ButtonElement sender, int mouseButton)
		{
			// Name-entry phase, which only the page's own button can trigger.
			if (!_enteredNamed && sender == btnNext)
			{
				// The detector name is checked before the player name, so if both are blank only
				// the detector prompt appears.
				if (txtDetectorName.getText().trim().isEmpty())
				{
					_parrot.ShowExtraBubble(Language.getString("EnterNamePage_parrot_3"),300,50,true);
					return;
				}
				if (txtPlayerName.getText().trim().isEmpty())
				{
					_parrot.ShowExtraBubble(Language.getString("EnterNamePage_parrot_4"),300,50,true);
					return;
				}
				// The stored names are the raw text; trim is used only for the emptiness check.
				PlayerData.PlayerName = txtPlayerName.getText();
				PlayerData.DetectorName = txtDetectorName.getText();
				_enteredNamed = true;
				hideEnterNameBoxes.Start();
				hideEnterNameLbls.Start();
			}
			else if (_enteredNamed && !hideEnterNameBoxes.isRunning())
			{
				// Reached only after the boxes animation has stopped at 2 s, so clicks made while
				// the inputs are still sliding do nothing.
				GameScreen.showPage("PIOffice");	
			}
		}

	}

	private class HideEnterDetails implements IAnimationCompleteCallback
	{

		@Override
		public void OnComplete(KeyFrameAnimation sender)
		{
			// Shows the hidden elements before starting the fade, which runs them from opacity 0
			// to 1.
			_map.setVisible(true);
			_locFrm.setVisible(true);
			_pageTitle.setVisible(true);
			showDetectorLocs.Start();
			
			_parrot.ShowExtraBubble(Language.getString("EnterNamePage_parrot_2"),300,150,true);
		}

	}
}
