/*
 * Shows game pages on a 900 by 600 applet through their load, setup, show and update cycles. It
 * finds their controls by walking the element tree and drives them with synthetic mouse and key
 * events handed to the applet. Each test then checks the game state the controls change, in
 * PlayerData and the variable classes. The static applet is rebuilt before every test, and show
 * calls GameTestSupport.newGame before each page it shows.
 */
package pages;

import static org.junit.Assert.*;

import core.GamePage;
import core.GameScreen;
import core.ResourceManager;
import core.ScreenElement;
import core.gui.ButtonElement;
import core.gui.GLabel;
import core.gui.GTextField;
import core.gui.GWSlider;
import core.gui.YesNoDialog;
import core.language.Language;

import ddf.minim.Minim;

import game.GameHud;
import game.GameTestSupport;
import game.PlayerData;
import game.budgetscreen.BudgetScreen;
import game.detectorsites.CitySite;
import game.detectorsites.IDetectorSite;
import game.detectorsites.IslandSite;
import game.noisemodels.NoiseModelScreen;
import game.variables.EnvironmentSystemVariables;
import game.variables.OpticsVariables;
import game.variables.SuspensionVariables;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import pages.environmentsubsystem.EnvironmentSystemBase;
import pages.gamesetup.EnterNamePage;
import pages.gamesetup.elements.DetectorMap;
import pages.gamesetup.elements.LocationInfoFrame;
import pages.optics.OpticsBase;
import pages.vibrationisolation.VibrationIsolationbase;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * The pages and their controls as the player uses them: shown as GameScreen shows them, driven with the
 * mouse through the applet's own event dispatch.
 */
public class PagesTest {

	/**
	 * Calling dequeueEvents right after each event makes the handlers run before the call returns,
	 * with no draw loop running.
	 */
	static class Applet extends PApplet {
		void mouse(int id, PVector p) {
			// A left-button event with click count 1 and no modifiers, at the point cut to whole
			// pixels.
			nativeMouseEvent(new MouseEvent(this, id, 0, 0, (int) p.x, (int) p.y, 1, false, MouseEvent.BUTTON1));
			dequeueEvents();
		}

		void type(char c) {
			// KEY_TYPED with VK_UNDEFINED carries only the character, so a backspace arrives as
			// the char '\b'.
			nativeKeyEvent(new KeyEvent(this, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			dequeueEvents();
		}
	}

	/**
	 * Shared by the helpers below; game() replaces it before every test.
	 */
	static Applet app;

	/**
	 * The applet size fixes the pixel grid that at() scans. The language, the ResourceManager and
	 * GameScreen's Minim are set up before any page is built.
	 */
	@Before
	public void game() {
		app = new Applet();
		app.width = 900;
		app.height = 600;
		GameTestSupport.loadLanguage();
		new ResourceManager(app);
		GameScreen.minim = new Minim(app);
	}

	/**
	 * Runs the page through new game state, resource loading, setup, mouse registration, Show with
	 * a callback that does nothing, one update and GamePage.PostUpdate, in that order. The tests
	 * only click after this.
	 */
	static GamePage show(GamePage page) {
		GameTestSupport.newGame();
		page.beginLoadResourceCycle(null, 1);
		page.beginSetupCycle();
		app.registerMouseEvent(page);
		page.Show(a -> {});
		page.beginUpdateCycle(1);
		GamePage.PostUpdate();
		return page;
	}

	/** The applet point that the element's local point (lx, ly) is drawn at. */
	static PVector at(ScreenElement e, float lx, float ly) {
		// Scans every applet pixel, maps it into the element's local space with toLocal and keeps
		// the pixel nearest to (lx, ly), so any translation, scale or nesting is handled. Ties
		// keep the first pixel found, column by column. For the 900 by 600 applet this makes
		// 540,000 toLocal calls.
		PVector best = null;
		float dist = Float.MAX_VALUE;
		for (int x = 0; x < app.width; x++)
			for (int y = 0; y < app.height; y++) {
				float d = PVector.dist(e.toLocal(x, y), new PVector(lx, ly));
				if (d < dist) {
					dist = d;
					best = new PVector(x, y);
				}
			}
		return best;
	}

	static void click(ScreenElement e) {
		// A move, a press and a release at the element's centre; for a 100 by 40 button that is
		// local (50, 20).
		PVector p = at(e, e.getWidth() / 2, e.getHeight() / 2);
		app.mouse(MouseEvent.MOUSE_MOVED, p);
		app.mouse(MouseEvent.MOUSE_PRESSED, p);
		app.mouse(MouseEvent.MOUSE_RELEASED, p);
	}

	static void drag(GWSlider s, float from, float to) {
		// Presses at fraction from of the width, then drags and releases at fraction to, all at
		// local y 8. For example, drag(s, 0, 0.75f) on a 200-wide slider goes from local x 0 to
		// 150.
		app.mouse(MouseEvent.MOUSE_PRESSED, at(s, from * s.getWidth(), 8));
		app.mouse(MouseEvent.MOUSE_DRAGGED, at(s, to * s.getWidth(), 8));
		app.mouse(MouseEvent.MOUSE_RELEASED, at(s, to * s.getWidth(), 8));
	}

	/** The page's elements of a type, in drawing order. */
	static <T> ArrayList<T> find(ScreenElement e, Class<T> type, ArrayList<T> found) {
		// Preorder walk: e itself comes before its children, so indexes into the result follow the
		// tree. The given list is filled and returned.
		if (type.isInstance(e))
			found.add(type.cast(e));
		for (ScreenElement c : e.getChildren())
			find(c, type, found);
		return found;
	}

	@Test
	public void environmentSlidersBuyDepthAndPumps() {
		GamePage page = show(new EnvironmentSystemBase(app));
		ArrayList<GWSlider> sliders = find(page, GWSlider.class, new ArrayList<GWSlider>());
		ArrayList<ButtonElement> icons = find(page, ButtonElement.class, new ArrayList<ButtonElement>());
		long money = PlayerData.getPlayerMoney();

		// Depth moves to three quarters of its range. An update runs before the check, and the
		// check allows 2 units either way.
		drag(sliders.get(0), 0, 0.75f); // depth
		page.beginUpdateCycle(0.1f);
		assertEquals(0.75f * EnvironmentSystemVariables.MaxDetectorDepth, EnvironmentSystemVariables.DetectorDepth, 2);
		assertTrue(PlayerData.getPlayerMoney() < money);

		drag(sliders.get(1), 0, 1); // pumps: not shown, so it doesn't move
		page.beginUpdateCycle(0.1f);
		assertEquals(0, EnvironmentSystemVariables.NumberVacuumPumps);
		double pressure = EnvironmentSystemVariables.getPressure();
		// Clicking the second icon shows the pump slider, which can then reach the maximum count
		// and lower the pressure.
		click(icons.get(1));
		drag(sliders.get(1), 0, 1);
		page.beginUpdateCycle(0.1f);
		assertEquals(EnvironmentSystemVariables.MaxVacuumPumps, EnvironmentSystemVariables.NumberVacuumPumps);
		assertTrue(EnvironmentSystemVariables.getPressure() < pressure);
	}

	@Test
	public void opticsIconsChooseThePanelAndItsTickBoxTheMaterial() {
		GamePage page = show(new OpticsBase(app));
		ArrayList<ButtonElement> buttons = find(page, ButtonElement.class, new ArrayList<ButtonElement>());
		int cost = OpticsVariables.getMirMatCosts();
		for (ButtonElement b : buttons)
			if (b.isShown() && b.getScale().x < 1) // the tick boxes, drawn at 0.3
				fail("the material panel is hidden until its icon is clicked");
		click(buttons.get(buttons.size() - 1)); // the material icon, last of the column
		ArrayList<ButtonElement> ticks = new ArrayList<ButtonElement>();
		for (ButtonElement b : buttons)
			if (b.isShown() && b.getScale().x < 1)
				ticks.add(b);
		assertEquals(4, ticks.size());
		click(ticks.get(3));
		// assertSame checks identity: mirror_material must be the very string Language returns,
		// not an equal copy.
		assertSame(Language.getString("Sapphire"), OpticsVariables.mirror_material);
		assertTrue(OpticsVariables.getMirMatCosts() > cost);
	}

	@Test
	public void hudButtonsOpenOnePanelAtATime() {
		GamePage hud = show(new GameHud(app));
		ArrayList<ButtonElement> b = find(hud, ButtonElement.class, new ArrayList<ButtonElement>());
		ScreenElement noise = find(hud, NoiseModelScreen.class, new ArrayList<NoiseModelScreen>()).get(0);
		ScreenElement budget = find(hud, BudgetScreen.class, new ArrayList<BudgetScreen>()).get(0);

		// Button indexes follow find's preorder walk of the HUD, so adding or reordering HUD
		// buttons changes them.
		click(b.get(5)); // coins
		hud.beginUpdateCycle(1);
		assertTrue(budget.isVisible() && !noise.isVisible());
		click(b.get(2)); // noise graph
		hud.beginUpdateCycle(1);
		assertTrue(noise.isVisible() && !budget.isVisible());
		click(b.get(0)); // the graph's close cross
		hud.beginUpdateCycle(1);
		assertFalse(noise.isVisible());
	}

	/** The texts of the labels and text blocks under an element. */
	static ArrayList<Object> texts(ScreenElement e) throws Exception {
		// Reads the private _text field of core.gui.TextElement by reflection. The find call with
		// ScreenElement.class collects every element under e, e included, and only TextElement
		// instances give their value.
		Field text = Class.forName("core.gui.TextElement").getDeclaredField("_text");
		text.setAccessible(true);
		ArrayList<Object> found = new ArrayList<Object>();
		for (ScreenElement t : find(e, ScreenElement.class, new ArrayList<ScreenElement>()))
			if (text.getDeclaringClass().isInstance(t))
				found.add(text.get(t));
		return found;
	}

	@Test
	public void aMapMarkerChoosesTheSiteItsInfoAndBudget() throws Exception {
		GamePage page = new GamePage(app);
		LocationInfoFrame frame = new LocationInfoFrame(page, app); // joined as EnterNamePage joins them
		DetectorMap map = new DetectorMap(page, app, frame);
		page.addChild(map);
		page.addChild(frame);
		// Places the frame 60% across and 12% down, sized 342 by 510 pixels: (int) (0.38f * 900)
		// and (int) (0.85f * 600).
		frame.setRelativePosition(0.6f, 0.12f);
		frame.setBounds((int) (0.38f * app.width), (int) (0.85f * app.height));
		show(page);
		long money = PlayerData.getPlayerMoney();

		click(find(map, ButtonElement.class, new ArrayList<ButtonElement>()).get(3)); // the island
		IDetectorSite site = PlayerData.DetectorSite;
		assertTrue(site instanceof IslandSite);
		assertTrue(texts(frame).contains(site.getName()) && texts(frame).contains(site.getDescription()));
		// Choosing the island adds its budget and takes away the city's, which the new game's
		// money already held.
		assertEquals(money + site.getBudget() - new CitySite().getBudget(), PlayerData.getPlayerMoney());
	}

	@Test
	public void vibrationIconsShowEachSliderAndItsSettingCosts() {
		GamePage page = show(new VibrationIsolationbase(app));
		ArrayList<GWSlider> sliders = find(page, GWSlider.class, new ArrayList<GWSlider>()); // length, mass, stages
		ArrayList<ButtonElement> icons = find(page, ButtonElement.class, new ArrayList<ButtonElement>()); // mass, length, stages
		// Sliders and icons are ordered differently, so icon[i] is the icon that shows slider i.
		// For example, slider 0 (length) needs icon 1.
		int[] icon = { 1, 0, 2 };
		for (int i = 0; i < 3; i++) {
			long money = PlayerData.getPlayerMoney();
			click(icons.get(icon[i]));
			page.beginUpdateCycle(0.1f);
			drag(sliders.get(i), 0, 1);
			page.beginUpdateCycle(0.1f);
			assertTrue(PlayerData.getPlayerMoney() < money);
		}
		// Dragging each slider to its full width gives its maximum: length 5, mass 100 and 9
		// stages.
		assertEquals(5, SuspensionVariables.PendLength, 0.01);
		assertEquals(100, SuspensionVariables.PendMass, 0.1);
		assertEquals(9, SuspensionVariables.PendNumber, 0.01);

		page.reset(); // the sliders re-read the stored values
		page.beginUpdateCycle(0.1f);
		assertEquals(5, SuspensionVariables.PendLength, 0.01);
	}

	@Test
	public void nextWithBothNamesShowsTheMapUnderItsTitle() throws Exception {
		GameScreen screen = new GameScreen(); // the statics EnterNamePage.PreShow reaches
		// Each row holds a field name, the object to set it on (null for a static) and the value.
		// The rows set GameScreen's instance, an empty page map on that instance and a bare HUD
		// page.
		for (Object[] f : new Object[][] { { "_instance", null, screen }, { "_pages", screen, new HashMap<String, GamePage>() },
				{ "_hud", null, new GamePage(app) } }) {
			Field field = GameScreen.class.getDeclaredField((String) f[0]);
			field.setAccessible(true);
			field.set(f[1], f[2]);
		}
		GamePage page = show(new EnterNamePage(app));
		// This is (450, 540) on the 900 by 600 applet, where the test expects the Next button; the
		// point is pressed directly rather than found.
		PVector next = new PVector(0.5f * app.width, 0.9f * app.height);
		app.mouse(MouseEvent.MOUSE_MOVED, next);
		app.mouse(MouseEvent.MOUSE_PRESSED, next);
		app.mouse(MouseEvent.MOUSE_RELEASED, next);
		// Thirty updates of 0.1 give 3 units of time for what the click starts to finish before
		// the checks.
		for (int i = 0; i < 30; i++)
			page.beginUpdateCycle(0.1f);

		assertEquals(Language.getString("EnterNamePage_Name"), PlayerData.PlayerName);
		assertTrue(find(page, DetectorMap.class, new ArrayList<DetectorMap>()).get(0).isVisible());
		ArrayList<Object> shown = new ArrayList<Object>();
		for (GLabel label : find(page, GLabel.class, new ArrayList<GLabel>()))
			if (label.isVisible())
				shown.addAll(texts(label));
		assertTrue(shown.contains(Language.getString("EnterNamePage_label_3")));
	}

	@Test
	public void theClickedFieldTakesTheKeysAndTheDialogTellsYesFromNo() {
		GamePage page = new GamePage(app);
		GTextField name = new GTextField(page, app, "", 0.5f, 0.3f, 400, 20);
		GTextField other = new GTextField(page, app, "x", 0.5f, 0.6f, 400, 20);
		ArrayList<ButtonElement> answers = new ArrayList<ButtonElement>();
		YesNoDialog dialog = new YesNoDialog(page, app, "Quit?", 300, 200, (button, mouseButton) -> answers.add(button));
		page.addChild(name);
		page.addChild(other);
		page.addChild(dialog);
		// The dialog is hidden before show, so the fields take the clicks; it is shown later, and
		// PostUpdate runs before its buttons are clicked.
		dialog.hide();
		show(page);

		click(name);
		// The trailing backspace removes the x, leaving "An". The other field keeps its "x", so
		// only the clicked field took the keys.
		for (char c : "Anx\b".toCharArray())
			app.type(c);
		assertEquals("An", name.getText());
		assertEquals("x", other.getText());

		dialog.show();
		GamePage.PostUpdate();
		// Both dialog buttons are clicked in tree order, so the first answer is the yes button and
		// the second is the no button.
		for (ButtonElement b : find(dialog, ButtonElement.class, new ArrayList<ButtonElement>()))
			click(b);
		assertEquals(2, answers.size());
		assertTrue(dialog.isYesButton(answers.get(0)));
		assertFalse(dialog.isYesButton(answers.get(1)));
	}
}
