/*
 * Draws a clickable monitor image whose glow overlay and caption appear while the mouse is over
 * it, and opens the page named by the subsystem id when the mouse is released on it. On mouse
 * entry a fade-in animation starts; its completion callback starts a scale pulse, and the pulse's
 * completion callback restores the scale and starts a fade-out. update advances the fade-in and
 * the pulse only while hovered, and the fade-out only while not hovered, so the hover flag decides
 * which animations move. loadResources must run before render, and setup before any mouse event,
 * because render draws the loaded image and the mouse handler starts the animations that setup
 * builds.
 */
package pages.pioffice.elements;

import core.GameScreen;
import core.ImageElement;
import core.ResourceManager;
import core.ScreenElement;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.GLabel;
import core.language.Language;

import ddf.minim.AudioPlayer;

import game.variables.OpticsVariables;

import java.awt.event.MouseEvent;

import pages.pioffice.PIOfficePage;

import processing.core.PApplet;
import processing.core.PImage;

/**
 *  Monitor that glows on hover and opens its subsystem page on click.
 */
public class Monitors extends ScreenElement {
	private String _mon_Onf;
	private String _mon_glowf;
	private String _glow_txt_figf;
	private String _sub_sys;  // pageId of the subsystem opened on click.
	/**
	 * Loaded monitor image; its width and height become this element's bounds.
	 */
	private PImage mon_On;
	
	ImageElement screenGlow;	
	GLabel txtGlow;
	/**
	 * Set on mouse entry and cleared on exit; update reads it every frame.
	 */
	boolean mouseHover;
	
	KeyFrameAnimation ScreenGlowPulsate;
	KeyFrameAnimation ScreenGlowOn;
	KeyFrameAnimation ScreenGlowOff;
	AudioPlayer On;
	AudioPlayer Off;
	
	public Monitors(ScreenElement parent, PApplet app, String mon_On, String mon_Off, String mon_glow, String sub_system, String glow_txt_fig) {
		super(parent, app);
		
		_mon_Onf = mon_On;
		_mon_glowf = mon_glow;
		_sub_sys = sub_system;
		_glow_txt_figf = glow_txt_fig;
		
		screenGlow = new ImageElement(_mon_glowf, this, app);
		txtGlow = new GLabel(this, app, glow_txt_fig, 0.5f, -0.1f, 0);
		
		addChild(screenGlow);
		addChild(txtGlow);
		
		setClickable(true);
	}
	
	/*
	 *  (non-Javadoc)
	 * @see core.ScreenElement#loadResources()
	 */
	@Override
	public void loadResources()
	{
		mon_On = ResourceManager.LoadImage(_mon_Onf);
		// The bounds come from the image size, so the hover and click area is the size of the
		// drawn monitor.
		setBounds(mon_On.width, mon_On.height);
		
		On = ResourceManager.LoadAudio("audio/69780__Antiphonal__Tv_switch_M48_beat_01.mp3");
		// Both switch sounds are optional: a null player is skipped here and at each later use.
		if(On != null) On.setGain(-20.f);
		
		Off = ResourceManager.LoadAudio("audio/69781__Antiphonal__Tv_switch_M48_beat_01R.mp3");
		if(Off != null) Off.setGain(-20.f);
	}
	
	@Override
	public void setup() {
		
		_app.smooth();
		
		// Glowing Screen Animations
		screenGlow.setOrigin(0.5f,0.5f);
		screenGlow.setRelativePosition(0.5f, 0.34965035f);
		screenGlow.setVisible(false);
		
		// Scales the glow from 1.0 to 1.2 at one second and back to 1.0 at two seconds. Only the
		// fade-in's completion callback starts it.
		ScreenGlowPulsate = new KeyFrameAnimation(true, screenGlow, new OnPulsateStop());
		ScreenGlowPulsate.AddKeyFrame( new PVectorKeyFrame(0.0f, 1.0f, 1.0f, 	TargetProperty.scale, EasingFunctions.EaseOut) );
		ScreenGlowPulsate.AddKeyFrame( new PVectorKeyFrame(1.0f, 1.2f, 1.2f, 	TargetProperty.scale, EasingFunctions.EaseIn) );
		ScreenGlowPulsate.AddKeyFrame( new PVectorKeyFrame(2.0f, 1.0f, 1.0f, 	TargetProperty.scale  ));

		// Fades opacity from 0 to 1 over half a second, then its callback hands off to the pulse.
		ScreenGlowOn = new KeyFrameAnimation(false, screenGlow, new OnGlowOn());
		ScreenGlowOn.AddKeyFrame( new FloatKeyFrame(0.0f, 0.f, 	TargetProperty.opacity, EasingFunctions.EaseIn) );
		ScreenGlowOn.AddKeyFrame( new FloatKeyFrame(0.5f, 1.f, 		TargetProperty.opacity  ));
		
		// The reverse fade has no callback, and only the pulse's completion callback starts it.
		ScreenGlowOff = new KeyFrameAnimation(false, screenGlow);
		ScreenGlowOff.AddKeyFrame( new FloatKeyFrame(0.0f, 1.f, 	TargetProperty.opacity, EasingFunctions.EaseOut) );
		ScreenGlowOff.AddKeyFrame( new FloatKeyFrame(0.5f, 0.f, 	TargetProperty.opacity  ));
		
		// Glowing text Animations
		txtGlow.setOrigin(0.5f,0.5f);
		txtGlow.setVisible(false);
		
		txtGlow.setFont(Language.getString("Font_Handwritten"), 20);
		txtGlow.setColour(0.f, 0.f, 0.f);
		txtGlow.setScale(0.8f,0.8f);
    }

	@Override
	public void onMouseEvent(int awtId, int mouseButton) {
		
		switch(awtId) {
	    // On release, the vibration isolation monitor shows a parrot hint bubble while no mirror
	    // material is set; any other case opens the subsystem page. The cast requires the parent
	    // to be a PIOfficePage.
	    case MouseEvent.MOUSE_RELEASED:
	    	//  no mirror material chosen yet: the parrot shows a hint instead
	    	if ((_sub_sys == "VibrationIsolation") && (OpticsVariables.mirror_material == "")) { 
	    		((PIOfficePage) getParent())._parrot.ShowExtraBubble(
	    			Language.getString("PIOffice_extra_buble"),250,120,true);
	    	}
	    	//  else go to select subsystem page
	    	else 
	    		GameScreen.showPage(_sub_sys);
	    	break;
	    	
	    case MouseEvent.MOUSE_ENTERED:
	        mouseHover = true;
	    	// Puts the glow back to base scale so each hover starts from normal size.
	    	screenGlow.setScale(1.0f,1.0f);
	        ScreenGlowOn.Start();
	        screenGlow.setVisible(true);
	        txtGlow.setVisible(true);
	        // cue(0) rewinds the clip, so every entry replays the switch sound from the start.
	        if(On != null) On.cue(0);
	        if(On != null) On.play();
	        break;
	        
	    case MouseEvent.MOUSE_EXITED:
	    	mouseHover = false;
	    	// The pulse is reset and halted, and the glow is hidden at once rather than faded,
	    	// because ScreenGlowOff only starts from the pulse's completion.
	    	ScreenGlowPulsate.Reset();
	    	ScreenGlowPulsate.Stop();
	    	screenGlow.setVisible(false);
	    	txtGlow.setVisible(false);
	        if(Off != null) Off.cue(0);
	        if(Off != null) Off.play();
	    	break;
	    	
		}
	}

	@Override
	public void render() {
		_app.image(mon_On, 0,0);
	}
	
	/*
	 * (non-Javadoc)
	 * @see core.ScreenElement#update(float)
	 */
	@Override
	public void update(float delta)
	{
		// Only one group of animations advances per frame, so an animation started in the other
		// hover state waits until that state returns.
		if(mouseHover)
		{
			ScreenGlowOn.Update(delta);
			ScreenGlowPulsate.Update(delta);
			txtGlow.setVisible(true);
		}
		else
		{
			ScreenGlowOff.Update(delta);
			txtGlow.setVisible(false);
		}
		
	}
	
	/************************************************************************************************************
	 * 									Internal Callback Class Implementations
	 ************************************************************************************************************/
	
	private class OnPulsateStop implements IAnimationCompleteCallback {

		public void OnComplete(KeyFrameAnimation animation)
		{
			// Restores normal size before the fade-out begins.
			screenGlow.setScale(1.f, 1.f);
			ScreenGlowOff.Start();
		}
		
	}
	
	private class OnGlowOn implements IAnimationCompleteCallback {

		public void OnComplete(KeyFrameAnimation animation)
		{
			ScreenGlowPulsate.Start();
		}
		
	}
	
}
