// Stand-in for the gwoptics graph library's graph axis, written from its callers (not served by any registry).
package org.gwoptics.graphics.graph2D;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.gwoptics.ValueType;

import processing.core.PApplet;

/**
 * One axis of a Graph2D: range, linear or log scale (then tick spacing counts decades), ticks and
 * labels. Graph2D sets the range, spacing and label through its own setters.
 */
public class Axis2D {
	final boolean _vertical;
	double _min = 0, _max = 1, _tickSpacing = 0.1;
	int _minorTicks = 0, _accuracy = 2;
	String _label = "";
	private boolean _log;
	private ValueType _labelType = ValueType.DECIMAL;

	Axis2D(boolean vertical) {
		_vertical = vertical;
	}

	public void setLogarithmicAxis(boolean log) {
		_log = log;
	}

	public void setTickLabelType(ValueType type) {
		_labelType = type;
	}

	public void setMinorTicks(int count) {
		_minorTicks = count;
	}

	private double scale(double v) {
		return _log ? Math.log10(v) : v;
	}

	/** The value at fraction u (0..1) of the axis. */
	public double fromUnit(double u) {
		double s = scale(_min) + u * (scale(_max) - scale(_min));
		return _log ? Math.pow(10, s) : s;
	}

	/** Pixel offset of value v on an axis len pixels long, from the left or (y) the top; NaN or infinite if v has no place. */
	public float toPixel(double v, float len) {
		double u = (scale(v) - scale(_min)) / (scale(_max) - scale(_min));
		return (float) ((_vertical ? 1 - u : u) * len);
	}

	/** Values of the major ticks, or of the minor ticks that split each major interval evenly. */
	public List<Double> ticks(boolean minor) {
		List<Double> out = new ArrayList<Double>();
		double lo = Math.min(scale(_min), scale(_max)), hi = Math.max(scale(_min), scale(_max)), eps = 1e-6 * (hi - lo);
		for (double s = Math.floor(lo / _tickSpacing) * _tickSpacing; s <= hi + eps; s += _tickSpacing) {
			double a = _log ? Math.pow(10, s) : s, b = _log ? Math.pow(10, s + _tickSpacing) : s + _tickSpacing;
			for (int k = minor ? 1 : 0; k <= (minor ? _minorTicks : 0); k++) {
				double v = a + k * (b - a) / (_minorTicks + 1);
				if (scale(v) >= lo - eps && scale(v) <= hi + eps) out.add(v);
			}
		}
		return out;
	}

	String label(double v) {
		return _labelType == ValueType.EXPONENT ? new DecimalFormat("0.##E0").format(v).toLowerCase()
				: String.format("%." + _accuracy + "f", v);
	}

	/** Draws the axis line, ticks, tick labels and axis label at the bottom (x) or left (y) of a w by h plot. */
	void draw(PApplet app, float w, float h) {
		float off = 0;
		app.line(0, h, _vertical ? 0 : w, _vertical ? 0 : h);
		app.textAlign(_vertical ? PApplet.RIGHT : PApplet.CENTER, _vertical ? PApplet.CENTER : PApplet.TOP);
		for (int major = 0; major < 2; major++)
			for (double v : ticks(major == 0)) {
				float p = toPixel(v, _vertical ? h : w), t = 3 + 3 * major;
				if (_vertical) app.line(-t, p, 0, p);
				else app.line(p, h, p, h + t);
				if (major == 0) continue;
				String s = label(v);
				off = Math.max(off, _vertical ? app.textWidth(s) : app.textAscent() + app.textDescent());
				if (_vertical) app.text(s, -8, p);
				else app.text(s, p, h + 8);
			}
		app.pushMatrix();
		app.translate(_vertical ? -off - 14 : w / 2, _vertical ? h / 2 : h + off + 14);
		if (_vertical) app.rotate(-PApplet.HALF_PI);
		app.textAlign(PApplet.CENTER, _vertical ? PApplet.BOTTOM : PApplet.TOP);
		app.text(_label, 0, 0);
		app.popMatrix();
	}
}
