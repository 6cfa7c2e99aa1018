// Stand-in for the game's high-score server: a plain in-memory stand-in, not a rebuild.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import highscore.STQCrypt;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers addScore.php?data=... and getScores.php?fs=FROM&v=VERSION as HighScores reads
 * them. The game reaches it as its HTTP proxy (-Dhttp.proxyHost, -Dhttp.proxyPort), so any
 * host name works. Entries live in memory, best distance first.
 */
public class ScoreServer {
	private static final STQCrypt _crypt = new STQCrypt("00:00:00:00:00:00");
	/** Each entry's fields (n, s, v, tag, su, nn, bb) by name, sorted by distance s, largest first. */
	private static final ArrayList<Map<String, String>> _entries = new ArrayList<Map<String, String>>();

	public static void main(String[] args) throws IOException {
		HttpServer server = Start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Score server stand-in listening on port " + server.getAddress().getPort());
	}

	/** Starts the server on the port (0: any free one); stop it with stop(0). */
	public static HttpServer Start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/addScore.php", ScoreServer::addScore);
		server.createContext("/getScores.php", ScoreServer::getScores);
		server.start();
		return server;
	}

	private static void addScore(HttpExchange ex) throws IOException {
		Map<String, String> e = fields(_crypt.decrypt(fields(ex.getRequestURI().getRawQuery()).get("data")));
		double s = Double.parseDouble(e.get("s"));
		int pos = 1, at = 0;
		for (; at < _entries.size() && Double.parseDouble(_entries.get(at).get("s")) >= s; at++)
			if (_entries.get(at).get("v").equals(e.get("v")))
				pos++;
		_entries.add(at, e);
		reply(ex, "<hs p=\"" + pos + "\"/>");
	}

	private static void getScores(HttpExchange ex) throws IOException {
		Map<String, String> q = fields(ex.getRequestURI().getRawQuery());
		int from = Integer.parseInt(q.get("fs")), p = 0;
		StringBuilder xml = new StringBuilder("<scores>");
		for (Map<String, String> e : _entries)
			if (e.get("v").equals(q.get("v")) && ++p > from && p <= from + 10)
				xml.append("<hs n=\"").append(escape(e.get("n"))).append("\" p=\"").append(p)
						.append("\" s=\"").append(escape(e.get("s"))).append("\" su=\"").append(escape(e.get("su")))
						.append("\" nn=\"").append(escape(e.get("nn"))).append("\" bb=\"").append(escape(e.get("bb")))
						.append("\"/>");
		reply(ex, xml.append("</scores>").toString());
	}

	/** Splits "a=1&b=2" into its fields; values are taken as they are. */
	private static Map<String, String> fields(String query) {
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : query.split("&")) {
			int i = kv.indexOf('=');
			m.put(kv.substring(0, i), kv.substring(i + 1));
		}
		return m;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void reply(HttpExchange ex, String xml) throws IOException {
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
