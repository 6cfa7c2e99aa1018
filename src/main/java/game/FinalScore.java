package game;

import core.GamePage;
import core.GameScreen;
import core.ImageElement;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.TextButtonElement;
import core.language.Language;

import game.noisemodels.TotalNoise;
import game.variables.IDetectorConstants;

import highscore.HighScoreScreen;
import highscore.HighScores;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

import processing.core.PApplet;

/**
 * Shown once the detector is switched on: how far it can see, the supernovae and binaries within
 * that distance, and the place the score got on the high-score table.
 */
public class FinalScore extends GamePage implements IDetectorConstants {

	static final double MSUN = 1.989e30; // kg
	/** Chirp mass of a 1.4 + 1.4 solar-mass neutron-star binary, in kg. */
	static final double MCHIRP = Math.pow(1.4 * 1.4, 0.6) / Math.pow(2.8, 0.2) * MSUN;
	static final double SNR = 8;
	/** From the graph's first frequency to the innermost stable orbit of 2.8 solar masses. */
	static final double F_LOW = 1, F_ISCO = 1570;
	static final int STEPS = 400;

	ImageElement _back;
	GLabel _title, _distance, _position, _ss, _nn, _bb;
	TextButtonElement _btnScores;
	/** The score is sent once per game; GameScreen.reset (a new game) clears it. */
	boolean _saved = false;

	/**
	 * Sky-averaged range (the horizon divided by 2.26) of the current design for a 1.4 + 1.4
	 * solar-mass neutron-star binary at signal-to-noise 8, from TotalNoise integrated on a log grid
	 * from F_LOW to F_ISCO (trapezoids).
	 * 
	 * @return the distance in metres
	 */
	public static double getDistance() {
		return getDistance(new TotalNoise());
	}

	/**
	 * @param noise strain noise in 1/sqrt(Hz) against frequency in Hz
	 * @return the sky-averaged range, in metres, of a detector with that noise
	 */
	static double getDistance(ILine2DEquation noise) {
		double sum = 0, prev = 0, lnStep = Math.log(F_ISCO / F_LOW) / STEPS;
		for (int i = 0; i <= STEPS; i++) {
			double f = F_LOW * Math.exp(i * lnStep);
			double h = noise.computePoint(f, i);
			// integrand of d(ln f): f * f^(-7/3) / h^2
			double g = Math.pow(f, -4.0 / 3.0) / (h * h);
			if (i > 0)
				sum += (prev + g) / 2 * lnStep;
			prev = g;
		}
		double horizon = SPEED_OF_LIGHT / SNR * Math.sqrt(5.0 / 6.0) / Math.pow(Math.PI, 2.0 / 3.0)
				* Math.pow(NEWTON_G * MCHIRP / (SPEED_OF_LIGHT * SPEED_OF_LIGHT * SPEED_OF_LIGHT), 5.0 / 6.0) * Math.sqrt(sum);
		return horizon / 2.26;
	}

	public FinalScore(PApplet app) {
		super(app);

		_back = new ImageElement("EnterScreenBack.jpg", this, app);
		addChild(_back);

		_title = IntroPage.Label(this, app, "", 0.5f, 0.08f, 36);
		_distance = IntroPage.Label(this, app, "", 0.5f, 0.2f, 28);
		_ss = count(app, "supernova.png", 0.33f);
		_nn = count(app, "NSNSinspiral.png", 0.45f);
		_bb = count(app, "BHBHinspiral.png", 0.57f);
		_position = IntroPage.Label(this, app, "", 0.5f, 0.7f, 22);

		ButtonClicked click = new ButtonClicked();
		_btnScores = IntroPage.MenuButton(this, app, "Final_highscores", 0.35f, 0.87f, click);
		IntroPage.MenuButton(this, app, "Final_new_game", 0.65f, 0.87f, click);
	}

	/** An icon with a label to its right, for one of the counts. */
	private GLabel count(PApplet app, String file, float relY) {
		ImageElement img = new ImageElement(file, this, app);
		img.setOrigin(0.5f, 0.5f);
		img.setRelativePosition(0.3f, relY);
		addChild(img);
		GLabel l = IntroPage.Label(this, app, "", 0.36f, relY, 20);
		l.setOrigin(0, 0.5f);
		l.setTextAlign(1);
		return l;
	}

	@Override
	public void setup() {
		setFade(0.5f);
	}

	@Override
	public void PreShow() {
		GameScreen.hideHUD();
		GameHud.UpdateGraphs();

		double dist = getDistance();
		int ss = HighScores.calc_Num_Supernovae(dist);
		int nn = HighScores.calc_Num_nn_binary(dist);
		int bb = HighScores.calc_Num_bb_binary(dist);
		if (!_saved) {
			PlayerData.PlayerHighScorePosition = HighScores.SaveScore(PlayerData.PlayerName, "", Double.toString(dist), ss, nn, bb);
			_saved = true;
		}

		_title.setText(String.format(Language.getString("Final_title"), PlayerData.DetectorName));
		_distance.setText(String.format(Language.getString("Final_distance"), HighScoreScreen.FormatDistance(dist)));
		_ss.setText(String.format(Language.getString("Final_supernovae"), ss));
		_nn.setText(String.format(Language.getString("Final_nn_binaries"), nn));
		_bb.setText(String.format(Language.getString("Final_bb_binaries"), bb));
		if (PlayerData.PlayerHighScorePosition > 0)
			_position.setText(String.format(Language.getString("Final_position"), PlayerData.PlayerHighScorePosition));
		else
			_position.setText(Language.getString("Final_not_saved"));
	}

	@Override
	public void reset() {
		_saved = false;
	}

	private class ButtonClicked implements ButtonElement.IButtonCallback {
		@Override
		public void OnClicked(ButtonElement button, int mouseButton) {
			if (button == _btnScores) {
				((HighScoreScreen) GameScreen.getPage("Scores")).FromIntroPage = false;
				GameScreen.showPage("Scores");
			} else {
				GameScreen.showPage("GameSetup");
			}
		}
	}
}
