package core.gui;

import core.ScreenElement;

import java.awt.event.MouseEvent;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * A horizontal slider dragged with the mouse, its value and unit shown below the track. Pressing on
 * the track or the thumb starts a drag.
 */
public class GWSlider extends AppEventElement {

	private static final int THUMB = 16;

	private final GLabel _label;
	private float _min, _max = 1, _value;
	private boolean _isInt;
	private int _ticks;
	private String _unit = "";
	private boolean _dragging;

	/**
	 * At (x, y) in pixels, width pixels wide.
	 */
	public GWSlider(ScreenElement parent, PApplet app, int x, int y, int width) {
		super(parent, app, false);
		setPosition(x, y);
		_label = new GLabel(this, app, "", 0.5f, 1, width);
		_label.setOrigin(0.5f, 1);
		_label.setTextAlign(4);
		addChild(_label);
		setBounds(width, THUMB + _label.getHeight());
	}

	/**
	 * Integer values from min to max, starting at init.
	 */
	public void setLimits(int init, int min, int max) {
		setLimits(init, min, max, true);
	}

	public void setLimits(float init, float min, float max) {
		setLimits(init, min, max, false);
	}

	private void setLimits(float init, float min, float max, boolean isInt) {
		_min = min;
		_max = max;
		_isInt = isInt;
		setValue(init);
	}

	/**
	 * Keeps the value in the limits, on a tick when there are ticks, whole for integer limits.
	 */
	private void setValue(float v) {
		v = PApplet.constrain(v, _min, _max);
		if (_ticks > 0) {
			float step = (_max - _min) / _ticks;
			v = _min + Math.round((v - _min) / step) * step;
		} else if (_isInt) {
			v = Math.round(v);
		}
		_value = v;
		_label.setText((v == Math.round(v) ? String.valueOf(Math.round(v)) : PApplet.nf(v, 0, 1)) + _unit);
	}

	public int getValue() {
		return Math.round(_value);
	}

	public float getValuef() {
		return _value;
	}

	public float getMaxValue() {
		return _max;
	}

	/**
	 * Splits the range into n steps the value snaps to.
	 */
	public void setTickCount(int n) {
		_ticks = n;
		setValue(_value);
	}

	/**
	 * Shown right after the value.
	 */
	public void setUnit(String unit) {
		_unit = unit;
		setValue(_value);
	}

	public void setFont(String name, int size) {
		_label.setFont(name, size);
		setHeight(THUMB + _label.getHeight());
	}

	/**
	 * Colour of the value, components in 0..255.
	 */
	public void setFontColour(float r, float g, float b) {
		_label.setColour(r / 255, g / 255, b / 255);
	}

	@Override
	public void mouseEvent(MouseEvent e) {
		int id = e.getID();
		if (id == MouseEvent.MOUSE_RELEASED) {
			_dragging = false;
		} else if (isLive()) {
			PVector p = toLocal(e.getX(), e.getY());
			if (id == MouseEvent.MOUSE_PRESSED)
				_dragging = p.x >= -THUMB / 2 && p.x <= getWidth() + THUMB / 2 && p.y >= 0 && p.y <= THUMB;
			if (_dragging && (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED))
				setValue(_min + p.x / getWidth() * (_max - _min));
		}
	}

	@Override
	public void render() {
		float a = 255 * getAbsoluteOpacity(), w = getWidth(), y = THUMB / 2;
		_app.stroke(150, a);
		_app.strokeWeight(1);
		for (int i = 0; _ticks > 0 && i <= _ticks; i++)
			_app.line(i * w / _ticks, y - 5, i * w / _ticks, y + 5);
		_app.strokeWeight(4);
		_app.line(0, y, w, y);
		_app.strokeWeight(1);
		_app.stroke(60, a);
		_app.fill(235, a);
		_app.ellipseMode(PApplet.CENTER);
		_app.ellipse((_value - _min) / (_max - _min) * w, y, THUMB, THUMB);
	}
}
