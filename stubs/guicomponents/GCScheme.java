// Stand-in for the G4P library (guicomponents), written from its callers (not served by any registry).
package guicomponents;

import processing.core.PApplet;

/**
 * A colour scheme (ARGB ints) of the text fields, derived from a base colour: 0 blue, 1 green,
 * 2 red, 3 grey, 4 yellow, 5 cyan, 6 purple.
 */
public class GCScheme {

	private static final int[] BASE = { 0xFF3060C0, 0xFF309040, 0xFFC03030, 0xFF808080, 0xFFC0A020, 0xFF2090A0,
			0xFF8040B0 };

	public final int backColor, textColor, borderColor, cursorColor;

	private GCScheme(int base) {
		backColor = PApplet.lerpColor(base, 0xFFFFFFFF, 0.85f, PApplet.RGB);
		textColor = PApplet.lerpColor(base, 0xFF000000, 0.8f, PApplet.RGB);
		borderColor = base;
		cursorColor = PApplet.lerpColor(base, 0xFF000000, 0.4f, PApplet.RGB);
	}

	/**
	 * The scheme of the given number; the applet is not needed here.
	 */
	public static GCScheme getColor(PApplet app, int scheme) {
		return new GCScheme(BASE[scheme % BASE.length]);
	}
}
