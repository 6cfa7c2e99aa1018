/*
 * Runs HighScores against a local ScoreServer, reached as the JVM's HTTP proxy, and then against a
 * port with nothing listening. The proxy properties are saved before each test and put back after
 * it, so other tests see them unchanged.
 */
package highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import scoreserver.ScoreServer;

public class HighScoresTest {
	/**
	 * Proxy settings found before the test, or null when the property was unset.
	 */
	private String _host, _port;

	@Before
	public void saveProxy() {
		_host = System.getProperty("http.proxyHost");
		_port = System.getProperty("http.proxyPort");
	}

	@After
	public void restoreProxy() {
		restore("http.proxyHost", _host);
		restore("http.proxyPort", _port);
	}

	private static void restore(String key, String value) {
		// System.setProperty throws on a null value, so an unset property is cleared instead.
		if (value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}

	private static void useProxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	@Test
	public void savedScoresAreRankedByDistance() throws Exception {
		HttpServer server = ScoreServer.Start(0);
		try {
			useProxy(server.getAddress().getPort());
			// SaveScore returns the rank the server gives at the moment of saving. 5.0E24 outranks
			// 3.0E24, so Zoë also gets 1, and 1.0E22 comes third. These ranks assume the server
			// holds no earlier entries with the same version.
			assertEquals(1, HighScores.SaveScore("Ann", "", "3.0E24", 1, 2, 3));
			// The name has a non-ASCII letter and angle brackets, which the server escapes in its
			// XML reply; the check below expects them back unchanged.
			assertEquals(1, HighScores.SaveScore("Zoë <Z>", "", "5.0E24", 4, 5, 6));
			assertEquals(3, HighScores.SaveScore("Cy", "", "1.0E22", 0, 0, 0));

			ArrayList<HighScores.HighScoreEntry> scores = HighScores.GetScores(3);
			assertEquals(3, scores.size());
			String[] names = { "Zoë <Z>", "Ann", "Cy" };
			for (int i = 0; i < 3; i++) {
				assertEquals(names[i], scores.get(i).Name);
				assertEquals(Integer.toString(i + 1), scores.get(i).Position);
			}
			assertEquals(5.0E24, Double.parseDouble(scores.get(0).Score), 0);
			assertEquals(4, scores.get(0).ss);
			assertEquals(5, scores.get(0).nn);
			assertEquals(6, scores.get(0).bb);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noServerGivesErrors() throws Exception {
		// A port freed at once has nothing listening, so both calls fail: GetScores gives null and
		// SaveScore gives -1.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		useProxy(closed.getLocalPort());
		assertNull(HighScores.GetScores(1));
		assertEquals(-1, HighScores.SaveScore("Ann", "", "3.0E24", 1, 2, 3));
	}
}
