package core.animation;

import core.ScreenElement;
import core.animation.keyframes.KeyFrame;

import java.util.ArrayList;

/**
 * Drives properties of its target elements through keyframes over time. Update(dt) advances a
 * running animation; a run ends at the last keyframe's time (a looping run starts again there).
 * The callbacks fire at each end. Before the first keyframe's time the first value holds.
 */
public class KeyFrameAnimation {
	private final boolean _loop;
	private final ArrayList<KeyFrame> _frames = new ArrayList<KeyFrame>();
	private final ArrayList<ScreenElement> _targets = new ArrayList<ScreenElement>();
	private final ArrayList<IAnimationCompleteCallback> _callbacks = new ArrayList<IAnimationCompleteCallback>();
	private float _time;
	private boolean _running;

	public KeyFrameAnimation() {
		this(false);
	}

	public KeyFrameAnimation(boolean loop) {
		_loop = loop;
	}

	public KeyFrameAnimation(boolean loop, ScreenElement target) {
		this(loop, target, null);
	}

	public KeyFrameAnimation(boolean loop, ScreenElement target, IAnimationCompleteCallback callback) {
		this(loop);
		if (target != null)
			AddTargetObject(target);
		if (callback != null)
			addCallback(callback);
	}

	/**
	 * Keeps the keyframes ordered by time; a keyframe at the same time goes after those already
	 * there.
	 */
	public void AddKeyFrame(KeyFrame frame) {
		int i = _frames.size();
		while (i > 0 && _frames.get(i - 1).time > frame.time)
			i--;
		_frames.add(i, frame);
	}

	public void AddTargetObject(ScreenElement target) {
		_targets.add(target);
	}

	public void addCallback(IAnimationCompleteCallback callback) {
		_callbacks.add(callback);
	}

	public void Start() {
		_time = 0;
		_running = true;
		apply();
		if (getLength() <= 0)
			finish();
	}

	public void Stop() {
		_running = false;
	}

	public void Reset() {
		_time = 0;
		apply();
	}

	public boolean isRunning() {
		return _running;
	}

	public void Update(float dt) {
		if (!_running)
			return;

		float len = getLength();
		_time += dt;
		if (_time < len) {
			apply();
			return;
		}

		if (_loop) {
			_time %= len;
			apply();
			fireCallbacks();
		} else {
			_time = len;
			apply();
			finish();
		}
	}

	/**
	 * A copy with the same keyframes and loop setting; the targets and callbacks only when asked.
	 */
	public KeyFrameAnimation duplicate(boolean copyTargets, boolean copyCallbacks) {
		KeyFrameAnimation copy = new KeyFrameAnimation(_loop);
		copy._frames.addAll(_frames);
		if (copyTargets)
			copy._targets.addAll(_targets);
		if (copyCallbacks)
			copy._callbacks.addAll(_callbacks);
		return copy;
	}

	private float getLength() {
		return _frames.isEmpty() ? 0 : _frames.get(_frames.size() - 1).time;
	}

	private void finish() {
		_running = false;
		fireCallbacks();
	}

	private void fireCallbacks() {
		for (IAnimationCompleteCallback cb : new ArrayList<IAnimationCompleteCallback>(_callbacks))
			cb.OnComplete(this);
	}

	/**
	 * Applies, for each property, the segment of its keyframes that holds the current time.
	 */
	private void apply() {
		for (TargetProperty p : TargetProperty.values()) {
			KeyFrame from = null, to = null;
			for (KeyFrame k : _frames) {
				if (k.property != p)
					continue;
				if (from == null || k.time <= _time) {
					from = k;
				} else {
					to = k;
					break;
				}
			}
			if (from == null)
				continue;

			float t = 0;
			if (to != null && _time > from.time) {
				t = (_time - from.time) / (to.time - from.time);
				if (from.easing != null)
					t = from.easing.ease(t);
			}
			for (ScreenElement e : _targets)
				from.apply(e, to == null ? from : to, t);
		}
	}
}
