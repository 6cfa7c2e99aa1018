package game.detectorsites;

/** Next to a city: noisy ground, good funding and the most support. */
public class CitySite extends SiteBase {
	public CitySite() {
		super("City", 1, 4, 5, 180000000L, 1e-6, 40);
	}
}
