/*
 * Holds a detector site's fixed data, set once in the constructor and returned unchanged by the
 * getters; subclasses such as the city site pass their own numbers to it. Only the name and
 * description are looked up on each call, in the current language, from strings built from the
 * site's key.
 */
package game.detectorsites;

import core.language.Language;

/**
 * A site made of its data. Its name and description are the language strings Site_KEY_name and
 * Site_KEY_desc.
 */
public abstract class SiteBase implements IDetectorSite {
	private final String _key;
	private final int _noiseRating, _budgetRating, _supportRating;
	private final long _budget;
	private final double _groundNoise;
	private final float _credits;

	protected SiteBase(String key, int noiseRating, int budgetRating, int supportRating, long budget, double groundNoise, float credits) {
		_key = key;
		_noiseRating = noiseRating;
		_budgetRating = budgetRating;
		_supportRating = supportRating;
		_budget = budget;
		_groundNoise = groundNoise;
		_credits = credits;
	}

	public String getName() {
		// For the key "City" this looks up Site_City_name.
		return Language.getString("Site_" + _key + "_name");
	}

	public String getDescription() {
		return Language.getString("Site_" + _key + "_desc");
	}

	public int getNoiseRating() {
		return _noiseRating;
	}

	public int getBudgetRating() {
		return _budgetRating;
	}

	public int getSupportRating() {
		return _supportRating;
	}

	public float getComplexometerCredits() {
		return _credits;
	}

	public long getBudget() {
		return _budget;
	}

	public double getGroundNoise() {
		return _groundNoise;
	}
}
