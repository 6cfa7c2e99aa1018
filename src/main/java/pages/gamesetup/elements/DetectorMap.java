package pages.gamesetup.elements;

import core.ImageElement;
import core.ScreenElement;
import core.gui.ButtonElement;

import game.PlayerData;
import game.detectorsites.CitySite;
import game.detectorsites.DesertSite;
import game.detectorsites.IDetectorSite;
import game.detectorsites.IslandSite;
import game.detectorsites.MountainSite;

import processing.core.PApplet;

/**
 * Map with a clickable marker per detector site. Clicking a marker makes that site
 * PlayerData.DetectorSite (and so sets the budget), shows it in the LocationInfoFrame and rings the marker.
 */
public class DetectorMap extends ImageElement {

	/** Marker positions as fractions of the map's size, in the order of _sites. */
	private static final float[][] POS = { { 0.3f, 0.35f }, { 0.62f, 0.22f }, { 0.48f, 0.62f }, { 0.82f, 0.72f } };

	private IDetectorSite[] _sites = { new CitySite(), new MountainSite(), new DesertSite(), new IslandSite() };
	private ButtonElement[] _markers = new ButtonElement[_sites.length];
	private ImageElement _chosen;
	private LocationInfoFrame _frame;

	public DetectorMap(ScreenElement parent, PApplet app, LocationInfoFrame frame) {
		super("detectormap.png", parent, app);
		_frame = frame;

		// Added first so the ring is drawn under the markers.
		_chosen = new ImageElement("map_marker_chosen.png", this, app);
		addChild(_chosen);

		for (int i = 0; i < _sites.length; i++) {
			_markers[i] = new ButtonElement(this, app, "map_marker.png", "audio/Tiny Button Push-SoundBible.com-513260752.mp3");
			addChild(_markers[i]);
		}
	}

	@Override
	public void setup() {
		_chosen.setOrigin(0.5f, 0.5f);
		MarkerClicked click = new MarkerClicked();
		for (int i = 0; i < _sites.length; i++) {
			_markers[i].setOrigin(0.5f, 0.5f);
			_markers[i].setRelativePosition(POS[i][0], POS[i][1]);
			_markers[i].setCallback(click);
		}
	}

	/**
	 * Follows PlayerData.DetectorSite by its class, so the ring and the frame also match the
	 * default site put back by the game reset that comes before the page shows.
	 */
	@Override
	public void onPageShow() {
		for (int i = 0; i < _sites.length; i++)
			if (PlayerData.DetectorSite != _sites[i] && PlayerData.DetectorSite.getClass() == _sites[i].getClass())
				choose(i);
	}

	private void choose(int i) {
		PlayerData.setDetectorSite(_sites[i]);
		_frame.setDetectorSiteInfo(_sites[i]);
		_chosen.setRelativePosition(POS[i][0], POS[i][1]);
	}

	private class MarkerClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			// only react to the left mouse button
			if (mouseButton == PApplet.LEFT)
				for (int i = 0; i < _markers.length; i++)
					if (button == _markers[i])
						choose(i);
		}
	}
}
