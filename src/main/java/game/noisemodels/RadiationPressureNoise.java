package game.noisemodels;

import game.variables.IDetectorConstants;
import game.variables.SuspensionVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * The light's power fluctuations push the mirrors: more power and lighter mirrors mean more noise,
 * falling as 1/f^2.
 */
public class RadiationPressureNoise implements ILine2DEquation, IDetectorConstants {
	public double computePoint(double x, int pos) {
		return getRadiationPressureNoise(x);
	}

	public static double getRadiationPressureNoise(double f) {
		double w = 2 * Math.PI * f;
		// Power fluctuation sqrt(2 h c P / lambda) in W/sqrt(Hz); every bounce pushes with 2/c of it.
		double force = 2 * ShotNoise.getBounces() / SPEED_OF_LIGHT
				* Math.sqrt(2 * PLANCK * SPEED_OF_LIGHT * ShotNoise.getPower() / LASER_WAVELENGTH);
		return STRAIN_PER_METRE * force / (SuspensionVariables.PendMass * w * w) / ShotNoise.getCavityRollOff(f);
	}
}
