package pages.optics;

import core.GamePage;
import core.ImageElement;
import core.ScreenElement;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.FrameElement;
import core.language.Language;

import parrot.Parrot;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Optics page: a left icon column, a quarter of the width, whose three buttons choose the laser,
 * surface quality or mirror material panel. The chosen panel fills the remaining three quarters.
 */
public class OpticsBase extends GamePage {

	private ImageElement _leftPaneBack;
	private FrameElement _icons;

	private OpticsLaser _opticsLaser;
	private OpticsSurfQ _opticsSurfQ;
	private OpticsMaterial _opticsMaterial;

	private ButtonElement _btnLaser;
	private ButtonElement _btnSurfQ;
	private ButtonElement _btnMaterial;

	private Parrot _parrot;

	public OpticsBase(PApplet app) {
		super(app);

		_icons = new FrameElement(this, app);
		_icons.setRelativeBounds(0.25f, 1f);
		_icons.setBackOpacity(0);

		// The three panels share the slot right of the icon column; the laser panel starts visible.
		_opticsLaser = new OpticsLaser(this, app);
		_opticsLaser.setRelativePosition(0.25f, 0f);
		_opticsSurfQ = new OpticsSurfQ(this, app);
		_opticsSurfQ.setRelativePosition(0.25f, 0f);
		_opticsSurfQ.setVisible(false);
		_opticsMaterial = new OpticsMaterial(this, app);
		_opticsMaterial.setRelativePosition(0.25f, 0f);
		_opticsMaterial.setVisible(false);

		_parrot = new Parrot(this, app);

		_leftPaneBack = new ImageElement("EnterScreenBack.jpg", this, app);

		_btnLaser = new ButtonElement(this, app, "laser_icon.png", "audio/28826__junggle__btn016.mp3");
		_btnSurfQ = new ButtonElement(this, app, "mirror_icon.png", "audio/28826__junggle__btn016.mp3");
		_btnMaterial = new ButtonElement(this, app, "material_icon.png", "audio/28826__junggle__btn016.mp3");

		_btnLaser.setCallback(new IconClicked());
		_btnSurfQ.setCallback(new IconClicked());
		_btnMaterial.setCallback(new IconClicked());

		addChild(_leftPaneBack);
		addChild(_opticsLaser);
		addChild(_opticsSurfQ);
		addChild(_opticsMaterial);
		addChild(_icons);
		addChild(_btnLaser);
		addChild(_btnSurfQ);
		addChild(_btnMaterial);
		addChild(_parrot);
	}

	@Override
	public void reset() {
		// Delegates so the panels re-read the stored OpticsVariables values.
		_opticsLaser.reset();
		_opticsSurfQ.reset();
		_opticsMaterial.reset();
	}

	@Override
	public void PreHide() {
		_opticsSurfQ.PreHide();
	}

	@Override
	public void setup() {
		// Starts transparent; the show animation then fades opacity from 0 to 1 over 0.3.
		setFade(0.3f);

		_parrot.setRelativePosition(0.9f, 0.99f);
		_parrot.SetText(Language.getString("Optics_parrot_1"), 300, 120, false);

		// Scales 1 to 1.3 and back to 1 over 0.6. Each button gets its own copy with only itself
		// as target; a centred origin makes it grow around the button centre.
		KeyFrameAnimation hoverAnimation = new KeyFrameAnimation(false);
		hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0f, new PVector(1f, 1f), TargetProperty.scale, EasingFunctions.EaseInOut));
		hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0.3f, new PVector(1.3f, 1.3f), TargetProperty.scale, EasingFunctions.EaseInOut));
		hoverAnimation.AddKeyFrame(new PVectorKeyFrame(0.6f, new PVector(1f, 1f), TargetProperty.scale));

		_btnLaser.setOrigin(0.5f, 0.5f);
		_btnLaser.setRelativePosition(0.125f, 0.2f);
		KeyFrameAnimation hoverLaser = hoverAnimation.duplicate(false, false);
		hoverLaser.AddTargetObject(_btnLaser);
		_btnLaser.setHoverAnimation(hoverLaser);

		_btnSurfQ.setOrigin(0.5f, 0.5f);
		_btnSurfQ.setRelativePosition(0.125f, 0.45f);
		KeyFrameAnimation hoverSurfQ = hoverAnimation.duplicate(false, false);
		hoverSurfQ.AddTargetObject(_btnSurfQ);
		_btnSurfQ.setHoverAnimation(hoverSurfQ);

		_btnMaterial.setOrigin(0.5f, 0.5f);
		_btnMaterial.setRelativePosition(0.125f, 0.7f);
		KeyFrameAnimation hoverMaterial = hoverAnimation.duplicate(false, false);
		hoverMaterial.AddTargetObject(_btnMaterial);
		_btnMaterial.setHoverAnimation(hoverMaterial);
	}

	/**
	 * Buttons are told apart by reference; the chosen panel is shown and the other two hidden.
	 */
	private class IconClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement element, int mouseButton) {
			// Only a left click changes the panel.
			if (mouseButton == PApplet.LEFT) {
				ScreenElement panel = element == _btnLaser ? _opticsLaser : element == _btnSurfQ ? _opticsSurfQ : _opticsMaterial;
				_opticsLaser.setVisible(panel == _opticsLaser);
				_opticsSurfQ.setVisible(panel == _opticsSurfQ);
				_opticsMaterial.setVisible(panel == _opticsMaterial);
			}
		}
	}
}
