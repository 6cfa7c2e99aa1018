package game.noisemodels;

import game.variables.EnvironmentSystemVariables;
import game.variables.IDetectorConstants;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * Gas molecules crossing the beam scatter its phase: the same at every frequency, growing with the
 * square root of the pressure.
 */
public class ResidualGas implements ILine2DEquation, IDetectorConstants {
	/** Displacement noise in m/sqrt(Hz) per square root of a pascal. */
	private static final double GAS_COEFF = 3.2e-18;

	public double computePoint(double x, int pos) {
		return getResidualGas();
	}

	public static double getResidualGas() {
		return GAS_COEFF * Math.sqrt(EnvironmentSystemVariables.getPressure()) / ARM_LENGTH;
	}
}
