package game.detectorsites;

/** Under a mountain: quiet rock, a small budget and little support. */
public class MountainSite extends SiteBase {
	public MountainSite() {
		super("Mountain", 4, 2, 2, 120000000L, 1e-8, 28);
	}
}
