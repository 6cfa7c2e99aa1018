package game.detectorsites;

/** On an island: ocean waves shake the ground, the budget is the largest. */
public class IslandSite extends SiteBase {
	public IslandSite() {
		super("Island", 3, 5, 3, 220000000L, 1e-7, 32);
	}
}
