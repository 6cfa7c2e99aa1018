// Stand-in for the gwoptics graph library's GridBackground, written from its callers (not served by any registry).
package org.gwoptics.graphics.graph2D.backgrounds;

import org.gwoptics.graphics.GWColour;
import org.gwoptics.graphics.graph2D.Axis2D;

import processing.core.PApplet;

/**
 * Fills the plot area and draws grid lines at the major ticks of both axes.
 */
public class GridBackground {
	private final GWColour _grid, _back;

	public GridBackground(GWColour gridColour, GWColour backColour) {
		_grid = gridColour;
		_back = backColour;
	}

	/** Draws the background of a w by h plot area whose top-left corner is at the origin. */
	public void draw(PApplet app, Axis2D x, Axis2D y, float w, float h) {
		app.noStroke();
		app.fill(_back.toInt());
		app.rect(0, 0, w, h);
		app.stroke(_grid.toInt());
		app.strokeWeight(1);
		for (double v : x.ticks(false)) {
			float p = x.toPixel(v, w);
			app.line(p, 0, p, h);
		}
		for (double v : y.ticks(false)) {
			float p = y.toPixel(v, h);
			app.line(0, p, w, p);
		}
	}
}
