/*
 * Checks that every language in Language.Languages gives non-blank text for each String entry in
 * data/game_text.xml that has an English child, reading the keys with XPath and the texts through
 * Language.getString.
 */
package core.language;

import static org.junit.Assert.*;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LanguageTest {

	@Test
	public void everyLanguageHasATextForEveryEnglishKey() throws Exception {
		NodeList english = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//String[English]",
				new InputSource(getClass().getResourceAsStream("/data/game_text.xml")), XPathConstants.NODESET);
		// An empty node set would let the loop pass without checking anything.
		assertTrue(english.getLength() > 0);
		for (Language.Languages lang : Language.Languages.values()) {
			new Language("game_text.xml").loadLanguage(lang); // an unknown key throws once a language is loaded
			for (int i = 0; i < english.getLength(); i++) {
				String key = ((Element) english.item(i)).getAttribute("id");
				assertFalse(lang + " " + key, Language.getString(key).trim().isEmpty());
			}
		}
	}
}
