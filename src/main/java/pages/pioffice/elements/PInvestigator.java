/*
 * Shows a seated figure, a chair image with a head image above it, that can slide vertically onto
 * or off the screen, while the head wobbles or nods at random intervals. The outer element
 * advances its slide-in and slide-out animations every frame and pauses the typing sound while the
 * slide-out runs. The inner head class keeps its own idle timer. When that timer passes the wait,
 * it starts one of four motions and blocks new choices until the motion's completion callback
 * resets the timer, draws a new wait and loops the typing sound if it is not already playing.
 */
package pages.pioffice.elements;

import core.ImageElement;
import core.ResourceManager;
import core.ScreenElement;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;

import ddf.minim.AudioPlayer;

import java.util.Random;

import processing.core.PApplet;
import processing.core.PConstants;

/**
 * Shows Principal investigator silhouette
 */
public class PInvestigator extends ScreenElement implements PConstants {
	
	private PIHead head;
	private ImageElement chair;
	/**
	 * Public so other code can start them; update advances both every frame.
	 */
	public KeyFrameAnimation ShowPI, HidePI;
	private AudioPlayer typing;

	public PInvestigator(ScreenElement parent, PApplet app) {
		super(parent, app);
		
		head = new PIHead(this, app);
		chair = new ImageElement("chair.png", this, app);
		
		addChild(head);
		addChild(chair);
	}
	
	/*
	 * (Non JavaDoc)
	 * @see core.ScreenElement#loadResources()
	 */
	public void loadResources() {
		setBounds(chair.getWidth(),chair.getHeight());
		
		typing = ResourceManager.LoadAudio("audio/42393__maarten_wez__me_typing_short.mp3");
		// The typing sound may fail to load, so every use checks it for null.
		if(typing!=null) typing.setGain(-2.f);
	}
	
	/*
	 * (non-Javadoc)
	 * @see core.ScreenElement#setup()
	 */
	@Override
	public void setup() {
		head.setRelativePosition(.5f, .1f);
		
		// Slide-in and slide-out animations.
		ShowPI = new KeyFrameAnimation();
		// Moves this element from y 700 up to y 340 at a fixed x of 330 over 1.5 seconds; HidePI
		// runs the same path in reverse.
		ShowPI.AddKeyFrame( new PVectorKeyFrame(0.f, 330, 700, TargetProperty.position, EasingFunctions.EaseOut) );
		ShowPI.AddKeyFrame( new PVectorKeyFrame(1.5f, 330, 340, TargetProperty.position ) );
		ShowPI.AddTargetObject(this);
		
		HidePI = new KeyFrameAnimation();
		HidePI.AddKeyFrame( new PVectorKeyFrame(0.f, 330, 340, TargetProperty.position, EasingFunctions.EaseOut) );
		HidePI.AddKeyFrame( new PVectorKeyFrame(1.5f, 330, 700, TargetProperty.position ) );
		HidePI.AddTargetObject(this);
	}
	
	@Override
	public void update(float dt) {
		ShowPI.Update(dt);
		HidePI.Update(dt);
		// Silences typing while the figure slides out; the next head motion's completion callback
		// restarts it with loop.
		if(HidePI.isRunning()) { 
			if (typing != null) { typing.pause(); }
		}
	}
	
	@Override
	public void onPageHide()
	{
		if(typing != null) typing.pause();
	}

	/**
	 * Displays the head of the Principal Investigator
	 */
	public class PIHead extends ImageElement {
		
		KeyFrameAnimation headWobbleLeft, headWobbleRight, headDown, headUp;
		private Random rand = new Random();
		/**
		 * Seconds of idle time before the first head motion; Complete draws each later wait.
		 */
		private float headWait = 10.f;
		private float elapsedTime = 0.f;
		/**
		 * Each wobble flips go_left and each nod flips go_down, so successive wobbles alternate
		 * direction and successive nods alternate down and up.
		 */
		private boolean go_left = true;
		private boolean go_down = true;
		/**
		 * True from the start of a motion until its callback fires; the idle timer is frozen while
		 * it is true.
		 */
		private boolean AnimRunning = false;


		public PIHead(ScreenElement parent, PApplet app) {
			super("PIback.png", parent, app);
		}
		
		@Override
		public void setup() {
			setOrigin(0.5f,1.f);
			// The origin is the bottom centre, with y set as the fraction 40 over the parent
			// height, the same y that headUp ends at.
			setRelativePosition(0.5f, 40.f / getParent().getHeight());
			
			headWobbleLeft = new KeyFrameAnimation(false, this, new Complete());
			// Rotates from PI/40 to -PI/40, a 4.5 degree tilt each way, over 1.5 seconds.
			headWobbleLeft.AddKeyFrame( new FloatKeyFrame(0.f, PI/40.f, TargetProperty.rotation, EasingFunctions.EaseInOut ) );
			headWobbleLeft.AddKeyFrame( new FloatKeyFrame(1.5f, -PI/40.f, TargetProperty.rotation ) );
			
			headWobbleRight = new KeyFrameAnimation(false, this, new Complete());
			headWobbleRight.AddKeyFrame( new FloatKeyFrame(0.f, -PI/40.f, TargetProperty.rotation, EasingFunctions.EaseInOut ) );
			headWobbleRight.AddKeyFrame( new FloatKeyFrame(1.5f, PI/40.f, TargetProperty.rotation ) );
			
			headDown = new KeyFrameAnimation(false, this, new Complete());
			// Only y is keyed, from 40 to 50 over one second, and x is NaN.
			headDown.AddKeyFrame( new PVectorKeyFrame(0.f, Float.NaN, 40, TargetProperty.position, EasingFunctions.EaseInOut ) );
			headDown.AddKeyFrame( new PVectorKeyFrame(1.f, Float.NaN, 50, TargetProperty.position  ) );
			
			headUp = new KeyFrameAnimation(false, this, new Complete());
			headUp.AddKeyFrame( new PVectorKeyFrame(0.f, Float.NaN, 50, TargetProperty.position, EasingFunctions.EaseInOut ) );
			headUp.AddKeyFrame( new PVectorKeyFrame(1.f, Float.NaN, 40, TargetProperty.position   ) );
		}
		
		@Override
		public void update(float dt) {
			if (!AnimRunning) {
				elapsedTime += dt;
				if(elapsedTime > headWait) {
					// A wobble and a nod are equally likely. For example, nextFloat 0.7 with
					// go_left true starts headWobbleLeft and sets go_left to false.
					if (rand.nextFloat() > .5f) {
						if (go_left == true) {
							headWobbleLeft.Start();
							go_left = false;
						}
						else {
							headWobbleRight.Start();
							go_left = true;
						}
					}
					else {
						if (go_down == true) {
							headDown.Start();
							go_down = false;
						}
						else {
							headUp.Start();
							go_down = true;
						}
					}
					AnimRunning = true;
				}
			}
				
			else {
				// All four animations are advanced, though only one was started in this cycle.
				headWobbleRight.Update(dt);
				headWobbleLeft.Update(dt);
				headDown.Update(dt);				
				headUp.Update(dt);
			}
		}
		
		/************************************************************************************************************
		 * 									Internal Callback Class Implementations
		 ************************************************************************************************************/
		/**
		 * Head animations complete callbacks
		 */
		public class Complete implements IAnimationCompleteCallback {

			public void OnComplete(KeyFrameAnimation animation) {
				if( (typing != null) && (!typing.isPlaying())) typing.loop();
				
				elapsedTime = 0.f;
				AnimRunning = false;
				// The next wait falls in the range 4 to 8 seconds, because nextFloat returns a
				// value from 0 up to but not including 1.
				headWait = 4.f + rand.nextFloat()*4.f;
				
			}
			
		}

	}


}
