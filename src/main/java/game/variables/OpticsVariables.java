/*
 * Keeps the optics settings as shared static state and turns them into build costs, complexity
 * scores and a mirror quality factor. Costs and quality also read the pendulum mass and the target
 * temperature from the suspension and environment settings, so their results move with those
 * values too. reset restores the defaults.
 */
package game.variables;

import core.language.Language;

import utils.Interpolator;

public final class OpticsVariables {
	public static float LaserPower = 0;
	public static float MaxLaserPower = 200;

	public static float	Maxmirror_SurfQ		= 500;
	public static float	mirror_SurfQ		= 500; 																					// 500
	/**
	 * This uses float division. At a quality of 500 it comes to about 0.1. It is recomputed only
	 * here and in reset.
	 */
	public static float	MirSurfQ_losses		= -(mirror_SurfQ / 499) * 0.90f + 1.0018036f;
	public static double	MirMat_losses		= 0.4;
	public static String	mirror_material	= Language.getString("Fused_Silica");

	/**
	 * Each material pairs x and y arrays index by index. getMirMatQ interpolates them linearly at
	 * the target temperature.
	 */
	private final static double[]	_fused_silicaLoss_x	= { 1, 35, 90, 150, 200, 250, 300 };
	private final static double[]	_fused_silicaLoss_y	= { 1.00E-03, 0.7e-3, 1.00E-04, 0.003e-3, 0.0003e-3, 0.00015e-3, 0.00015e-3 };

	private final static double[]	_siliconLoss_x			= { 1, 32, 40, 270, 300 };
	private final static double[]	_siliconLoss_y			= { 1.40E-09, 0.015e-6, 0.0075e-6, 0.045e-6, 0.07e-6 };
	
	private final static double[]	_glassLoss_x			= { 1, 300 };
	private final static double[]	_glassLoss_y			= { 1.00E-03, 1.00E-03 };

	private final static double[]	_sapphireLoss_x		= { 1, 25, 80, 105, 230, 300 };
	private final static double[]	_sapphireLoss_y		= { 1.40E-09, 0.025e-6, 0.007e-6, 0.012e-6, 0.016e-6, 0.1e-6 };

	public static final int getLaserCosts() {
		if (LaserPower == 0)
			return 0;

		// Cost grows with the square of the power fraction: 100 of 200 gives 47000 + 6250000 =
		// 6297000. Zero power returns early, so the 47000 base does not apply.
		return (int) Math.round(47000 + 25000000.0 * LaserPower * LaserPower / MaxLaserPower / MaxLaserPower);
	}

	public static final int getSurfCosts() {
		// Cost is the cube of the current surface loss minus the cube at Maxmirror_SurfQ, scaled
		// by mass to the two-thirds power. At the default 500 both terms match and the cost is 0.
		return (int) Math.round(Math.pow(SuspensionVariables.PendMass, 2.f / 3.f)
				* (Math.pow(MirSurfQ_losses, 3) / 25.0 * 80000000
						- Math.pow(-(Maxmirror_SurfQ / 499.0f) * 0.90f + 1.0018036f, 3) / 25.0 * 80000000));
	}

	public static final int getMirMatCosts() {
		if (mirror_material == "")
			return 0;

		double ret;
		
		if (mirror_material.equalsIgnoreCase(Language.getString("Fused_Silica"))) {
			// Each material has a base plus a term in (PendMass/100) squared. For example, a mass
			// of 40 gives 1500000 + 28500000 * 0.16 = 6060000.
			ret = 1500000 + 28500000 * Math.pow(SuspensionVariables.PendMass/100.0f, 2);
		} else if (mirror_material.equalsIgnoreCase(Language.getString("Silicon"))) {
			ret = 2000000 + 38000000 * Math.pow(SuspensionVariables.PendMass/100.0f, 2);
		} else if (mirror_material.equalsIgnoreCase(Language.getString("Glass"))) {
			ret = 500000 + 9500000 * Math.pow(SuspensionVariables.PendMass/100.0f, 2);
		} else if (mirror_material.equalsIgnoreCase(Language.getString("Sapphire"))) {
			ret = 4000000 + 120000000 * Math.pow(SuspensionVariables.PendMass/100.0f, 2);
		} else {
			throw new RuntimeException("Material type not valid: " + mirror_material);
		}
		
		
		return (int) Math.round(ret);
	}

	public static final double getOpticsCosts() {
		return getLaserCosts() + getSurfCosts() + getMirMatCosts();
	}

	public static final int getLaserComplex() {
		// At the maximum power of 200 this gives 20.
		return (int) Math.floor(LaserPower / 10.0f);
	}

	public static final int getSurfQComplex() {
		// At the default 500 this is 1 + floor(-0.9) = 0. It reaches 1 at a quality of 50.
		return (int) (1 + Math.floor((50 - mirror_SurfQ) / 500.0f));
	}

	public static final int getMirMatComplex() {
		return (int) Math.round(MirMat_losses);
	}

	public static final double getMirMatQ() {
		// Quality is the reciprocal of the loss interpolated at the target temperature. The flat
		// glass table gives 1000 at any temperature.
		if (mirror_material == Language.getString("Fused_Silica"))
			return 1.0 / Interpolator.interpLinear(_fused_silicaLoss_x, _fused_silicaLoss_y, new double[] { EnvironmentSystemVariables.getTargetTemperature() })[0];
		else if (mirror_material == Language.getString("Silicon"))
			return 1.0 / Interpolator.interpLinear(_siliconLoss_x, _siliconLoss_y, new double[] { EnvironmentSystemVariables.getTargetTemperature() })[0];
		else if (mirror_material == Language.getString("Glass"))
			return 1.0 / Interpolator.interpLinear(_glassLoss_x, _glassLoss_y, new double[] { EnvironmentSystemVariables.getTargetTemperature() })[0];
		else if (mirror_material == Language.getString("Sapphire"))
			return 1.0 / Interpolator.interpLinear(_sapphireLoss_x, _sapphireLoss_y, new double[] { EnvironmentSystemVariables.getTargetTemperature() })[0];
		else
			throw new RuntimeException("Unknown mirror material");
	}
	
	public static void reset(){
		LaserPower			= 0;
		mirror_SurfQ		= 500;
		// This uses the same formula as the field initialiser, so the loss matches the restored
		// quality.
		MirSurfQ_losses		= -(mirror_SurfQ / 499) * 0.90f + 1.0018036f;
		MirMat_losses		= 0.4;
		mirror_material		= Language.getString("Fused_Silica");
	}
}
