package core;

import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;

import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import processing.core.PApplet;

/**
 * A page of the game, the size of the applet. Show and Hide run the page's show and hide
 * animations and call back when they end; mouseEvent, registered with the applet while the page is
 * current, hands presses, releases and hovers to the clickable element under the mouse.
 */
public class GamePage extends ScreenElement {

	private static final Set<ScreenElement> _unsorted = new LinkedHashSet<ScreenElement>();
	/**
	 * The last mouse event an element took: the HUD gets each event before the page beneath it,
	 * and what lands on the HUD doesn't reach the page too.
	 */
	private static MouseEvent _taken;

	private KeyFrameAnimation _showAnim = new KeyFrameAnimation();
	private KeyFrameAnimation _hideAnim = new KeyFrameAnimation();
	private KeyFrameAnimation _showRun = new KeyFrameAnimation();
	private KeyFrameAnimation _hideRun = new KeyFrameAnimation();
	private boolean _firstShow = true;
	private ScreenElement _hover;

	public GamePage(PApplet app) {
		super(null, app);
		setBounds(app.width, app.height);
	}

	public void setShowAnimation(KeyFrameAnimation anim) {
		_showAnim = anim;
	}

	public void setHideAnimation(KeyFrameAnimation anim) {
		_hideAnim = anim;
	}

	/**
	 * Makes the page start hidden and fade in (opacity 0 to 1) when shown and out when hidden, over
	 * secs seconds.
	 */
	public void setFade(float secs) {
		setOpacity(0);
		KeyFrameAnimation show = new KeyFrameAnimation(false, this);
		show.AddKeyFrame(new FloatKeyFrame(0f, 0f, TargetProperty.opacity));
		show.AddKeyFrame(new FloatKeyFrame(secs, 1f, TargetProperty.opacity));
		KeyFrameAnimation hide = new KeyFrameAnimation(false, this);
		hide.AddKeyFrame(new FloatKeyFrame(0f, 1f, TargetProperty.opacity));
		hide.AddKeyFrame(new FloatKeyFrame(secs, 0f, TargetProperty.opacity));
		setShowAnimation(show);
		setHideAnimation(hide);
	}

	/**
	 * Runs PreShow, tells every element the page is shown, then plays the show animation; when it
	 * ends, PostShow runs and then the callback.
	 */
	public void Show(final IAnimationCompleteCallback callback) {
		_hideRun.Stop();
		PreShow();
		walkPageEvent(true);
		_showRun = play(_showAnim, new IAnimationCompleteCallback() {
			@Override
			public void OnComplete(KeyFrameAnimation animation) {
				PostShow();
				_firstShow = false;
				callback.OnComplete(animation);
			}
		});
	}

	/**
	 * Runs PreHide, then plays the hide animation; when it ends every element is told the page is
	 * hidden and the callback runs.
	 */
	public void Hide(final IAnimationCompleteCallback callback) {
		_showRun.Stop();
		// The page stops getting mouse events now, so the mouse leaves what it was over.
		if (_hover != null)
			_hover.onMouseEvent(MouseEvent.MOUSE_EXITED, 0);
		_hover = null;
		PreHide();
		_hideRun = play(_hideAnim, new IAnimationCompleteCallback() {
			@Override
			public void OnComplete(KeyFrameAnimation animation) {
				walkPageEvent(false);
				callback.OnComplete(animation);
			}
		});
	}

	/**
	 * Plays a copy of the animation, so the callback of this run is not kept for the next one.
	 */
	private static KeyFrameAnimation play(KeyFrameAnimation anim, IAnimationCompleteCallback then) {
		KeyFrameAnimation run = anim.duplicate(true, true);
		run.addCallback(then);
		run.Start();
		return run;
	}

	public void PreShow() {
	}

	public void PostShow() {
	}

	public void PreHide() {
	}

	public boolean IsFirstShow() {
		return _firstShow;
	}

	@Override
	public void beginUpdateCycle(float dt) {
		_showRun.Update(dt);
		_hideRun.Update(dt);
		super.beginUpdateCycle(dt);
	}

	/**
	 * Registered with the applet: the topmost clickable element under the mouse gets 504 and 505
	 * as the mouse moves onto and off it, and 501 and 502 for presses and releases on it.
	 */
	public void mouseEvent(MouseEvent e) {
		if (!isVisible())
			return;

		ScreenElement hit = e == _taken ? null : findClickable(e.getX(), e.getY());
		if (hit != null)
			_taken = e;
		if (hit != _hover) {
			if (_hover != null)
				_hover.onMouseEvent(MouseEvent.MOUSE_EXITED, 0);
			_hover = hit;
			if (hit != null)
				hit.onMouseEvent(MouseEvent.MOUSE_ENTERED, 0);
		}

		int id = e.getID();
		if (hit != null && (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED)) {
			int button = e.getButton() == MouseEvent.BUTTON3 ? PApplet.RIGHT
					: e.getButton() == MouseEvent.BUTTON2 ? PApplet.CENTER : PApplet.LEFT;
			hit.onMouseEvent(id, button);
		}
	}

	static void markUnsorted(ScreenElement e) {
		synchronized (_unsorted) {
			_unsorted.add(e);
		}
	}

	/**
	 * Called once a frame after the update cycle: puts the children changed since the last frame
	 * (added, or given a new z index) in z order before they are drawn.
	 */
	public static void PostUpdate() {
		synchronized (_unsorted) {
			for (ScreenElement e : _unsorted)
				e.sortChildren();
			_unsorted.clear();
		}
	}
}
