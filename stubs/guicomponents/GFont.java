// Stand-in for the G4P library (guicomponents), written from its callers (not served by any registry).
package guicomponents;

import processing.core.PApplet;
import processing.core.PFont;

public class GFont {

	public static PFont getFont(PApplet app, String name, int size) {
		return app.createFont(name, size);
	}
}
