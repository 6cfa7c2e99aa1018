// Stand-in for the G4P library (guicomponents), written from its callers (not served by any registry).
package guicomponents;

/**
 * G4P's switches for drawing its components. The one component the game uses, core.gui.GTextField,
 * is drawn by its page, so there is nothing for G4P to draw.
 */
public class G4P {

	public static void disableAutoDraw() {
	}

	public static void draw() {
	}
}
