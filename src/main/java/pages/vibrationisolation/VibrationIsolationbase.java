/*
 * Builds the vibration-isolation page: a transparent left strip holding three icon buttons, the
 * Suspensions panel in the remaining three quarters, a background image and a parrot helper.
 * Clicking an icon writes a sub-view name into the shared SuspensionVariables.SuspSubs, which the
 * panel reads on its next update to swap its slider, help text and title. Setup adds fade-in and
 * fade-out animations for the page and a scale pulse on hover for each icon. Reset is passed on to
 * the panel.
 */
package pages.vibrationisolation;

import core.GamePage;
import core.ImageElement;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.FrameElement;
import core.language.Language;

import game.variables.SuspensionVariables;

import parrot.Parrot;

import processing.core.PApplet;
import processing.core.PVector;

public class VibrationIsolationbase extends GamePage {
	
	// Layout elements

		private ImageElement        _leftPaneBack;
		/**
		 * Transparent frame marking the left quarter where the icons sit.
		 */
		private FrameElement 		_icons;

		private Suspensions         _Suspensions;

		private ButtonElement 	_btnWeight;
	    private ButtonElement 	_btnNumber;
	    private ButtonElement 	_btnLength;
		

	    private Parrot              _parrot;

		public VibrationIsolationbase(PApplet app) {
			super(app);

			// CREATE LAYOUTS AND OBJECTS

			_icons = new FrameElement(this,app);
			_icons.setRelativeBounds(0.25f,1f);
			_icons.setBackOpacity(0);
			
			_Suspensions = new Suspensions(this,app);
			// Offset by the icon column's width so that the panel's own 0.75 relative width fills
			// the rest of the page.
			_Suspensions.setRelativePosition(0.25f, 0f);
			_Suspensions.setVisible(true);
			
			//Parrot
			_parrot = new Parrot(this,app);
			

			// CREATE LAYOUTING
			_leftPaneBack = new ImageElement("suspensions_background.jpg", this, app);
			

			_btnWeight = new ButtonElement(this, app, "scales.png", "audio/28826__soundmaker__btn016.mp3");
	        _btnLength = new ButtonElement(this, app, "tape-measure.png", "audio/28826__soundmaker__btn016.mp3");
	        _btnNumber = new ButtonElement(this, app, "hash.png", "audio/28826__soundmaker__btn016.mp3");
	        

	        // Each button gets its own callback instance; the callback tells the buttons apart by
	        // comparing against these fields, so the fields must be assigned before any click.
	        _btnWeight.setCallback(new IconClicked());
	        _btnLength.setCallback(new IconClicked());
	        _btnNumber.setCallback(new IconClicked());

	        addChild(_leftPaneBack);
	        addChild(_Suspensions);
	        addChild(_icons);
	        addChild(_btnWeight);
	        addChild(_btnLength);
	        addChild(_btnNumber);
	        addChild(_parrot);
	        
		}
		

		@Override
		public void PostShow() {
			if(IsFirstShow()) {}
		}

		@Override
		public void reset() {
			_Suspensions.reset();
		}

		@Override
		public void setup() {
			
			// Opacity starts at zero to match the first key frame of the show animation, which
			// fades to 1 over 0.3.
			setOpacity(0);
			  
			
			
	        _parrot.setRelativePosition(0.9f, 0.99f);
	        _parrot.SetText(Language.getString("Vibration_parrot_1"), 300, 300,false);
	        
			KeyFrameAnimation hideAnimation = new KeyFrameAnimation(false,this);
			hideAnimation.AddKeyFrame(new FloatKeyFrame(0f, 1f, TargetProperty.opacity));
			hideAnimation.AddKeyFrame(new FloatKeyFrame(0.3f, 0.f, TargetProperty.opacity));
			
			KeyFrameAnimation showAnimation = new KeyFrameAnimation(false,this);
			showAnimation.AddKeyFrame(new FloatKeyFrame(0f, 0f, TargetProperty.opacity));
			showAnimation.AddKeyFrame(new FloatKeyFrame(0.3f, 1f, TargetProperty.opacity));
			this.setShowAnimation(showAnimation);
			this.setHideAnimation(hideAnimation);
			
			// Hover pulse: scale goes from 1 to 1.3 and back over 0.6, with EaseInOut on the first
			// two key frames; it is built with no owner so that each button can be given its own
			// target.
			KeyFrameAnimation hoverAnimation = new KeyFrameAnimation(false);
			hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0f, new PVector(1f, 1f), TargetProperty.scale, EasingFunctions.EaseInOut));
			hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0.3f, new PVector(1.3f, 1.3f), TargetProperty.scale, EasingFunctions.EaseInOut));
			hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0.6f, new PVector(1f, 1f), TargetProperty.scale));
			_btnWeight.setOrigin(0.5f, 0.5f);
			_btnWeight.setRelativePosition(0.125f, 0.7f);
			hoverAnimation.AddTargetObject(_btnWeight);
			_btnWeight.setHoverAnimation(hoverAnimation);
			    
			_btnLength.setOrigin(0.5f, 0.5f);
	        _btnLength.setRelativePosition(0.125f, 0.45f);
	        // Each button gets a separate animation object via duplicate, with that button added
	        // as a target.
	        KeyFrameAnimation _hoverAnimationLength = hoverAnimation.duplicate(false, false);
	        _hoverAnimationLength.AddTargetObject(_btnLength);
	        _btnLength.setHoverAnimation(_hoverAnimationLength);
	        


	        _btnNumber.setOrigin(0.5f, 0.5f);
	        _btnNumber.setRelativePosition(0.125f, 0.2f);
	        KeyFrameAnimation _hoverAnimationNumber = _hoverAnimationLength.duplicate(false, false);
	        _hoverAnimationNumber.AddTargetObject(_btnNumber);
	        _btnNumber.setHoverAnimation(_hoverAnimationNumber);

}

	private class IconClicked implements ButtonElement.IButtonCallback{
	    @Override
	    public void OnClicked(ButtonElement element, int mouseButton) {
			// Only left clicks change the sub-view; the strings stored here must be the literals
			// that Suspensions.update checks.
			if (mouseButton == PApplet.LEFT) {
		    	if (element==_btnWeight){
		    		SuspensionVariables.SuspSubs="SuspMas";
				}
				
				else if (element==_btnNumber){
					SuspensionVariables.SuspSubs="SuspNum";
				}
				
				else if (element==_btnLength){
					// The length button also makes the panel visible, though the constructor
					// already did so.
					_Suspensions.setVisible(true);
					SuspensionVariables.SuspSubs="SuspLen";
				}
				 
				
			}
	        
	    }
	}
}
