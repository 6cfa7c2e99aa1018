package game;

import core.language.Language;

import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

/** Shared set-up for tests of the game's state. */
public final class GameTestSupport {
	/** A fresh dictionary (OpticsVariables reads strings), English when the game text is there. */
	public static void loadLanguage() {
		Language lang = new Language("game_text.xml");
		if (Language.class.getResource("/data/game_text.xml") != null)
			lang.loadLanguage(Language.Languages.English);
	}

	/** The shared state as GameScreen.reset leaves it. */
	public static void newGame() {
		PlayerData.setToDefaults();
		EnvironmentSystemVariables.reset();
		OpticsVariables.reset();
		SuspensionVariables.reset();
	}
}
