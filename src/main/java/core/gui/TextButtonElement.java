package core.gui;

import core.ScreenElement;

import org.gwoptics.graphics.GWColour;

import processing.core.PApplet;

/**
 * A button with a caption centred on it, coloured by the button's look.
 */
public class TextButtonElement extends ButtonElement {

	private final GLabel _caption;
	private final GWColour[] _colours = { new GWColour(255), new GWColour(255), new GWColour(255) };

	public TextButtonElement(ScreenElement parent, PApplet app, String normal, String hover, String clicked, String text) {
		this(parent, app, normal, hover, clicked, null, text);
	}

	public TextButtonElement(ScreenElement parent, PApplet app, String normal, String hover, String clicked,
			String clickSound, String text) {
		super(parent, app, normal, hover, clicked, clickSound);
		_caption = new GLabel(this, app, text, 0.5f, 0.5f, 0);
		_caption.setOrigin(0.5f, 0.5f);
		addChild(_caption);
	}

	/**
	 * Caption colours for the normal, hover and pressed looks; null keeps a colour.
	 */
	public void setTextColours(GWColour normal, GWColour hover, GWColour clicked) {
		GWColour[] colours = { normal, hover, clicked };
		for (int i = 0; i < 3; i++)
			if (colours[i] != null)
				_colours[i] = colours[i];
	}

	public void setFont(String name, int size) {
		_caption.setFont(name, size);
	}

	@Override
	public void render() {
		super.render();
		GWColour c = _colours[_state];
		_caption.setColour(c.R / 255, c.G / 255, c.B / 255);
	}
}
