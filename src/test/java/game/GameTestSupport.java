package game;

import core.language.Language;

import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

/** Shared set-up for tests of the game's state. */
public final class GameTestSupport {
	/** A fresh English dictionary (OpticsVariables reads strings). */
	public static void loadLanguage() {
		new Language("game_text.xml").loadLanguage(Language.Languages.English);
	}

	/** The shared state as GameScreen.reset leaves it. */
	public static void newGame() {
		PlayerData.setToDefaults();
		EnvironmentSystemVariables.reset();
		OpticsVariables.reset();
		SuspensionVariables.reset();
	}
}
