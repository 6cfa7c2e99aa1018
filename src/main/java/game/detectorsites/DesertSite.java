package game.detectorsites;

/** In a desert: the quietest ground, a fair budget and hardly any support. */
public class DesertSite extends SiteBase {
	public DesertSite() {
		super("Desert", 5, 3, 1, 150000000L, 3e-9, 22);
	}
}
