/*
 * Shows a sliding panel that lists the player's starting money beside what has been spent on
 * optics, suspension and environment systems. The constructor builds a white frame holding caption
 * and value text blocks, and setup sizes and lays them out against the parent. Show and Hide slide
 * the panel in and out with keyframe animations. update advances those animations and refills the
 * value fields every frame from the shared static game variables, colouring a category red once
 * money is spent on it.
 */
package game.budgetscreen;

import core.ResourceManager;
import core.ScreenElement;
import core.animation.IAnimationCompleteCallback;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.PVectorKeyFrame;
import core.animation.keyframes.easing.EasingFunctions;
import core.gui.ButtonElement;
import core.gui.FrameElement;
import core.gui.TextBlockElement;
import core.language.Language;

import ddf.minim.AudioPlayer;

import game.PlayerData;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import processing.core.PApplet;

public class BudgetScreen extends ScreenElement
{
	/**
	 * Current slide-in and slide-out animations; null until Show or Hide is first called, and each
	 * call replaces the previous object, so update only advances the latest of each.
	 */
	public KeyFrameAnimation Show, Hide;
	private FrameElement frm;
	/**
	 * Sound played at the start of each slide; stays null until loadResources runs, which is why
	 * Show and Hide check it.
	 */
	private AudioPlayer swoosh;
	ButtonElement _btnClose;
	// TEXT BLOCKS
	private TextBlockElement startBudget, opticsCost, vibrationCost, enviroCost, lblstartBudget, lblopticsCost,
			lblvibrationCost, lblenviroCost, txt;

	public BudgetScreen(ScreenElement parent, PApplet app)
	{
		super(parent, app);
		setClickable(true); // clicks on the panel don't reach the page beneath
		// create the frame
		this.frm = new FrameElement(this, app);
		// create buttons
		_btnClose = new ButtonElement(this, app, "buttons/cross.png", "buttons/crosshvr.png", "buttons/crossclkd.png");
		// Create TEXT BLOCKS
		startBudget = new TextBlockElement(frm, app, Language.getString("Font_Default"), "", 20, 1.0f, 1.0f);
		// The value fields start empty; update writes their text every frame.
		opticsCost = new TextBlockElement(frm, app, Language.getString("Font_Default"), "", 20, 1.0f, 1.0f);
		vibrationCost = new TextBlockElement(frm, app, Language.getString("Font_Default"), "", 20, 1.0f, 1.0f);
		enviroCost = new TextBlockElement(frm, app, Language.getString("Font_Default"), "", 20, 1.0f, 1.0f);
		// Caption text is composed once here, as the translated category name followed by the
		// translated currency in brackets and a colon; nothing in this class rewrites it later.
		lblstartBudget = new TextBlockElement(frm, app, Language.getString("Font_Default"),
				Language.getString("Budget_init_budget") + "(" +Language.getString("Currency") +"):", 20, 1.0f, 1.0f);
		lblopticsCost = new TextBlockElement(frm, app, Language.getString("Font_Default"),
				Language.getString("Budget_optics") + "(" +Language.getString("Currency") +"):", 20, 1.0f, 1.0f);
		lblvibrationCost = new TextBlockElement(frm, app, Language.getString("Font_Default"),
				Language.getString("Budget_Suspension") + "(" +Language.getString("Currency") +"):", 20, 1.0f, 1.0f);
		lblenviroCost = new TextBlockElement(frm, app, Language.getString("Font_Default"),
				Language.getString("Budget_environment") + "(" +Language.getString("Currency") +"):", 20, 1.0f, 1.0f);

		// The other value fields get their colour in update; captions use a dark grey of 0.1 on
		// each channel.
		startBudget.setFontColour(0, 0, 0);
		lblstartBudget.setFontColour(0.1f, 0.1f, 0.1f);
		lblopticsCost.setFontColour(0.1f, 0.1f, 0.1f);
		lblvibrationCost.setFontColour(0.1f, 0.1f, 0.1f);
		lblenviroCost.setFontColour(0.1f, 0.1f, 0.1f);
		// Create text and add to the frame
		this.txt = new TextBlockElement(this, app, Language.getString("Font_Default"),
				Language.getString("Budget_text"), 20, 0.85f, 0.5f);
		// txt is constructed with the panel as its parent but is added as a child of the frame,
		// alongside the other text blocks.
		this.frm.addChild(txt);
		this.frm.addChild(startBudget);
		this.frm.addChild(opticsCost);
		this.frm.addChild(vibrationCost);
		this.frm.addChild(enviroCost);
		this.frm.addChild(lblstartBudget);
		this.frm.addChild(lblopticsCost);
		this.frm.addChild(lblvibrationCost);
		this.frm.addChild(lblenviroCost);
		// ADD CHILDREN
		this.addChild(frm);
		// The close button is a direct child of the panel rather than of the frame.
		this.addChild(_btnClose);
	}

	@Override
	public void loadResources()
	{
		this.swoosh = ResourceManager.LoadAudio("audio/74692__Benboncan__Swoosh_5.mp3");
	}

	@Override
	public void setup()
	{
		// Set the size of the screen
		this.setBounds((int) (getParent().getWidth() * 0.55f), (int) (getParent().getHeight() * 0.5f));
		// Sizes come from the parent, so setup needs the parent already sized; a 1000 by 800
		// parent gives a 550 by 400 panel. The relative x of -1 keeps the panel away from its
		// shown spot until Show slides it in.
		this.setRelativePosition(-1, 0);
		// set the frame background to white
		this.frm.setWidth(this.getWidth());
		// The frame takes the panel's full size and an opaque white background, so it acts as the
		// panel's backdrop.
		this.frm.setHeight(this.getHeight());
		this.frm.setBackOpacity(1.0f);
		this.frm.setBackColour(1.0f, 1.0f, 1.0f);
		// set the text properties
		this.txt.setRelativePosition(0.1f, 0.1f);
		this.txt.setFontColour(0, 0, 0);
		// set button callbacks

		_btnClose.setCallback(new ButtonElement.IButtonCallback()
		{
			@Override
			public void OnClicked(ButtonElement sender, int id)
			{
				// Closing goes through the same slide-out as any other Hide call.
				Hide();
			}
		});
		// set the button properties
		_btnClose.setOrigin(1, 0);
		// With origin (1, 0) the button's top-right corner is its anchor, so 0.99 keeps it just
		// inside the right edge.
		_btnClose.setRelativePosition(0.99f, 0.01f);
		// Captions form a left column at 10% of the width and values a right column at 60%, one
		// row per category at 50%, 60%, 70% and 80% of the height; each caption and its value
		// share a y.
		this.lblstartBudget.setRelativePosition(0.1f, 0.5f);
		this.lblenviroCost.setRelativePosition(0.1f, 0.6f);
		this.lblvibrationCost.setRelativePosition(0.1f, 0.7f);
		this.lblopticsCost.setRelativePosition(0.1f, 0.8f);
		this.startBudget.setRelativePosition(0.6f, 0.5f);
		this.enviroCost.setRelativePosition(0.6f, 0.6f);
		this.vibrationCost.setRelativePosition(0.6f, 0.7f);
		this.opticsCost.setRelativePosition(0.6f, 0.8f);
	}

	public void Show()
	{
		// A second Show while one is running is ignored, so the slide is not restarted from a
		// mid-way position.
		if (this.Show != null)
		{
			if (this.Show.isRunning())
			{
				return;
			}
		}

		// Stopping a running Hide keeps the two animations from both writing the position, and
		// keeps its OnHide callback from making the panel invisible after it has been shown again.
		if (this.Hide != null)
		{
			this.Hide.Stop();
		}

		// Visibility is set before the slide so the panel is drawn while it moves in.
		this.setVisible(true);

		// Add keyframes for the move
		this.Show = new KeyFrameAnimation(false, this);
		// Starting from the current x lets a Show that interrupts a Hide continue from where the
		// panel is; it eases to x = 5 by keyframe time 0.5, holding y at half the parent height.
		Show.AddKeyFrame(new PVectorKeyFrame(0f, this.getPosition().x, this.getParent().getHeight() * 0.5f,
				TargetProperty.position, EasingFunctions.EaseInOut));
		Show.AddKeyFrame(new PVectorKeyFrame(0.5f, 5, this.getParent().getHeight() * 0.5f, TargetProperty.position));
		Show.Start();

		// The swoosh is rewound before playing so every slide plays it from the beginning; it is
		// skipped when loadResources has not supplied it.
		if (swoosh != null)
		{
			this.swoosh.cue(0);
			this.swoosh.play();
		}
	}

	public void Hide()
	{
		// Same guard as Show: a Hide already in progress is left to finish.
		if (this.Hide != null)
		{
			if (this.Hide.isRunning())
			{
				return;
			}
		}

		if (this.Show != null)
		{
			this.Show.Stop();
		}

		// Add keyframes for the move
		this.Hide = new KeyFrameAnimation(false, this, new OnHide());
		// The OnHide callback makes the panel invisible only when this slide completes; the target
		// x is minus the parent width, e.g. -1000 for a 1000-pixel-wide parent.
		Hide.AddKeyFrame(new PVectorKeyFrame(0f, this.getPosition().x, this.getParent().getHeight() * 0.5f,
				TargetProperty.position, EasingFunctions.EaseInOut));
		Hide.AddKeyFrame(new PVectorKeyFrame(0.5f, -1 * this.getParent().getWidth(),
				this.getParent().getHeight() * 0.5f, TargetProperty.position));
		Hide.Start();

		if (swoosh != null)
		{
			this.swoosh.cue(0);
			this.swoosh.play();
		}

	}

	@Override
	public void update(float delta)
	{
		// The base update runs first, then both animations advance by the same delta.
		super.update(delta);

		// Update the animations
		if (Show != null)
		{
			Show.Update(delta);
		}
		if (this.Hide != null)
		{
			this.Hide.Update(delta);
		}
		// set text of value labels
		this.startBudget.setText("" + PlayerData.InitialPlayerMoney);
		// Totals are recomputed from the static game variables on every update, so spending made
		// elsewhere shows here without any refresh call.
		Integer opticsTotal = OpticsVariables.getLaserCosts() + OpticsVariables.getMirMatCosts() + OpticsVariables.getSurfCosts();
		this.opticsCost.setText(opticsTotal.toString());
		Integer vibrationTotal = SuspensionVariables.getPendCost();
		this.vibrationCost.setText(vibrationTotal.toString());
		// If the parts are fractional, the cast drops the fraction of their sum, e.g. 10.4 + 2.5 +
		// 0 gives 12.9 and shows 12.
		Integer enviroTotal = (int) (EnvironmentSystemVariables.getVacuumCosts() + EnvironmentSystemVariables.getCoolingCosts() + EnvironmentSystemVariables.DepthCosts);
		this.enviroCost.setText(enviroTotal.toString());
		// Set value colours according to if money is spent or not
		if (opticsTotal > 0)
		{
			this.opticsCost.setFontColour(1.0f, 0.0f, 0.0f);
		}
		else
			this.opticsCost.setFontColour(0.0f, 0.0f, 0.0f);
		// As with optics above, a total above zero shows in red and zero or less in black; the
		// colour is reapplied every frame so it follows the current total.
		if (vibrationTotal > 0)
			this.vibrationCost.setFontColour(1.0f, 0.0f, 0.0f);
		else
			this.vibrationCost.setFontColour(0.0f, 0.0f, 0.0f);
		if (enviroTotal > 0)
			this.enviroCost.setFontColour(1.0f, 0.0f, 0.0f);
		else
			this.enviroCost.setFontColour(0.0f, 0.0f, 0.0f);
	}

	/**
	 * Completion callback for Hide; as an inner class it calls the enclosing panel's setVisible,
	 * so the panel stays drawn during the slide and disappears only at its end.
	 */
	public class OnHide implements IAnimationCompleteCallback
	{
		public OnHide()
		{

		}

		@Override
		public void OnComplete(KeyFrameAnimation animation)
		{
			setVisible(false);
		}
	}
}
