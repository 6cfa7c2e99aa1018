package core.gui;

import core.ScreenElement;

import java.awt.event.MouseEvent;

import processing.core.PApplet;

/**
 * An element that takes the applet's own mouse events (and key events, if asked) while its page is
 * shown: registered in onPageShow, unregistered in onPageHide.
 */
abstract class AppEventElement extends ScreenElement {

	private final boolean _keys;
	private boolean _registered;

	AppEventElement(ScreenElement parent, PApplet app, boolean keys) {
		super(parent, app);
		_keys = keys;
	}

	/**
	 * Unregisters first: PApplet 2.2.1 dies on a second registration of the same object, and a page
	 * (OpticsSurfQ) may have unregistered it itself.
	 */
	@Override
	public void onPageShow() {
		onPageHide();
		_app.registerMouseEvent(this);
		if (_keys)
			_app.registerKeyEvent(this);
		_registered = true;
	}

	@Override
	public void onPageHide() {
		if (_registered) {
			_app.unregisterMouseEvent(this);
			if (_keys)
				_app.unregisterKeyEvent(this);
		}
		_registered = false;
	}

	/**
	 * Whether the element is on screen to take the mouse.
	 */
	boolean isLive() {
		return isShown() && getAbsoluteOpacity() > 0;
	}

	/**
	 * Called by the applet with its mouse events, in applet coordinates.
	 */
	public abstract void mouseEvent(MouseEvent e);
}
