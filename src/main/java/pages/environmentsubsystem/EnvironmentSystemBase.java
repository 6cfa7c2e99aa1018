/*
 * Builds the environment page. A left column of three icon buttons chooses which of the depth,
 * vacuum and cooling panels is visible, and the depth panel shows first. Each update sets the gain
 * of two looping sounds from the shared pump count and target temperature, so the sound follows
 * the panels' sliders. The loops play only while the vacuum or cooling panel is showing; choosing
 * the depth panel or hiding the page pauses them. setup builds the fade-in and fade-out
 * animations, the button layout and a hover pulse for each button.
 */
package pages.environmentsubsystem;

import core.GamePage;
import core.ImageElement;
import core.ResourceManager;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.FrameElement;
import core.language.Language;

import ddf.minim.AudioPlayer;

import game.variables.EnvironmentSystemVariables;

import parrot.Parrot;

import processing.core.PApplet;
import processing.core.PVector;

public class EnvironmentSystemBase extends GamePage {
	private ImageElement _leftPaneBack;
	private FrameElement _icons;
	private DetectorDepth _detectorDepth;
	private DetectorVacuum _detectorVacuum;
	private DetectorCooling _detectorCooling;
	private Parrot _parrot; 

	private ButtonElement _btnDepth;
	private ButtonElement _btnVacuum;
	private ButtonElement _btnCooling;
	
	/**
	 * Looping ambient track whose gain rises as the target temperature falls.
	 */
	private AudioPlayer background;

	/**
	 * Looping vacuum sound whose gain rises with the number of pumps running.
	 */
	private AudioPlayer vacuum;
	
	public EnvironmentSystemBase(PApplet app) {
		super(app);
		_icons = new FrameElement(this, app);
		_icons.setRelativeBounds(0.22f, 1.0f);
		_icons.setBackOpacity(0);

		// All three panels share one position, so only their visibility decides which one is seen.
		// The depth panel starts as the visible one.
		_detectorDepth = new DetectorDepth(this, app);
		_detectorDepth.setRelativePosition(0.225f, 0);

		_detectorVacuum = new DetectorVacuum(this, app);
		_detectorVacuum.setRelativePosition(0.225f, 0);
		_detectorVacuum.setVisible(false);

		_detectorCooling = new DetectorCooling(this, app);
		_detectorCooling.setRelativePosition(0.225f, 0);
		_detectorCooling.setVisible(false);	
		
		_leftPaneBack = new ImageElement("EnterScreenBack.jpg", this, app);
		_btnDepth = new ButtonElement(this, app, "mole_icon.png", "audio/28826__junggle__btn016.mp3");
		_btnVacuum = new ButtonElement(this, app, "hoover_icon.png", "audio/28826__junggle__btn016.mp3");
		_btnCooling = new ButtonElement(this, app, "snowflake_icon.png", "audio/28826__junggle__btn016.mp3");
		// Each button gets its own callback instance, but every instance tells the buttons apart
		// by comparing the clicked element.
		_btnDepth.setCallback(new IconClicked());
		_btnVacuum.setCallback(new IconClicked());
		_btnCooling.setCallback(new IconClicked());
		_parrot = new Parrot(this,app);

		addChild(_leftPaneBack);
		addChild(_detectorDepth);
		addChild(_detectorVacuum);
		addChild(_detectorCooling);
		addChild(_icons);
		addChild(_btnDepth);
		addChild(_btnVacuum);
		addChild(_btnCooling);
		addChild(_parrot);
	}

	@Override
	public void setup() {
		// The page starts fully transparent, so the show animation's first key frame matches its
		// current state.
		setOpacity(0);
		// Hide animation
		KeyFrameAnimation animHide = new KeyFrameAnimation(false, this);
		animHide.AddKeyFrame(new FloatKeyFrame(0, 1f, TargetProperty.opacity));
		animHide.AddKeyFrame(new FloatKeyFrame(0.3f, 0f, TargetProperty.opacity));                
		
		// Show animation
		KeyFrameAnimation animShow = new KeyFrameAnimation(false, this);
		animShow.AddKeyFrame(new FloatKeyFrame(0, 0f, TargetProperty.opacity));
		animShow.AddKeyFrame(new FloatKeyFrame(0.3f, 1f, TargetProperty.opacity));
		
		setShowAnimation(animShow);
		setHideAnimation(animHide); 
		
		// Hover pulse: the scale goes from 1 up to 1.3 and back to 1 across key frame times 0 to
		// 0.6.
		KeyFrameAnimation anim = new KeyFrameAnimation(false);
				
		anim.AddKeyFrame(new PVectorKeyFrame(0f, new PVector(1, 1), TargetProperty.scale, EasingFunctions.EaseInOut));
		anim.AddKeyFrame(new PVectorKeyFrame(0.3f, new PVector(1.3f, 1.3f), TargetProperty.scale, EasingFunctions.EaseInOut));
		anim.AddKeyFrame(new PVectorKeyFrame(0.6f, new PVector(1, 1), TargetProperty.scale));

		//set the default hover animation
		//set the origin to the middle
		_btnDepth.setOrigin(0.5f, 0.5f);
		_btnDepth.setRelativePosition(0.1f, 0.15f);

		
		//add anim to _btnDepth
		anim.AddTargetObject(_btnDepth);
		_btnDepth.setHoverAnimation(anim);
		
		_btnVacuum.setOrigin(0.5f, 0.5f);
		_btnVacuum.setRelativePosition(0.1f, 0.4f);
		
		// Each button gets its own copy with its own target object; the cooling copy is made from
		// the vacuum one.
		KeyFrameAnimation clAnim = anim.duplicate(false, false);
		clAnim.AddTargetObject(_btnVacuum);
		_btnVacuum.setHoverAnimation(clAnim);
		
		_btnCooling.setOrigin(0.5f, 0.5f);
		_btnCooling.setRelativePosition(0.1f, 0.65f);
		
		KeyFrameAnimation nucAnim = clAnim.duplicate(false, false);
		nucAnim.AddTargetObject(_btnCooling);
		_btnCooling.setHoverAnimation(nucAnim);
		
		_parrot.setRelativePosition(0.90f, 0.99f);
		_parrot.SetText(Language.getString("Environment_parrot_1"), 330, 200, false);
	}
	
	@Override
	public void loadResources() {
		// Every later use of these players checks for null, so a missing track only silences that
		// one sound.
		background = ResourceManager.LoadAudio("audio/54638__Sea_Fury__Turbine_Room.mp3");
		vacuum = ResourceManager.LoadAudio("audio/32671__Incarnadine__vacuum_cleaner_2.mp3");
	}
	
	@Override
	public void update(float dt)
	{
		super.update(dt);

		// The gain works out to -17 + 13 × pumps/max. No pumps gives -17 dB, and every pump
		// running gives -4 dB.
		float vacRatio = (float)EnvironmentSystemVariables.NumberVacuumPumps/EnvironmentSystemVariables.MaxVacuumPumps;
		vacRatio = 1.0f - vacRatio;
		
		if(vacuum != null)
		{
			vacuum.setGain(-17 + 13*(1.0f - vacRatio));
		}
		
		// The gain is -17 + 16.5 × (1 - target/ambient). No cooling gives -17 dB, and cooling a
		// 300 K ambient down to 1 K gives about -0.55 dB.
		float temp = EnvironmentSystemVariables.getTargetTemperature()/EnvironmentSystemVariables.getAmbientTemperature();
		temp = 1.0f - temp;
		
		if(background != null)
		{
			background.setGain(-17 + 16.5f*temp);
		}
		
	}

	@Override
	public void onPageHide()
	{
		// Both loops pause whenever the page hides, whichever panel is showing.
		if(vacuum != null)
			vacuum.pause();
		
		if(background != null)
			background.pause();
	}
	
	@Override
	public void onPageShow()
	{
		// The sound resumes only when the depth panel is hidden, which matches what the click
		// handler does for each panel.
		if(!_detectorDepth.isVisible())
		{
			if(vacuum != null)
				vacuum.loop();
			
			if(background != null)
				background.loop();
		}
	}
	
	@Override
	public void reset() {
		// Each panel restores its slider from the shared variables.
		this._detectorCooling.reset();
		this._detectorVacuum.reset();
		this._detectorDepth.reset();		
	}

	private class IconClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement element, int mouseButton)
		{
			// Only the left mouse button acts; any other button is ignored.
			switch (mouseButton) {
			case PApplet.LEFT:
				if(element == _btnDepth)
				{
					_detectorDepth.setVisible(true);
					_detectorVacuum.setVisible(false);
					_detectorCooling.setVisible(false);
					
					// The depth panel is silent, so both loops are paused if they are playing.
					if(background != null && background.isPlaying())
						background.pause();
					
					if(vacuum != null && vacuum.isPlaying())
						vacuum.pause();
				}
				else if(element == _btnVacuum)
				{
					_detectorDepth.setVisible(false);
					_detectorVacuum.setVisible(true);
					_detectorCooling.setVisible(false);
					
					// Loops start only if they are stopped, so switching between the vacuum and
					// cooling panels does not restart the sound.
					if(background != null && !background.isPlaying())
						background.loop();
					
					if(vacuum != null && !vacuum.isPlaying())
						vacuum.loop();
				}
				else if(element == _btnCooling)
				{
					_detectorDepth.setVisible(false);
					_detectorVacuum.setVisible(false);
					_detectorCooling.setVisible(true);
					
					if(background != null && !background.isPlaying())
						background.loop();
					
					if(vacuum != null && !vacuum.isPlaying())
						vacuum.loop();
				}

				break;
			}
		}
	}

	
}
