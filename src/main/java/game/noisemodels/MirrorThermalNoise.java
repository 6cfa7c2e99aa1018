package game.noisemodels;

import game.variables.EnvironmentSystemVariables;
import game.variables.IDetectorConstants;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

public class MirrorThermalNoise
		implements ILine2DEquation, IDetectorConstants {
	public double computePoint(double x,int pos) {
		return getMirrorThermalNoise(x);
	}

	/**
	 * Set once when the class loads and recomputed on every call, so it follows later changes to
	 * PendMass.
	 */
	private static double M_eff = 0.28F * SuspensionVariables.PendMass; //effective mirror mass 0.28 of total mirror mass

	private static double K1 = STRAIN_PER_METRE * Math.sqrt(BOLTZMANN * 4d); //coefficient for equation (Boltzmann constant * 4)

	public static double getMirrorThermalNoise(double f){ //depending on Frequency (our equation, x)
		M_eff = 0.28F * SuspensionVariables.PendMass; //effective mirror mass 0.28 of total mirror mass
		// Computed in float precision and then widened. An f of zero gives w of zero and an
		// infinite result, which the graph avoids by starting at 1 Hz.
		double w = (2f * (float) Math.PI * f); //angular frequency
		double w01 = (2f * (float) Math.PI * 5600); //unscaled resonant frequency of the test mass (in rad/s)
		// When PendMass is 23 the scaling is 1, so w01_prime stays 2π·5600 rad/s.
		double scaling = Math.pow((23F/SuspensionVariables.PendMass),0.66f); //mass scaling factor
		double w01_prime = (w01 * scaling); //scaled (mass) resonant frequency (in rad/s)
		// From here on w01 holds the squared resonant frequency.
		w01 = w01_prime * w01_prime;
		return K1  //coefficient
		* Math.sqrt(
				EnvironmentSystemVariables.getTargetTemperature() * w01 / //higher temperature results in the higher noise level
				(w * M_eff * OpticsVariables.getMirMatQ() //the mirror material quality factor is very important to the noise levels
				* (	Math.pow((w01 - (w*w)), 2) + //X^2 in equation
				(Math.pow(	(w01 / OpticsVariables.getMirMatQ()), 2))))); //Y^2 in equation
	}

}
