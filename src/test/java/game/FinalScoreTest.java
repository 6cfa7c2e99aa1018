package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.language.Language;

import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;
import org.junit.BeforeClass;
import org.junit.Test;

public class FinalScoreTest {

	@BeforeClass
	public static void loadLanguage() {
		new Language("game_text.xml").loadLanguage(Language.Languages.English);
	}

	/**
	 * A flat 1e-23 noise has the closed form: the integral of f^(-7/3) from 1 to 1570 Hz is
	 * 3/4 (1 - 1570^(-4/3)), giving a horizon of 6.151e25 m and a sky-averaged range of 2.722e25 m.
	 */
	@Test
	public void flatNoiseGivesClosedFormRange() {
		double d = FinalScore.getDistance(new ILine2DEquation() {
			public double computePoint(double x, int pos) {
				return 1e-23;
			}
		});
		assertEquals(2.722e25, d, 0.01 * 2.722e25);
	}

	@Test
	public void quieterDesignSeesFarther() {
		PlayerData.setToDefaults();
		EnvironmentSystemVariables.reset();
		OpticsVariables.reset();
		SuspensionVariables.reset();
		double start = FinalScore.getDistance();
		assertTrue("distance " + start, start > 1e3 && start < 1e26);

		OpticsVariables.LaserPower = 100;
		SuspensionVariables.PendNumber = 5;
		double quieter = FinalScore.getDistance();
		assertTrue("distance " + quieter, quieter > start && quieter < 1e26);
	}
}
