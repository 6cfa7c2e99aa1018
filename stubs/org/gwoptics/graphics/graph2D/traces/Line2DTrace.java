// Stand-in for the gwoptics graph library's Line2DTrace, written from its callers (not served by any registry).
package org.gwoptics.graphics.graph2D.traces;

import org.gwoptics.graphics.GWColour;
import org.gwoptics.graphics.graph2D.Axis2D;
import org.gwoptics.graphics.graph2D.Graph2D;

import processing.core.PApplet;

/**
 * A line through an equation's values, sampled along the graph's x axis by generate().
 */
public class Line2DTrace {
	private static final int POINTS = 200;
	private final ILine2DEquation _equation;
	private final double[] _x = new double[POINTS], _y = new double[POINTS];
	private GWColour _colour = new GWColour(0);
	private float _lineWidth = 1;
	private Graph2D _graph;

	public Line2DTrace(ILine2DEquation equation) {
		_equation = equation;
	}

	public void setTraceColour(int r, int g, int b) {
		_colour = new GWColour(r, g, b);
	}

	public void setLineWidth(float width) {
		_lineWidth = width;
	}

	/** Called by Graph2D.addTrace: the trace samples and draws on this graph's axes. */
	public void setGraph(Graph2D graph) {
		_graph = graph;
	}

	/** Samples the equation at points spread evenly along the x axis (by decades on a log axis). */
	public void generate() {
		for (int i = 0; i < POINTS; i++) {
			_x[i] = _graph.getXAxis().fromUnit(i / (POINTS - 1.0));
			_y[i] = _equation.computePoint(_x[i], i);
		}
	}

	/**
	 * Draws the samples as a polyline cut to the w by h plot area. A point with no place on the
	 * axes (not finite, or not positive on a log axis) breaks the line.
	 */
	public void draw(PApplet app, float w, float h) {
		Axis2D xa = _graph.getXAxis(), ya = _graph.getYAxis();
		app.stroke(_colour.toInt());
		app.strokeWeight(_lineWidth);
		app.noFill();
		boolean open = false;
		for (int i = 1; i < POINTS; i++) {
			double x0 = xa.toPixel(_x[i - 1], w), y0 = ya.toPixel(_y[i - 1], h);
			double dx = xa.toPixel(_x[i], w) - x0, dy = ya.toPixel(_y[i], h) - y0, t0 = 0, t1 = 1;
			boolean shown = Double.isFinite(x0 + y0 + dx + dy);
			// Liang-Barsky: cut the segment to the part inside the plot area
			double[] p = {-dx, dx, -dy, dy}, q = {x0, w - x0, y0, h - y0};
			for (int k = 0; k < 4 && shown; k++) {
				if (p[k] < 0) t0 = Math.max(t0, q[k] / p[k]);
				else if (p[k] > 0) t1 = Math.min(t1, q[k] / p[k]);
				shown = t0 <= t1 && (p[k] != 0 || q[k] >= 0);
			}
			if (shown && !open) {
				app.beginShape();
				app.vertex((float) (x0 + t0 * dx), (float) (y0 + t0 * dy));
				open = true;
			}
			if (shown) app.vertex((float) (x0 + t1 * dx), (float) (y0 + t1 * dy));
			if (open && (!shown || t1 < 1)) {
				app.endShape();
				open = false;
			}
		}
		if (open) app.endShape();
	}
}
