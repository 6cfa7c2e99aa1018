// Stand-in for the gwoptics graph library's Graph2D, written from its callers (not served by any registry).
package org.gwoptics.graphics.graph2D;

import java.util.ArrayList;
import java.util.List;

import org.gwoptics.graphics.GWColour;
import org.gwoptics.graphics.graph2D.backgrounds.GridBackground;
import org.gwoptics.graphics.graph2D.traces.Line2DTrace;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PVector;

/**
 * A width by height plot with an x and a y axis, a background and line traces, drawn with the
 * applet at `position` in the current transform (top-left corner of the plot area).
 */
public class Graph2D {
	public PVector position = new PVector();
	private final PApplet _app;
	private final int _width, _height;
	private final Axis2D _x = new Axis2D(false), _y = new Axis2D(true);
	private final List<Line2DTrace> _traces = new ArrayList<Line2DTrace>();
	private final PFont _font;
	private GWColour _axisColour = new GWColour(0), _fontColour = new GWColour(0);
	private GridBackground _background;

	/** The last argument is kept for the callers; this stand-in does not use it. */
	public Graph2D(PApplet app, int width, int height, boolean unused) {
		_app = app;
		_width = width;
		_height = height;
		_font = app.createFont("SansSerif", 12);
	}

	public void setAxisColour(int r, int g, int b) { _axisColour = new GWColour(r, g, b); }
	public void setFontColour(int r, int g, int b) { _fontColour = new GWColour(r, g, b); }
	public void setXAxisTickSpacing(float spacing) { _x._tickSpacing = spacing; }
	public void setYAxisTickSpacing(float spacing) { _y._tickSpacing = spacing; }
	public void setXAxisMinorTicks(int count) { _x._minorTicks = count; }
	public void setYAxisMinorTicks(int count) { _y._minorTicks = count; }
	public void setXAxisMin(float min) { _x._min = min; }
	public void setXAxisMax(float max) { _x._max = max; }
	public void setYAxisMin(float min) { _y._min = min; }
	public void setYAxisMax(float max) { _y._max = max; }
	public void setXAxisLabel(String label) { _x._label = label; }
	public void setYAxisLabel(String label) { _y._label = label; }
	public void setXAxisLabelAccuracy(int digits) { _x._accuracy = digits; }
	public Axis2D getXAxis() { return _x; }
	public Axis2D getYAxis() { return _y; }
	public void setBackground(GridBackground background) { _background = background; }

	public void addTrace(Line2DTrace trace) {
		_traces.add(trace);
		trace.setGraph(this);
	}

	/** Draws background, traces (as last generated) and axes. */
	public void draw() {
		_app.pushStyle();
		_app.pushMatrix();
		_app.translate(position.x, position.y);
		if (_background != null) _background.draw(_app, _x, _y, _width, _height);
		for (Line2DTrace t : _traces)
			t.draw(_app, _width, _height);
		_app.stroke(_axisColour.toInt());
		_app.strokeWeight(1);
		_app.fill(_fontColour.toInt());
		_app.textFont(_font);
		_x.draw(_app, _width, _height);
		_y.draw(_app, _width, _height);
		_app.popMatrix();
		_app.popStyle();
	}
}
