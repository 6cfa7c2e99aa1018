package parrot;

import core.ImageElement;
import core.ScreenElement;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.gui.TextBlockElement;
import core.language.Language;

import java.awt.event.MouseEvent;

import processing.core.PApplet;

/**
 * Parrot that gives hints in a speech bubble. The standing bubble (SetText) is shown and hidden
 * by clicking the parrot or by ToggleBubble; ShowExtraBubble shows a passing message for a few
 * seconds instead. The origin is the bottom centre of the image, and the boolean `right` of
 * SetText/ShowExtraBubble opens the bubble to the parrot's right (true, parrot near the left
 * edge) or to its left (false, parrot near the right edge).
 */
public class Parrot extends ImageElement {

	private Bubble _bubble;
	private Bubble _extra;
	private boolean _bubbleOn = false;
	private KeyFrameAnimation _extraAnim;

	public Parrot(ScreenElement parent, PApplet app) {
		super("parrot.png", parent, app);
		setOrigin(0.5f, 1f);
		setClickable(true);

		_bubble = new Bubble(this, app);
		_extra = new Bubble(this, app);
		_bubble.setVisible(false);
		_extra.setVisible(false);
		addChild(_bubble);
		addChild(_extra);

		// The passing message fades in, stays for 3 s and fades out; then the standing state returns.
		_extraAnim = new KeyFrameAnimation(false, _extra, new ExtraDone());
		_extraAnim.AddKeyFrame(new FloatKeyFrame(0f, 0f, TargetProperty.opacity));
		_extraAnim.AddKeyFrame(new FloatKeyFrame(0.3f, 1f, TargetProperty.opacity));
		_extraAnim.AddKeyFrame(new FloatKeyFrame(3.3f, 1f, TargetProperty.opacity));
		_extraAnim.AddKeyFrame(new FloatKeyFrame(4f, 0f, TargetProperty.opacity));
	}

	/**
	 * Sets the standing text in a w x h bubble; it stays hidden or shown as it was.
	 */
	public void SetText(String text, int w, int h, boolean right) {
		_bubble.set(text, w, h, right);
	}

	public void ToggleBubble() {
		_bubbleOn = !_bubbleOn;
		showState();
	}

	/**
	 * Shows text in a w x h bubble for a few seconds in place of the standing bubble.
	 */
	public void ShowExtraBubble(String text, int w, int h, boolean right) {
		_extra.set(text, w, h, right);
		_extra.setVisible(true);
		_extraAnim.Start();
		showState();
	}

	private void showState() {
		_bubble.setVisible(_bubbleOn && !_extra.isVisible());
	}

	@Override
	public void update(float dt) {
		_extraAnim.Update(dt);
	}

	@Override
	public void onMouseEvent(int awtId, int mouseButton) {
		if (awtId == MouseEvent.MOUSE_RELEASED)
			ToggleBubble();
	}

	private class ExtraDone implements IAnimationCompleteCallback {
		public void OnComplete(KeyFrameAnimation animation) {
			_extra.setVisible(false);
			showState();
		}
	}

	/**
	 * Rounded white box with black wrapped text and a tail pointing at the parrot's head.
	 */
	private static class Bubble extends ScreenElement {
		private TextBlockElement _txt;
		private boolean _right;

		Bubble(ScreenElement parent, PApplet app) {
			super(parent, app);
			_txt = new TextBlockElement(this, app, Language.getString("Font_Default"), "", 14, 1f, 1f);
			_txt.setFontColour(0, 0, 0);
			_txt.setMargin(8);
			addChild(_txt);
		}

		void set(String text, int w, int h, boolean right) {
			_right = right;
			_txt.setText(text);
			setBounds(w, h);
			// The corner nearest the parrot sits beside its head.
			setOrigin(right ? 0 : 1, 1);
			setRelativePosition(right ? 0.75f : 0.25f, 0.15f);
		}

		@Override
		public void render() {
			float a = 255 * getAbsoluteOpacity();
			float w = getWidth(), h = getHeight();
			// Tail corners at the bottom edge, near the parrot, and its tip below and towards the parrot.
			float x1 = _right ? 15 : w - 15, x2 = _right ? 35 : w - 35, tip = _right ? -20 : w + 20;
			_app.fill(255, a);
			_app.stroke(0, a);
			_app.rect(0, 0, w, h, 12);
			_app.line(x1, h, tip, h + 15);
			_app.line(x2, h, tip, h + 15);
			_app.noStroke();
			_app.triangle(x1, h - 1, x2, h - 1, tip, h + 15);
		}
	}
}
