package game.noisemodels;

import game.variables.EnvironmentSystemVariables;
import game.variables.IDetectorConstants;
import game.variables.SuspensionVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * Thermal motion of the last pendulum stage, a damped oscillator with a structural loss angle at
 * its resonance sqrt(g/l). Colder, heavier and longer pendulums are quieter.
 */
public class SuspThermalNoise implements ILine2DEquation, IDetectorConstants {
	/** Loss angle of the pendulum. */
	private static final double LOSS_ANGLE = 1e-6;

	public double computePoint(double x, int pos) {
		return getSuspThermalNoise(x);
	}

	public static double getSuspThermalNoise(double f) {
		double w = 2 * Math.PI * f;
		double w02 = GRAVITY / SuspensionVariables.PendLength; // squared resonance
		return STRAIN_PER_METRE * Math.sqrt(4 * BOLTZMANN * EnvironmentSystemVariables.getTargetTemperature() * w02 * LOSS_ANGLE
				/ (SuspensionVariables.PendMass * w * (Math.pow(w02 - w * w, 2) + w02 * w02 * LOSS_ANGLE * LOSS_ANGLE)));
	}
}
