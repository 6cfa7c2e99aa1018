package pages.environmentsubsystem;

import core.ImageElement;
import core.ScreenElement;

import processing.core.PApplet;

/**
 * The vacuum tank picture drawn behind the vacuum and cooling panels.
 */
public class VacuumTank extends ImageElement {

	public VacuumTank(ScreenElement parent, PApplet app) {
		super("vacuumtank.png", parent, app);
	}
}
