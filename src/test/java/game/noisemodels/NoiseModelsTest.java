/*
 * Checks that the noise models respond to the shared game state in the expected direction: laser
 * power, stage count and length, pumps and depth. A strong design's total noise at 100 Hz must
 * land between 1e-24 and 1e-22.
 */
package game.noisemodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameTestSupport;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class NoiseModelsTest {
	@BeforeClass
	public static void language() {
		GameTestSupport.loadLanguage();
	}

	@Before
	public void newGame() {
		// Runs before each test, since the tests change static variables that would otherwise
		// carry into the next one.
		GameTestSupport.newGame();
	}

	@Test
	public void laserPowerTradesShotNoiseForRadiationPressure() {
		OpticsVariables.LaserPower = 10;
		// Shot noise is read at 1000 Hz and radiation pressure at 10 Hz; raising power tenfold
		// must lower the first and raise the second.
		double shot = ShotNoise.getShotNoise(1000), push = RadiationPressureNoise.getRadiationPressureNoise(10);
		OpticsVariables.LaserPower = 100;
		assertTrue(ShotNoise.getShotNoise(1000) < shot);
		assertTrue(RadiationPressureNoise.getRadiationPressureNoise(10) > push);
	}

	@Test
	public void laserOffLeavesShotNoiseOnTheGraph() {
		// With laser power left at its reset value, shot noise at 100 Hz must still lie between
		// 1e-26 and 1e-16.
		double shot = ShotNoise.getShotNoise(100);
		assertTrue(shot > 1e-26 && shot < 1e-16);
	}

	@Test
	public void moreStagesFilterSeismicNoiseAboveTheResonance() {
		double one = SeismicNoise.getSeismicNoise(10);
		SuspensionVariables.PendNumber = 3;
		// At 10 Hz, going from one stage to three must cut seismic noise more than a thousandfold.
		assertTrue(SeismicNoise.getSeismicNoise(10) < one * 1e-3);
		SuspensionVariables.PendLength = 5; // resonance 0.22 Hz: no filtering at 0.1 Hz
		assertEquals(SeismicNoise.getGroundMotion(0.1) * 2 / 5000, SeismicNoise.getSeismicNoise(0.1), 1e-20);
	}

	@Test
	public void pumpsAndDepthLowerGasAndGravityGradientNoise() {
		double gas = ResidualGas.getResidualGas(), gg = GravityGradientNoise.getGravityGradientNoise(10);
		EnvironmentSystemVariables.NumberVacuumPumps = 6;
		EnvironmentSystemVariables.DetectorDepth = 300;
		// Six pumps and 300 depth together must cut residual gas more than a thousandfold and
		// gravity gradient noise at 10 Hz more than a hundredfold.
		assertTrue(ResidualGas.getResidualGas() < gas * 1e-3);
		assertTrue(GravityGradientNoise.getGravityGradientNoise(10) < gg * 0.01);
	}

	@Test
	public void goodDesignReachesTheBucket() {
		OpticsVariables.LaserPower = 200;
		OpticsVariables.MirSurfQ_losses = 1;
		OpticsVariables.MirMat_losses = 1;
		SuspensionVariables.PendMass = 40;
		SuspensionVariables.PendNumber = 4;
		SuspensionVariables.PendLength = 2;
		EnvironmentSystemVariables.NumberVacuumPumps = 8;
		EnvironmentSystemVariables.DetectorDepth = 200;
		double total = new TotalNoise().computePoint(100, 0);
		assertTrue(total > 1e-24 && total < 1e-22);
	}
}
