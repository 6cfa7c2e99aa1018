package game.noisemodels;

import game.PlayerData;
import game.variables.IDetectorConstants;
import game.variables.SuspensionVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * Ground motion of the site passed down the pendulum chain: above its resonance f0 each stage lets
 * through (f0/f)^2 of it.
 */
public class SeismicNoise implements ILine2DEquation, IDetectorConstants {
	public double computePoint(double x, int pos) {
		return getSeismicNoise(x);
	}

	/** Ground displacement of the site in m/sqrt(Hz), falling as 1/f^2. */
	static double getGroundMotion(double f) {
		return PlayerData.DetectorSite.getGroundNoise() / (f * f);
	}

	public static double getSeismicNoise(double f) {
		double w = 2 * Math.PI * f;
		double stage = Math.min(1, GRAVITY / SuspensionVariables.PendLength / (w * w));
		return STRAIN_PER_METRE * getGroundMotion(f) * Math.pow(stage, SuspensionVariables.PendNumber);
	}
}
