package game.variables;

/**
 * The environment subsystem: detector depth, vacuum pumps and cooling. The environment pages write
 * the choices and the depth's cost and complexity; the costs of the pumps and of the cooling and
 * the pressure follow from the choices here.
 */
public final class EnvironmentSystemVariables {
	/** Pressure in the tubes with no pumps, in pascal. */
	public static final double AtmospherePressure = 101325;
	public static final int MaxVacuumPumps = 10;
	/** Deepest the detector can be built, in metres. */
	public static final int MaxDetectorDepth = 1000;
	private static final float AmbientTemperature = 300;
	/** Each pump lowers the pressure tenfold this many times: all ten reach about 1e-7 Pa. */
	private static final double PumpDecades = 1.2;

	public static int NumberVacuumPumps;
	public static int DetectorDepth;
	public static double DepthCosts;
	public static double DepthComplex;
	public static double CoolingComplex;
	private static float TargetTemperature;

	static {
		reset();
	}

	public static float getAmbientTemperature() {
		return AmbientTemperature;
	}

	/** Temperature of the test masses in kelvin. */
	public static float getTargetTemperature() {
		return TargetTemperature;
	}

	public static void setTargetTemperature(float temperature) {
		TargetTemperature = temperature;
	}

	public static double getPressure() {
		return AtmospherePressure * Math.pow(10, -PumpDecades * NumberVacuumPumps);
	}

	public static double getVacuumCosts() {
		return 4.5e6 * NumberVacuumPumps;
	}

	/** One complexity point for every two pumps. */
	public static int getVacuumComplex() {
		return NumberVacuumPumps / 2;
	}

	/** Grows with the log of how far below ambient the target is: nothing at ambient, about 85 million at 1 K. */
	public static double getCoolingCosts() {
		return 15e6 * Math.log(AmbientTemperature / TargetTemperature);
	}

	/** Back to the start of a game: on the surface, no pumps, no cooling. */
	public static void reset() {
		NumberVacuumPumps = 0;
		DetectorDepth = 0;
		DepthCosts = 0;
		DepthComplex = 0;
		CoolingComplex = 0;
		TargetTemperature = AmbientTemperature;
	}
}
