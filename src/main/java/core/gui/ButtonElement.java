package core.gui;

import core.ResourceManager;
import core.ScreenElement;
import core.animation.KeyFrameAnimation;

import ddf.minim.AudioPlayer;

import java.awt.event.MouseEvent;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * A clickable image with normal, hover and pressed looks. A release on the button after a press
 * on it plays the click sound and calls the callback. Its bounds are the normal image's.
 */
public class ButtonElement extends ScreenElement {

	public interface IButtonCallback {
		/**
		 * @param mouseButton
		 *            the Processing mouse button, e.g. PApplet.LEFT
		 */
		void OnClicked(ButtonElement button, int mouseButton);
	}

	public interface IButtonHoverCallback {
		void OnHover(ButtonElement button);

		void OnLeave(ButtonElement button);
	}

	/**
	 * The look shown: 0 normal, 1 hover, 2 pressed.
	 */
	protected int _state;
	private final String[] _files;
	private final PImage[] _imgs = new PImage[3];
	private final String _soundFile;
	private AudioPlayer _sound;
	private boolean _pressed;
	private IButtonCallback _callback;
	private IButtonHoverCallback _hoverCallback;
	private KeyFrameAnimation _hoverAnim;

	public ButtonElement(ScreenElement parent, PApplet app, String normal, String hover, String clicked) {
		this(parent, app, normal, hover, clicked, null);
	}

	/**
	 * One image for every look, and a sound played on each click.
	 */
	public ButtonElement(ScreenElement parent, PApplet app, String image, String clickSound) {
		this(parent, app, image, image, image, clickSound);
	}

	protected ButtonElement(ScreenElement parent, PApplet app, String normal, String hover, String clicked,
			String clickSound) {
		super(parent, app);
		_files = new String[] { normal, hover, clicked };
		_soundFile = clickSound;
		setClickable(true);
	}

	public void setCallback(IButtonCallback callback) {
		_callback = callback;
	}

	public void setHoverCallback(IButtonHoverCallback callback) {
		_hoverCallback = callback;
	}

	/**
	 * Started each time the mouse moves onto the button, ticked by the button's update.
	 */
	public void setHoverAnimation(KeyFrameAnimation anim) {
		_hoverAnim = anim;
	}

	@Override
	public void loadResources() {
		for (int i = 0; i < 3; i++)
			_imgs[i] = ResourceManager.LoadImage(_files[i]);
		setBounds(_imgs[0].width, _imgs[0].height);
		if (_soundFile != null)
			_sound = ResourceManager.LoadAudio(_soundFile);
	}

	@Override
	public void onMouseEvent(int awtId, int mouseButton) {
		switch (awtId) {
		case MouseEvent.MOUSE_ENTERED:
			_state = 1;
			if (_hoverCallback != null)
				_hoverCallback.OnHover(this);
			if (_hoverAnim != null)
				_hoverAnim.Start();
			break;
		case MouseEvent.MOUSE_EXITED:
			_state = 0;
			_pressed = false;
			if (_hoverCallback != null)
				_hoverCallback.OnLeave(this);
			break;
		case MouseEvent.MOUSE_PRESSED:
			_state = 2;
			_pressed = true;
			break;
		case MouseEvent.MOUSE_RELEASED:
			if (!_pressed)
				break;
			_pressed = false;
			_state = 1;
			if (_sound != null) {
				_sound.cue(0);
				_sound.play();
			}
			if (_callback != null)
				_callback.OnClicked(this, mouseButton);
			break;
		}
	}

	@Override
	public void update(float dt) {
		if (_hoverAnim != null)
			_hoverAnim.Update(dt);
	}

	@Override
	public void render() {
		if (_imgs[_state] != null)
			_app.image(_imgs[_state], 0, 0);
	}
}
