/*
 * Game heads-up display: a bottom-centred HUD image carrying buttons, a complexity bar, a money
 * label and a hover caption, plus two panels (noise models and budget) that the buttons toggle.
 * The constructor builds the elements and nests them. setup positions them, attaches one shared
 * hover handler and one shared click handler, and sets fade animations. update refreshes the money
 * text and bar each frame. A static reference to the last constructed instance lets UpdateGraphs
 * reach the noise panel without a HUD reference.
 */
package game;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.language.Language;

import game.budgetscreen.BudgetScreen;
import game.noisemodels.NoiseModelScreen;

import java.text.DecimalFormat;

import processing.core.PApplet;
import processing.core.PConstants;

public class GameHud extends GamePage {
	
	ImageElement _hudImg;
	ImageElement _complexBar;
	ButtonElement _btnNoise;
	ButtonElement _btnPIOffice;
	ButtonElement _btnComplex;
	ButtonElement _coins;
	ButtonElement _btnRestart;
	GLabel _lblMenuItem;
	GLabel _lblMoney;
	

	NoiseModelScreen _noiseModels;
	BudgetScreen _budScreen;
	
	static GameHud _inst;

	/**
	 * One handler serves all buttons by comparing identity; the noise caption reflects the panel's
	 * current visibility.
	 */
	private class ButtonHover implements ButtonElement.IButtonHoverCallback {

		@Override
		public void OnHover(ButtonElement button) {
			if (button == _btnNoise) {
				if (_noiseModels.isVisible()) {
					_lblMenuItem.setText(Language
							.getString("HUD_hide_noise"));
				} else {
					_lblMenuItem.setText(Language
							.getString("HUD_show_noise"));

				}
			} else if (button == _btnPIOffice) {
				_lblMenuItem.setText(Language.getString("HUD_back_PI"));
			} else if (button == _btnComplex) {
				_lblMenuItem.setText(Language.getString("HUD_complexo"));
			} else if (button == _coins) {
				_lblMenuItem.setText(Language.getString("HUD_money"));
			} else if (button == _btnRestart) {
				_lblMenuItem.setText(Language.getString("HUD_exit"));
			}
		}

		@Override
		public void OnLeave(ButtonElement button) {
			_lblMenuItem.setText("");
		}

	}

	private class ButtonClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			// Clicks are ignored while a page transition is running.
			if (!GameScreen.isPageChanging()) {
				if (button == _btnNoise) {
					if (_noiseModels.isVisible()) {
						_noiseModels.Hide();
					} else {
						// Opening either panel first hides the other, so at most one is shown at a
						// time.
						if (_budScreen.isVisible()) {
							_budScreen.Hide();
						}
						_noiseModels.Show();
					}
				}
				else if (button == _btnPIOffice) {
					
					// The noise panel is closed before leaving so it is not open on return.
					if (_noiseModels.isVisible()) {
						_noiseModels.Hide();
					}
					GameScreen.showPage("PIOffice");
				}
				else if (button == _btnRestart){
					// Simulate an ESC key press
					_app.key = PConstants.ESC;
					_app.keyPressed();
				}
				else if (button == _coins){
					
					if (_budScreen.isVisible()) {
						_budScreen.Hide();
					} else {
						
						if (_noiseModels.isVisible()) {
							_noiseModels.Hide();
						}
						_budScreen.Show();
						
					}
				}
			}
		}
	}

	public GameHud(PApplet app) {
		super(app);
		// Overwritten by each new instance; UpdateGraphs always targets the latest one.
		_inst = this;
		_noiseModels = new NoiseModelScreen(this, app);
		_budScreen = new BudgetScreen(this, app);
		_complexBar = new ImageElement("complexbar.png", this, app);
		_hudImg = new ImageElement("HUD.png", this, app);
		_coins = new ButtonElement(this, app, "coins-dark.png", "coins-bright.png", "coins-dark.png");
		_btnNoise = new ButtonElement(this, app, "noiseButtonNrm.png", "noiseButtonHvr.png", "noiseButtonNrm.png");
		_btnPIOffice = new ButtonElement(this, app, "home-dark.png", "home-bright.png", "home-dark.png");
		_btnComplex= new ButtonElement(this, app, "cogs-dark.png", "cogs-bright.png", "cogs-dark.png");
		_btnRestart = new ButtonElement(this, app, "restart.png", "restart_over.png", "restart.png");
		
		// Buttons and bar are children of the HUD image, so their relative positions in setup are
		// placed within it.
		_hudImg.addChild(_complexBar);
		_hudImg.addChild(_btnNoise);
		_hudImg.addChild(_btnPIOffice);
		_hudImg.addChild(_btnComplex);
		_hudImg.addChild(_coins);
		_hudImg.addChild(_btnRestart);
		
		_lblMenuItem = new GLabel(this, app, "", 0.5f, 1.0f, 300);
		_lblMenuItem.setOrigin(0.5f, 1.0f);
		_lblMenuItem.setTextAlign(4);
		_lblMenuItem.setColour(0, 0, 0);
		_lblMenuItem.setFont(Language
				.getString("Font_Default"), 15);
		
		// The amount here is replaced by update on every frame.
		_lblMoney = new GLabel(this, app, Language
				.getString("Currency")
				+ "10000000", 0.5f, 1.0f, 90);
		_lblMoney.setOrigin(0, 1.0f);
		_lblMoney.setRelativePosition(0.775076f, 0.84090906f);

		_lblMoney.setTextAlign(2);
		_lblMoney.setColour(1, 1, 1);
		_lblMoney.setFont(Language.getString("Font_Default"), 18);
		
		addChild(_noiseModels);
		addChild(_budScreen);
		_hudImg.addChild(_lblMenuItem);
		_hudImg.addChild(_lblMoney);
		addChild(_hudImg);
		
		
	}
	
	@Override
	public void setup() {
		super.setup();
		// Both fades run over 0.5 key-time units between opacity 0 and 1.
		KeyFrameAnimation hide_anim = new KeyFrameAnimation(false, this);
		hide_anim.AddKeyFrame(new FloatKeyFrame(0, 1.0f, TargetProperty.opacity));
		hide_anim.AddKeyFrame( new FloatKeyFrame(0.5f, 0.0f, TargetProperty.opacity));
		
		
		KeyFrameAnimation show_anim = new KeyFrameAnimation(false, this);
		show_anim.AddKeyFrame(new FloatKeyFrame(0, 0f, TargetProperty.opacity));
		show_anim.AddKeyFrame( new FloatKeyFrame(0.5f, 1f, TargetProperty.opacity));
		setShowAnimation(show_anim);
		setHideAnimation(hide_anim);
		
		ButtonHover hover = new ButtonHover();
		ButtonClicked click = new ButtonClicked();
		
		_complexBar.setRelativePosition(0.021276595f, 0.5681818f);
		
		_btnNoise.setOrigin(0.5f, 0.5f);
		_btnNoise.setRelativePosition(0.5f, 0.4f);
		_btnNoise.setCallback(click);
		_btnNoise.setHoverCallback(hover);
		
		_btnPIOffice.setOrigin(0.5f, 0.5f);
		_btnPIOffice.setRelativePosition(0.35f, 0.5f);
		_btnPIOffice.setCallback(click);
		_btnPIOffice.setHoverCallback(hover);
		
		_btnRestart.setOrigin(0.5f, 0.5f);
		_btnRestart.setRelativePosition(0.62f, 0.5f);
		_btnRestart.setCallback(click);
		_btnRestart.setHoverCallback(hover);
		
		_btnComplex.setOrigin(0, 1.0f);
		_btnComplex.setRelativePosition(0.1899696f, 0.90909094f);
		_btnComplex.setCallback(click);
		_btnComplex.setHoverCallback(hover);
		
		_coins.setOrigin(1.0f, 1.0f);
		_coins.setRelativePosition(0.79027355f, 0.90909094f);
		_coins.setCallback(click);
		_coins.setHoverCallback(hover);
		

		_hudImg.setOrigin(0.5f, 1.0f);
		_hudImg.setRelativePosition(0.5f, 1.0f);
		
		// Panels start hidden and the page fully transparent, so the show animation fades the HUD
		// in from nothing.
		_noiseModels.setVisible(false);
		_budScreen.setVisible(false);
		_budScreen.setOrigin(0, 0.5f);
		setOpacity(0.0f);
	}
	
	@Override
	public void update(float t){
		super.update(t);
		long money = PlayerData.getPlayerMoney();
		// Negative balances are drawn in red, zero and above in white.
		if (money >= 0)
			_lblMoney.setColour(1, 1, 1);
		else 
			_lblMoney.setColour(1, 0, 0);
		// Groups thousands, e.g. 1234567 gives "1,234,567" and -2500 gives "-2,500"; the separator
		// follows the default locale.
		DecimalFormat formatter = new DecimalFormat("#,##0");
		_lblMoney.setText(Language.getString("Currency") + formatter.format(money));
		
		float max = PlayerData.DetectorSite.getComplexometerCredits();
		// Fraction of complexity credits left: max 200 with 50 used gives 0.75. Negative usage
		// would exceed 1, so it is capped there.
		float ratio = (max - PlayerData.getPlayerComplex()) / max;
		if (ratio > 1.0f)
			ratio = 1.0f;
		// Only the width scales, so the bar shrinks horizontally as credits are used.
		_complexBar.setScale(ratio, 1.0f);
		
		
	}
		
	@Override
	public void render(){
		// Moves the HUD slightly toward the viewer before its children draw.
		_app.translate(0,0,0.002f);
		super.render();
	}
	
	public static void UpdateGraphs() {
		// Forwards to the noise panel of the last constructed HUD.
		_inst._noiseModels.UpdateGraphs();
	}
}
