package pages.gamesetup.elements;

import core.ResourceManager;
import core.ScreenElement;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * A rating shown as a row of five stars, the first ones filled.
 */
public class LocationStars extends ScreenElement {

	private PImage _full, _empty;
	private int _stars = 0;

	public LocationStars(ScreenElement parent, PApplet app) {
		super(parent, app);
	}

	@Override
	public void loadResources() {
		_full = ResourceManager.LoadImage("star.png");
		_empty = ResourceManager.LoadImage("star_empty.png");
		setBounds(5 * _full.width, _full.height);
	}

	/**
	 * @param stars how many of the five stars are filled
	 */
	public void setStars(int stars) {
		_stars = stars;
	}

	@Override
	public void render() {
		for (int i = 0; i < 5; i++)
			_app.image(i < _stars ? _full : _empty, i * _full.width, 0);
	}
}
