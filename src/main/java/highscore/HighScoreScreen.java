/*
 * Shows ten rows of the online high-score table around the player's position, with columns for
 * rank, name, supernova and binary counts, and distance reached. The constructor builds every
 * label once. Each time the page is shown, PreShow fetches scores through HighScores.GetScores,
 * fills or blanks the rows and highlights the player's own row. If the fetch returned null, it
 * shows a dialog instead. The Done button leads to the intro page or the final score page,
 * depending on FromIntroPage.
 */
package highscore;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.animation.KeyFrameAnimation;
import core.animation.TargetProperty;
import core.animation.keyframes.FloatKeyFrame;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.OkDialog;
import core.gui.TextButtonElement;
import core.language.Language;

import game.PlayerData;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.gwoptics.graphics.GWColour;

import processing.core.PApplet;

public class HighScoreScreen extends GamePage {
	ImageElement          _ss_img;
	ImageElement          _nn_img;
	ImageElement          _bb_img;
	
	ArrayList<GLabel>     _names;
	ArrayList<GLabel>     _scores;
	ArrayList<GLabel>     _position;
	ArrayList<GLabel>	  _ss;
	ArrayList<GLabel>	  _nn;
	ArrayList<GLabel>	  _bb;
	
	TextButtonElement			_btnDone;
	GLabel txt;
	GLabel txt2;
	
	/**
	 * These are metres per unit. FormatDistance compares against them to pick the largest unit a
	 * distance reaches.
	 */
	static final double KM  = 1000;
	final double Re  = 6400;
	static final double AU  = 149598000000.0;
	static final double PC  = 30856802500000000.0;
	static final double KPC = 30856802500000000000.0;
	static final double MPC = 30856802500000000000000.0;
	
	private OkDialog okdiag;
	
	/**
	 * Each pattern keeps three decimals and appends its unit name.
	 */
	static DecimalFormat frmKm = new DecimalFormat("#0.000 Km");
	static DecimalFormat frmAu = new DecimalFormat("#0.000 Au");
	static DecimalFormat frmPC = new DecimalFormat("#0.000 Parsec");
	static DecimalFormat frmKPC = new DecimalFormat("#0.000 Kiloparsec");
	static DecimalFormat frmMPC = new DecimalFormat("#0.000 Megaparsec");
	
	/**
	 * This is read when Done is clicked, not when the page is shown, so it can change while the
	 * page is open.
	 */
	public boolean FromIntroPage = true;
	
	/**
	 * @param dist a distance in metres
	 * @return the distance in the largest unit it reaches, e.g. "12.345 Megaparsec"
	 */
	public static String FormatDistance(double dist) {
		// The checks go from smallest unit to largest, and each branch divides by the unit below
		// its bound. For example, 5000 metres gives "5.000 Km" and 2 * MPC gives "2.000
		// Megaparsec".
		if(dist < AU)
			return frmKm.format(dist/KM);
		else if(dist < PC)
			return frmAu.format(dist/AU);
		else if(dist < KPC)
			return frmPC.format(dist/PC);
		else if(dist < MPC)
			return frmKPC.format(dist/KPC);
		return frmMPC.format(dist/MPC);
	}
	
	/**
	 * All labels, the dialog and the button are created once here. Later showings only change
	 * their text and colour.
	 */
	public HighScoreScreen(PApplet owner) {
		super(owner);
		
		this.okdiag = new OkDialog(this, owner, Language.getString("Final_sorry"), 300, 200, new OnOk());
		this.okdiag.setVisible(false);
		
		_names   	= new ArrayList<GLabel>();
		_scores  	= new ArrayList<GLabel>();
		_position 	= new ArrayList<GLabel>();
		_ss			= new ArrayList<GLabel>();
		_nn			= new ArrayList<GLabel>();
		_bb			= new ArrayList<GLabel>();
		
		_bb_img = new ImageElement("BHBHinspiral.png", this, owner);
		_nn_img = new ImageElement("NSNSinspiral.png", this, owner);
		_ss_img = new ImageElement("supernova.png", this, owner);

		// Each row sits 0.07 below the last, starting at 0.12. Rank is at x 0.1, name at 0.15, the
		// three counts at 0.4, 0.5 and 0.6, and distance at 0.7.
		for (int i = 0; i < 10; i++) {
			GLabel posLabel  = new GLabel(this, owner, "", 0.1f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			GLabel nameLabel =  new GLabel(this, owner, "", 0.15f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			GLabel scoreLabel = new GLabel(this, owner, "", 0.7f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			GLabel ssLabel = new GLabel(this, owner, "", 0.4f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			GLabel nnLabel = new GLabel(this, owner, "", 0.5f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			GLabel bbLabel = new GLabel(this, owner, "", 0.6f, 0.12f + i * .07f, (int)(getWidth() * 0.45f));
			
			nameLabel.setOrigin(0.f, 0.5f);
			scoreLabel.setOrigin(0.f, 0.5f);
			posLabel.setOrigin(0.5f, 0.5f);
			ssLabel.setOrigin(0.5f, 0.5f);
			nnLabel.setOrigin(0.5f, 0.5f);
			bbLabel.setOrigin(0.5f, 0.5f);
			
			nameLabel.setFont(Language.getString("Font_Default"), 18);
			scoreLabel.setFont(Language.getString("Font_Default"), 18);
			posLabel.setFont(Language.getString("Font_Default"), 18);
			ssLabel.setFont(Language.getString("Font_Default"), 18);
			nnLabel.setFont(Language.getString("Font_Default"), 18);
			bbLabel.setFont(Language.getString("Font_Default"), 18);
			
			nameLabel.setTextAlign(1);
			scoreLabel.setTextAlign(1);
			posLabel.setTextAlign(4);
			ssLabel.setTextAlign(4);
			nnLabel.setTextAlign(4);
			bbLabel.setTextAlign(4);
			
			_position.add(posLabel);
			_names.add(nameLabel);
			_scores.add(scoreLabel);
			_ss.add(ssLabel);
			_nn.add(nnLabel);
			_bb.add(bbLabel);
			
			addChild(posLabel);
			addChild(nameLabel);
			addChild(scoreLabel);
			addChild(ssLabel);
			addChild(nnLabel);
			addChild(bbLabel);
		}

		// The same image serves as the normal and hover states; only the pressed state differs.
		_btnDone   = new TextButtonElement(this, owner, "buttons/donebutton.png", "buttons/donebutton.png", "buttons/donebuttonpressed.png", Language.getString("Done"));
		_btnDone.setCallback(new BtnDone());
		_btnDone.setRelativePosition(.5f, .85f);
		_btnDone.setOrigin(.5f, .5f);
		_btnDone.setTextColours(new GWColour(0,0,0), null, null);
		_btnDone.setFont(Language.getString("Font_Handwritten"), 20);
		
		txt = new GLabel(this, owner, "", .5f, 0.95f, getWidth());
		txt.setFont(Language.getString("Font_Default"), 16);
		txt.setTextAlign(4);
		txt.setOrigin(.5f, 1f);
		
		txt2 = new GLabel(this, owner, "", .5f, 0.975f, getWidth());
		txt2.setFont(Language.getString("Font_Default"), 16);
		txt2.setTextAlign(4);
		txt2.setOrigin(.5f, 1f);
		
		addChild(txt);
		addChild(txt2);
		addChild(_btnDone);
		addChild(_ss_img);
		addChild(_nn_img);
		addChild(_bb_img);
		addChild(okdiag);

		// The origin is at top centre, so the icons placed in PreShow at x 0.4, 0.5 and 0.6 sit
		// over the three count columns.
		_ss_img.setOrigin(0.5f, 0);
		_nn_img.setOrigin(0.5f, 0);
		_bb_img.setOrigin(0.5f, 0);
		
		// --------------------------------------------------------
		// Hide and show animations
		// --------------------------------------------------------
		KeyFrameAnimation hideanim = new KeyFrameAnimation(false, this);
		// Opacity fades from 1 to 0 over 0.5, and the show animation mirrors it.
		hideanim.AddKeyFrame(new FloatKeyFrame(0f, 1.f, TargetProperty.opacity));
		hideanim.AddKeyFrame(new FloatKeyFrame(0.5f, 0.f, TargetProperty.opacity));
		
		KeyFrameAnimation showanim = new KeyFrameAnimation(false, this);
		showanim.AddKeyFrame(new FloatKeyFrame(0f, 0.f, TargetProperty.opacity));
		showanim.AddKeyFrame(new FloatKeyFrame(0.5f, 1.f, TargetProperty.opacity));
		setShowAnimation(showanim);
		setHideAnimation(hideanim);
	}

	@Override
	public void loadResources() {
		// Nothing to load		
	}


	@Override
	public void PreShow() {
		_ss_img.setRelativePosition(0.4f, .01f);
		_nn_img.setRelativePosition(0.5f, .01f);
		_bb_img.setRelativePosition(0.6f, .01f);
		// Opacity starts at 0 so that the show animation fades in from invisible.
		setOpacity(0.f);
		
		String scoreStr = "";
		
		// The request starts ten places above the player's position, clamped at 0, so the player's
		// own row can fall inside the ten shown.
		ArrayList<HighScores.HighScoreEntry> scores = HighScores.GetScores(PlayerData.PlayerHighScorePosition);
		
		txt.setText(String.format(Language.getString("highscore_text"), HighScores.VERSION));
		txt2.setText(Language.getString("highscore_text_2"));
		if(scores == null) {
			this.okdiag.show();
		} else {
				
			for(int i = 0; i < 10; ++i) {
				// Rows past the end of the returned list are blanked below, so text from an
				// earlier showing does not remain.
				if(i <= scores.size() - 1) {
					// The score arrives as text in metres and is formatted in the largest unit it
					// reaches.
					double dist = Double.parseDouble(scores.get(i).Score);
					scoreStr = FormatDistance(dist);
					
					// The row whose server position equals the saved player position is drawn in
					// cyan and the rest in white. Colours are set again on every showing, so an
					// old highlight does not carry over.
					if(PlayerData.PlayerHighScorePosition == Integer.parseInt(scores.get(i).Position)) {
						_position.get(i).setColour(0f, 1f, 1f);
						_names.get(i).setColour(0f, 1f, 1f);
						_scores.get(i).setColour(0f, 1f, 1f);
					} else {
						_position.get(i).setColour(1f, 1f, 1f);
						_names.get(i).setColour(1f, 1f, 1f);
						_scores.get(i).setColour(1f, 1f, 1f);
					}
					
					_position.get(i).setText(scores.get(i).Position + ".");
					_names.get(i).setText(scores.get(i).Name);
					_ss.get(i).setText(Integer.valueOf(scores.get(i).ss).toString());
					_nn.get(i).setText(Integer.valueOf(scores.get(i).nn).toString());
					_bb.get(i).setText(Integer.valueOf(scores.get(i).bb).toString());
					_scores.get(i).setText(scoreStr);
				}
				else {
					_position.get(i).setText("");
					_names.get(i).setText("");
					_scores.get(i).setText("");
					_ss.get(i).setText("");
					_nn.get(i).setText("");
					_bb.get(i).setText("");
				}
			}
		}
	}
	
	private class OnOk implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement sender, int mouseButton) {
			// This only hides the dialog and leaves the page open with its rows unfilled.
			HighScoreScreen.this.okdiag.hide();
		}
	}

	private class BtnDone implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement sender, int mouseButton) {
			// FromIntroPage is checked at click time to pick the page that replaces this one.
			if(FromIntroPage)
				GameScreen.showPage("Intro");
			else {
				GameScreen.showPage("FinalScore");
			}
		}
	}
}
