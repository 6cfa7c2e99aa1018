package core;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * An image, loaded through the ResourceManager in loadResources; its bounds are the image's.
 */
public class ImageElement extends ScreenElement {

	private String _file;
	private PImage _img;

	public ImageElement(String file, ScreenElement parent, PApplet app) {
		super(parent, app);
		_file = file;
	}

	@Override
	public void loadResources() {
		setImage(ResourceManager.LoadImage(_file));
	}

	public void setImage(PImage img) {
		_img = img;
		setBounds(img.width, img.height);
	}

	@Override
	public void render() {
		if (_img != null)
			_app.image(_img, 0, 0);
	}
}
