// Stand-in for the gwoptics graph library's ILine2DEquation (not served by any registry).
package org.gwoptics.graphics.graph2D.traces;

/**
 * An equation a Line2DTrace samples: y for x at sample index pos.
 */
public interface ILine2DEquation {
	public double computePoint(double x, int pos);
}
