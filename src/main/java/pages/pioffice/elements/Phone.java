package pages.pioffice.elements;

import core.ResourceManager;
import core.ScreenElement;

import ddf.minim.AudioPlayer;

import java.awt.event.MouseEvent;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Telephone. Clicking it while hovered plays the ringing sound.
 */
public class Phone extends ScreenElement {
	
	PImage phone, reca, recb;
	
	/**
	 * Offsets of the receiver pieces: both sit at x=22, at y=12 and y=11, relative to the body at
	 * (12,25).
	 */
	int[] px = new int[3], py = new int[3];
	float rx, ry;			// random offset vals
	float rsx =0f, rsy=0f;	// random scaling vals
	boolean hovered;
	float timer=0f;
	
	AudioPlayer ring;

	public Phone(ScreenElement parent, PApplet app) {
		super(parent, app);
	}

	/*
	 * (non-Javadoc)
	 * @see core.ScreenElement#setup()
	 */
	@Override
	public void setup() {
		
		// Fixed reference points for receiver pieces
		setOrigin(0,0);
		// Bounds are fixed at 130×100, not taken from the images.
		setBounds(130,100);
		setClickable(true);
		
		px[0] = 12;
		py[0] = 25;
		
		px[1] = px[0]+10;
		py[1] = py[0] -13; 	
		px[2] = px[0]+10;
		py[2] = py[0] -14; 	
		
		hovered = false;
	}
	
	@Override
	public void render() {
		
		if(timer>0) {
			// The two receiver pieces share one offset, up to 10 px up and ±3 across, so they jump
			// together. The body jitters on its own, and all three stretch by the same 0–2 px.
			rx = _app.random(-3,3);
			ry = _app.random(-10,0);
			rsx = _app.random(0,2); 
			rsy = _app.random(0,2);
			_app.image(recb, px[2]+rx, py[2]+ry, recb.width+rsx, recb.height+rsy);
			_app.image(phone, px[0] + _app.random(-3,3), py[0]+_app.random(-3,3), phone.width+rsx, phone.height+rsy);
			_app.image(reca, px[1]+rx, py[1]+ry, reca.width+rsx,  reca.height+rsy);
		}
		else {
			_app.image(recb, px[2], py[2]);
			_app.image(phone, px[0], py[0]);
			_app.image(reca, px[1], py[1]);
		}
	}
	
	/**
	 * Plays ringing when clicked. 
	 */
	@Override
	public void onMouseEvent(int awtId, int mouseButton) {
		switch(awtId) {
		
		case MouseEvent.MOUSE_PRESSED:
			// A press counts only while the mouse is over the phone.
			// Each press restarts the 1.7 shake and the sound.
			if (hovered) {
				timer = 1.7f;
				if (ring != null) {
					ring.rewind();
					ring.play();
				}
			}
			break;
			
		case MouseEvent.MOUSE_ENTERED:
			hovered = true;
			break;
			
		case MouseEvent.MOUSE_EXITED:
			hovered = false;
		break;
		}		
	}
	
	public void update(float dt) {
		// Counts down, then clamps at 0: 1.7 with dt 0.5 gives 1.2, 0.7, 0.2, −0.3, then 0.
		if(timer>0) timer -=dt;
		else timer=0;
	}
	
	/*
	 * (non-Javadoc)
	 * @see core.ScreenElement#loadResources()
	 */
	public void loadResources() {
		recb = ResourceManager.LoadImage("telephone-receiverb.png");
		reca = ResourceManager.LoadImage("telephone-receivera.png");
		phone = ResourceManager.LoadImage("telephone.png");
		ring = ResourceManager.LoadAudio("audio/15826__transitking__telephonering_editted.mp3");
	}
}
