/*
 * Loads one language's text strings from an XML resource into a static map keyed by string id, and
 * builds the character set used for font creation. The constructor records the file name and
 * creates an empty map. loadLanguage then parses the file, stores each matching string, validates
 * the keys requested so far, and fills the character set. getString is static and shares that map,
 * so construction and loadLanguage must come before any real text is returned. Until checkStrings
 * has passed, unknown keys are recorded with a placeholder rather than failing.
 */
package core.language;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import processing.core.PApplet;

public class Language {

	public enum Languages {
		English,
		Spanish,
		Catalan,
		Chinese,
		Dutch,
	}

	// The hash of strings for this language
	private static HashMap<String, String> _dict_strings;
	/**
	 * Characters for font building; empty after loading any language except Chinese.
	 */
	private static char[] character_set;
	private static Languages _lang = Languages.English;
	private static String _language_file;
	/**
	 * False until checkStrings passes; after that getString throws on unknown keys instead of
	 * recording them.
	 */
	private static boolean checked = false;

	/**
	 * Marker value for keys that were requested but not found in the file; checkStrings searches
	 * the map for it.
	 */
	private static String NOT_ADDED = "NOT_ADDED_KEY!!!";

	public static char[] getCharacterSet() {
		return character_set;
	}

	/**
	 * Rejects a null or blank file name. Creating the map here discards any placeholders recorded
	 * by earlier getString calls.
	 */
	public Language(String xml) {

		if (xml == null || xml.trim().length() == 0)
			throw new RuntimeException("Game text xml file was empty or null");

		_dict_strings = new HashMap<String, String>();
		_language_file = xml;

	}

	public void loadLanguage(Languages lang) {
		try {

			_lang = lang;
			// The leading slash makes the lookup start at the classpath root, so the file must sit
			// under /data/.
			URL fileURL = getClass().getResource("/data/" + _language_file);
			if (fileURL == null)
				throw new RuntimeException("XML Language file for game text does not exist: " + _language_file);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			// Do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.parse(fileURL.toString());
			doc.getDocumentElement().normalize();
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			// For English this is "//String[@id]/English": every English child of any String
			// element that has an id attribute.
			XPathExpression expr = xpath.compile("//String[@id]/" + _lang.toString());
			Object result = expr.evaluate(doc, XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				// The XPath guarantees the parent is the String element with an id, so the cast
				// and attribute read are valid.
				String id_elm = ((Element) node.getParentNode()).getAttribute("id");
				// The regex matches a literal backslash followed by n, so file text like "Line
				// one\nLine two" becomes two lines joined by the platform line separator. A later
				// String with the same id overwrites an earlier one.
				_dict_strings.put(id_elm, node.getTextContent().replaceAll("\\\\n", System.getProperty("line.separator")));
				PApplet.println("Loading string " + id_elm);
			}// nodes for loop
			PApplet.println("----- Language loading done -----");
		} catch (SecurityException e1) {
			throw new RuntimeException("Could not read the language file " + _language_file, e1);
		} catch (ParserConfigurationException e1) {
			throw new RuntimeException("Could not read the language file " + _language_file, e1);
		} catch (SAXException e1) {
			throw new RuntimeException("Could not read the language file " + _language_file, e1);
		} catch (IOException e1) {
			throw new RuntimeException("Could not read the language file " + _language_file, e1);
		} catch (XPathExpressionException e1) {
			throw new RuntimeException("Could not read the language file " + _language_file, e1);
		}
		// A file that could not be read has thrown above. This throws if any key that was
		// requested earlier is still missing.
		checkStrings();

		// Only Chinese adds characters; any other language ends with a zero-length character set.
		ArrayList<Character> map = new ArrayList<Character>(0);
		switch (lang) {
		case Spanish:
			break;
		case English:
			break;
		case Catalan:
			break;
		case Chinese:
			addStandardCharactersToSet(map);
			makeChineseFont(map);
			break;
		case Dutch:
			break;
		default:
			break;

		}
		character_set = new char[map.size()];
		for (int i = 0; i < map.size(); i++) {
			character_set[i] = map.get(i);
		}
	}

	public static String getString(String key) {
		if (_dict_strings.containsKey(key)) {
			return _dict_strings.get(key);
		} else {
			// Once validated, a missing key means the file lacks it and the caller cannot
			// continue.
			if (checked) {
				throw new RuntimeException("Could not find the string with key " + key + " in the language xml text file.");
			} else {
				// A key requested before loading gets the placeholder; if the file then supplies
				// it, loadLanguage overwrites it, otherwise checkStrings reports it.
				_dict_strings.put(key, NOT_ADDED);
				return _dict_strings.get(key);
			}
		}
	}

	public void checkStrings() {
		boolean bad = false;
		for (Map.Entry<String, String> pair : _dict_strings.entrySet()) {
			// Prints every missing key before throwing, so one run lists them all.
			if (pair.getValue().equalsIgnoreCase(NOT_ADDED)) {
				PApplet.println("Could not find the key " + pair.getKey() + " for lanaguage: " + _lang.toString());
				bad = true;
			}
		}
		if (bad) {
			throw new RuntimeException("Found missing multilingual strings, please check console output.");
		}
		// Reached only when no placeholder remains; a failed check leaves checked false.
		checked = true;
	}

	public void addStandardCharactersToSet(ArrayList<Character> chars) {
		// Adds codes 0x00 through 0x7F, 128 characters; the loop ends when i becomes 0x80.
		char i = 0x0000;
		while (i <= 0x007f) {
			chars.add(i);
			i++;
		}
	}

	public void makeChineseFont(ArrayList<Character> chars) {
		PApplet.print("Creating Chinese font...");
		// The map keys remove repeats, so each character used in any loaded string is added once,
		// in no fixed order.
		HashMap<Character, Boolean> hash = new HashMap<Character, Boolean>();
		for (Map.Entry<String, String> entry : _dict_strings.entrySet()) {
			char[] val = entry.getValue().toCharArray();
			for (char c : val) {
				hash.put(c, true);
			}
		}
		Character[] arr = hash.keySet().toArray(new Character[hash.keySet().size()]);
		for (int i = 0; i < arr.length; i++) {
			chars.add(arr[i]);
		}
		PApplet.println("Done");

	}
}
