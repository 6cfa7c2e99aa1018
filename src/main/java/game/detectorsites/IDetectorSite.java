package game.detectorsites;

/**
 * A place the detector can be built. Ratings are stars, 1 to 5, more being better.
 */
public interface IDetectorSite {
	public String getName();

	public String getDescription();

	/** How quiet the ground is. */
	public int getNoiseRating();

	public int getBudgetRating();

	/** How much help and infrastructure is at hand. */
	public int getSupportRating();

	/** The most complexity the team at this site can handle. */
	public float getComplexometerCredits();

	/** The money the player starts with here. */
	public long getBudget();

	/** Ground displacement in m/sqrt(Hz) at 1 Hz; it falls as 1/f^2 above. */
	public double getGroundNoise();
}
