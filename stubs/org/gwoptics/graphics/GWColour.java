// Stand-in for the gwoptics graph library's GWColour, written from its callers (not served by any registry).
package org.gwoptics.graphics;

/**
 * A colour with components in 0..255.
 */
public class GWColour {
	public float R, G, B, A = 255;

	public GWColour(float r, float g, float b) {
		R = r;
		G = g;
		B = b;
	}

	public GWColour(float gray) {
		this(gray, gray, gray);
	}

	/** The colour as a Processing ARGB int, for fill and stroke. */
	public int toInt() {
		return (int) A << 24 | (int) R << 16 | (int) G << 8 | (int) B;
	}
}
