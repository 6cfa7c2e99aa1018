package game;

import game.detectorsites.CitySite;
import game.detectorsites.IDetectorSite;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

/**
 * The player's game: names, the chosen site with its budget, and the money and complexity left
 * after what the subsystems cost.
 */
public final class PlayerData {
	public static String PlayerName;
	public static String DetectorName;
	public static IDetectorSite DetectorSite;
	/** The chosen site's budget. */
	public static long InitialPlayerMoney;
	/** Place on the high-score table; 0 until a score is saved. */
	public static int PlayerHighScorePosition;

	public static void setToDefaults() {
		PlayerName = "";
		DetectorName = "";
		setDetectorSite(new CitySite());
		PlayerHighScorePosition = 0;
	}

	/** Picks the site and starts the player with its budget. */
	public static void setDetectorSite(IDetectorSite site) {
		DetectorSite = site;
		InitialPlayerMoney = site.getBudget();
	}

	/** The initial money less optics, suspension and environment costs, each as the budget panel shows it. */
	public static long getPlayerMoney() {
		return InitialPlayerMoney - Math.round(OpticsVariables.getOpticsCosts()) - SuspensionVariables.getPendCost()
				- (long) (EnvironmentSystemVariables.getVacuumCosts() + EnvironmentSystemVariables.getCoolingCosts()
						+ EnvironmentSystemVariables.DepthCosts);
	}

	public static int getPlayerComplex() {
		return (int) (OpticsVariables.getLaserComplex() + OpticsVariables.getSurfQComplex() + OpticsVariables.getMirMatComplex()
				+ EnvironmentSystemVariables.CoolingComplex + EnvironmentSystemVariables.DepthComplex
				+ EnvironmentSystemVariables.getVacuumComplex() + SuspensionVariables.getPendComplex());
	}
}
