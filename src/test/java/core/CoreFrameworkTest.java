/*
 * Tests the core framework: keyframe animations, page show and hide callbacks, and mouse enter,
 * exit, press and release on page elements. Each test records events as strings in the shared log
 * and compares the whole list at the end.
 */
package core;

import static org.junit.Assert.*;

import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;

import java.awt.Button;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

public class CoreFrameworkTest {
	PApplet app;
	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty log.
	 */
	ArrayList<String> log = new ArrayList<String>();

	@Before
	public void makeApplet() {
		app = new PApplet();
		app.width = 900;
		app.height = 600;
	}

	class Probe extends ScreenElement {
		String name;

		Probe(ScreenElement parent, String name) {
			super(parent, app);
			this.name = name;
			setClickable(true);
			setBounds(100, 50);
			parent.addChild(this);
		}

		@Override
		public void onMouseEvent(int id, int button) {
			// Logs name plus AWT id (501 pressed, 502 released, 504 entered, 505 exited); below
			// 503 the button is added, so a left press reads a501:37, 37 being Processing's LEFT.
			log.add(name + id + (id < 503 ? ":" + button : ""));
		}
	}

	IAnimationCompleteCallback logged(final String what) {
		return new IAnimationCompleteCallback() {
			public void OnComplete(KeyFrameAnimation a) {
				log.add(what);
			}
		};
	}

	void mouse(GamePage page, int id, int x, int y) {
		page.mouseEvent(new MouseEvent(new Button(), id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void animationHoldsEasesLeavesNaNAndLoops() {
		ScreenElement e = new ScreenElement(null, app);
		e.setPosition(5, 7);
		KeyFrameAnimation a = new KeyFrameAnimation(true, e, logged("loop"));
		a.AddKeyFrame(new FloatKeyFrame(1, 1f, TargetProperty.opacity, EasingFunctions.EaseIn));
		a.AddKeyFrame(new FloatKeyFrame(3, 0f, TargetProperty.opacity));
		// NaN for x leaves x alone, so x stays 5 while y is animated.
		a.AddKeyFrame(new PVectorKeyFrame(0, Float.NaN, 0, TargetProperty.position));
		a.AddKeyFrame(new PVectorKeyFrame(2, Float.NaN, 100, TargetProperty.position));
		e.setOpacity(0.3f);
		a.Start();
		// Before opacity's first keyframe at time 1, its value 1 holds.
		assertEquals(1f, e.getOpacity(), 1e-6);
		a.Update(2);
		assertEquals("ease-in is a quarter of the way at half time", 0.75f, e.getOpacity(), 1e-6);
		assertEquals(5, e.getPosition().x, 1e-6);
		// At time 2 the last position keyframe is reached, so y is 100.
		assertEquals(100, e.getPosition().y, 1e-6);
		// Time 3.5 passes the last keyframe at 3: the callback fires once and the animation loops
		// on.
		a.Update(1.5f);
		assertEquals("[loop]", log.toString());
		assertTrue(a.isRunning());

		// With no keyframes, Start ends the animation at once and still calls the callback.
		KeyFrameAnimation empty = new KeyFrameAnimation(false, e, logged("empty"));
		empty.Start();
		assertFalse(empty.isRunning());
		assertEquals("[loop, empty]", log.toString());
	}

	@Test
	public void pageShowAndHideCallBackWhenTheirAnimationsEnd() {
		GamePage page = new GamePage(app) {
			@Override
			public void PostShow() {
				log.add("post" + IsFirstShow());
			}
		};
		KeyFrameAnimation fade = new KeyFrameAnimation(false, page);
		fade.AddKeyFrame(new FloatKeyFrame(0, 0f, TargetProperty.opacity));
		fade.AddKeyFrame(new FloatKeyFrame(0.5f, 1f, TargetProperty.opacity));
		page.setShowAnimation(fade);
		for (int i = 0; i < 2; i++) {
			page.Show(logged("shown"));
			// 0.3 is short of the 0.5 fade, so nothing new is logged.
			page.beginUpdateCycle(0.3f);
			assertEquals(3 * i, log.size());
			// Now at 0.6 the fade ends: PostShow is logged before the show callback.
			page.beginUpdateCycle(0.3f);
			page.Hide(logged("hidden"));
		}
		assertEquals("[posttrue, shown, hidden, postfalse, shown, hidden]", log.toString());
	}

	@Test
	public void mouseReachesTheTopmostShownClickableElement() {
		GamePage page = new GamePage(app);
		ScreenElement panel = new ScreenElement(page, app);
		page.addChild(panel);
		panel.setBounds(400, 200);
		Probe a = new Probe(panel, "a");
		a.setRelativePosition(0.5f, 0.5f); // (200, 100) in the panel, measured against it
		a.setOrigin(0.5f, 0.5f);
		Probe b = new Probe(panel, "b");
		b.setPosition(200, 80);
		panel.changeChildZIndex(b, -1); // b goes under a
		GamePage.PostUpdate();

		// a is 100 x 50 centred on (200, 100), spanning 150..250 by 75..125; (160, 90) is inside a
		// only, so a enters, is pressed and released.
		mouse(page, MouseEvent.MOUSE_MOVED, 160, 90);
		mouse(page, MouseEvent.MOUSE_PRESSED, 160, 90);
		mouse(page, MouseEvent.MOUSE_RELEASED, 160, 90);
		// (260, 110) is right of a and inside b's 200..300 by 80..130, so a exits and b enters.
		mouse(page, MouseEvent.MOUSE_MOVED, 260, 110);
		a.setVisible(false);
		// Still inside b and a is hidden, so nothing is logged.
		mouse(page, MouseEvent.MOUSE_MOVED, 230, 90);
		// A quarter turn about its centre makes a span 175..225 by 50..150; (220, 140) is below b,
		// so b exits and a enters.
		a.setRotation(PApplet.HALF_PI);
		a.setVisible(true);
		mouse(page, MouseEvent.MOUSE_MOVED, 220, 140); // only inside a once it stands upright
		assertEquals("[a504, a501:37, a502:37, a505, b504, b505, a504]", log.toString());
	}
}
