// Stand-in for the G4P library (guicomponents), written from its callers (not served by any registry).
package guicomponents;

import processing.core.PFont;

/**
 * The settings G4P components share; core.gui.GTextField draws with them.
 */
public class GComponent {

	/**
	 * Font of the text fields given none of their own.
	 */
	public static PFont globalFont;

	/**
	 * Colours of the text fields.
	 */
	public static GCScheme globalColor = GCScheme.getColor(null, 0);
}
