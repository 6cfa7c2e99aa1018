package game.variables;

/**
 * Physical and detector constants the noise models share, in SI units.
 */
public interface IDetectorConstants {
	/** Arm length of the detector in metres. */
	double ARM_LENGTH = 5000;
	/** Four test masses moving independently give a strain of 2x over the arm length. */
	double STRAIN_PER_METRE = 2 / ARM_LENGTH;
	/** Laser wavelength in metres. */
	double LASER_WAVELENGTH = 1064e-9;
	double BOLTZMANN = 1.38065e-23;
	double PLANCK = 6.62607e-34;
	double HBAR = PLANCK / (2 * Math.PI);
	double SPEED_OF_LIGHT = 299792458;
	/** Newton's constant of gravitation, m^3 kg^-1 s^-2. */
	double NEWTON_G = 6.674e-11;
	/** Acceleration of gravity at the surface, m/s^2. */
	double GRAVITY = 9.81;
}
