package game.noisemodels;

import game.variables.EnvironmentSystemVariables;
import game.variables.IDetectorConstants;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * Newtonian noise: the moving ground's mass pulls on the mirrors directly, past every suspension.
 * It falls as 1/f^4 and with depth, as the surface waves die out below ground.
 */
public class GravityGradientNoise implements ILine2DEquation, IDetectorConstants {
	/** Density of the ground in kg/m^3. */
	private static final double ROCK_DENSITY = 2000;
	/** Speed of the surface waves in m/s; they fall off as exp(-2 pi f depth / speed). */
	private static final double WAVE_SPEED = 3000;

	public double computePoint(double x, int pos) {
		return getGravityGradientNoise(x);
	}

	public static double getGravityGradientNoise(double f) {
		double w = 2 * Math.PI * f;
		return STRAIN_PER_METRE * 4 * Math.PI * NEWTON_G * ROCK_DENSITY / (w * w) * SeismicNoise.getGroundMotion(f)
				* Math.exp(-w * EnvironmentSystemVariables.DetectorDepth / WAVE_SPEED);
	}
}
