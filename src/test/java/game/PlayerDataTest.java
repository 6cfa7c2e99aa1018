/*
 * Checks that money and complexity follow the shared game state. Moving from the default site to
 * the island changes money by exactly the difference between the island and city budgets. Each
 * listed purchase lowers money and raises complexity, and a new game restores both.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.detectorsites.CitySite;
import game.detectorsites.IslandSite;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerDataTest {
	@BeforeClass
	public static void language() {
		GameTestSupport.loadLanguage();
	}

	@Test
	public void everyPurchaseCostsMoneyAndComplexityUntilANewGame() {
		GameTestSupport.newGame();
		long cityMoney = PlayerData.getPlayerMoney();
		int complex = PlayerData.getPlayerComplex();
		PlayerData.setDetectorSite(new IslandSite());
		long money = PlayerData.getPlayerMoney();
		assertEquals(new IslandSite().getBudget() - new CitySite().getBudget(), money - cityMoney);

		Runnable[] purchases = {
				() -> OpticsVariables.LaserPower = 100,
				() -> SuspensionVariables.PendNumber = 4,
				() -> SuspensionVariables.PendLength = 2,
				() -> SuspensionVariables.PendMass = 40,
				() -> EnvironmentSystemVariables.NumberVacuumPumps = 6 };
		// Each step is compared with the values left by the previous purchase, so each change must
		// cost on top of those before it.
		for (Runnable buy : purchases) {
			buy.run();
			assertTrue(PlayerData.getPlayerMoney() < money);
			assertTrue(PlayerData.getPlayerComplex() > complex);
			money = PlayerData.getPlayerMoney();
			complex = PlayerData.getPlayerComplex();
		}
		// Only money is checked for the temperature change.
		EnvironmentSystemVariables.setTargetTemperature(77);
		assertTrue(PlayerData.getPlayerMoney() < money);

		GameTestSupport.newGame();
		assertEquals(cityMoney, PlayerData.getPlayerMoney());
		// A new game puts money back to the figure read at the start and complexity to zero.
		assertEquals(0, PlayerData.getPlayerComplex());
	}
}
