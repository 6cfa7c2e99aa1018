package game.noisemodels;

import game.variables.IDetectorConstants;
import game.variables.OpticsVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

/**
 * Photon counting noise of the laser light, lowered by more power and by arm cavities that keep
 * the light bouncing longer, up to their cavity pole.
 */
public class ShotNoise implements ILine2DEquation, IDetectorConstants {
	/** Power in W the noise is worked out for while the laser is off, so it stays finite. */
	static final double MIN_POWER = 0.1;

	public double computePoint(double x, int pos) {
		return getShotNoise(x);
	}

	/** Laser power in W, never below MIN_POWER. */
	static double getPower() {
		return Math.max(OpticsVariables.LaserPower, MIN_POWER);
	}

	/** Bounces of the light in each arm: 100 with the smoothest mirrors of a lossless material, 4 at worst. */
	static double getBounces() {
		return 100 * OpticsVariables.MirSurfQ_losses * OpticsVariables.MirMat_losses;
	}

	/** The arm cavities answer less above their pole c/(2 pi L N). */
	static double getCavityRollOff(double f) {
		double pole = SPEED_OF_LIGHT / (2 * Math.PI * ARM_LENGTH * getBounces());
		return Math.sqrt(1 + (f / pole) * (f / pole));
	}

	public static double getShotNoise(double f) {
		return Math.sqrt(HBAR * SPEED_OF_LIGHT * LASER_WAVELENGTH / (2 * Math.PI * getPower()))
				/ (ARM_LENGTH * getBounces()) * getCavityRollOff(f);
	}
}
