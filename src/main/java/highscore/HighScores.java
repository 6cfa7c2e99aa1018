package highscore;

import core.GameScreen;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import processing.core.PApplet;

public final class HighScores {

	static final double PC = 30856802500000000.0;
	static final double KPC = 30856802500000000000.0;
	static final double MPC = 30856802500000000000000.0;
	/** The version scores are saved and listed under: major.minor. */
	static final String VERSION = GameScreen.MajorVersion + "." + GameScreen.MinorVersion;

	/**
	 * Struct containing a single high score entry.
	 */
	public static class HighScoreEntry {
		public String Name;
		public String Position;
		public String Score;
		public int ss;
		public int nn;
		public int bb;
	}
	
	/**
	 * Save the score on the server for highscore.
	 * 
	 * @param name The name of the player.
	 * @param homepage Unused.
	 * @param score The score of the player.
	 * @param supernovae The number of supernovae produced.
	 * @param nnBinaries The number of Neutron Star Neutron Star binaries.
	 * @param bbBinaries The number of Black Hole Black Hole binaries.
	 * @return The position on the scoreboard the entry got saved on, 0 if none was returned, -1 on error.
	 */
	public static final int SaveScore(String name, String homepage, String score, int supernovae, int nnBinaries, int bbBinaries) {
		try {
			String tag = "";
			if(GameScreen.args.containsKey("tag")) {
				tag = GameScreen.args.get("tag");
			}
			
			String scoreStr = "n=" + name // Name (n=)
					+ "&s=" + score // Score (s=)
					+ "&v=" + VERSION // Version (v=)
					+ "&tag=" + tag //Tag
					+ "&su=" + supernovae //Supernovae
					+ "&nn=" + nnBinaries //NeutronStar-NeutronStarBinary
					+ "&bb=" + bbBinaries //BlackHole-BlackHoleBinary
					+ "&st="; //st= field, left empty
			
			STQCrypt mac  = new STQCrypt("00:00:00:00:00:00");
			scoreStr = mac.encrypt(scoreStr);

			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse("http://scores.example/addScore.php?data=" + scoreStr);
			NodeList posElm = doc.getElementsByTagName("hs");
			
			if (posElm.getLength() < 1)
				return 0;

			Node PosNode = posElm.item(0);
			int pos = Integer.parseInt(PosNode.getAttributes().getNamedItem("p").getNodeValue());
			return pos;
		} catch (Exception exc) {
			PApplet.println(exc.getMessage());
			return -1;
		}
	}
	
	/**
	 * Get a section of the scores.
	 * 
	 * @param startAt The player's position; the list starts ten places above it.
	 * @return A list of parsed highscore entries, or null on error.
	 */
	public static final ArrayList<HighScoreEntry> GetScores(int startAt) {
		ArrayList<HighScoreEntry> scores = new ArrayList<HighScoreEntry>();
		try {
			int frm = 0;
			if (startAt - 10 < 0)
				frm = 0;
			else
				frm = startAt - 10;
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse("http://scores.example/getScores.php?fs=" + frm + "&v=" + VERSION);
			NodeList hsList = doc.getElementsByTagName("hs");

			for (int i = 0; i < hsList.getLength(); i++) {

				Node n = hsList.item(i);
				HighScoreEntry e = new HighScoreEntry();

				NamedNodeMap att = n.getAttributes();
				e.Name = att.getNamedItem("n").getNodeValue();
				e.Position = att.getNamedItem("p").getNodeValue();
				e.Score = att.getNamedItem("s").getNodeValue();
				e.ss = Integer.parseInt(att.getNamedItem("su").getNodeValue());
				e.nn = Integer.parseInt(att.getNamedItem("nn").getNodeValue());
				e.bb = Integer.parseInt(att.getNamedItem("bb").getNodeValue());

				scores.add(e);
			}

			return scores;
		} catch (Exception exc) {
			PApplet.println(exc);
			return null;
		}
	}
	
	/*
	 * Functions to work out the number of binary types searched, from the
	 * distance searched. These functions are just for scoring purposes.
	 */
	// 0.65 supernovae per Mpc searched
	public static final int calc_Num_Supernovae(double dist) {
		dist /= MPC; // Convert from meters to Mpc
		if (dist < 0)
			return 0;
		return (int) Math.floor(dist * 0.65f);
	}

	// 2 * 0.09 NS-NS binaries per Mpc searched
	public static final int calc_Num_nn_binary(double dist) {
		dist /= MPC; // Convert from meters to Mpc
		if (dist < 0)
			return 0;
		return (int) Math.floor(2.0 * dist * 0.09);
	}

	// 1.5 * 0.05 BH-BH binaries per Mpc searched
	public static final int calc_Num_bb_binary(double dist) {
		dist /= MPC; // Convert from meters to Mpc
		if (dist < 0)
			return 0;
		return (int) Math.floor(1.5 * dist * 0.05);
	}
}
