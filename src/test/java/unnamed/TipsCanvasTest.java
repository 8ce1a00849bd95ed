/*
 * Drives one emulator run in name order against a local AdServer that enables app 1001. It
 * collects every emulator message text. The numbered tests share state: each starts on the screen
 * the previous one left, and test5 ends the MIDlet. The wrapText test sorts last and does not need
 * the app. Soft keys are -6 and -7, fire -5, up and down -1 and -2.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessApp.current;
import static unnamed.HeadlessApp.field;
import static unnamed.HeadlessApp.openList;
import static unnamed.HeadlessApp.openTip;
import static unnamed.HeadlessApp.paint;
import static unnamed.HeadlessApp.pixel;
import static unnamed.HeadlessApp.waitUntil;

import com.sensiblemobiles.SaveTheShips.SaveTheShips;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

import smapps.GameEngine;

// One run of the app: the tests follow a user from the main screen to a tip and back.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TipsCanvasTest {

	private static Process adServer;
	private static final List<String> platformRequests = new ArrayList<String>();

	@BeforeClass
	public static void startApp() throws Exception {
		adServer = HeadlessApp.adServer(File.createTempFile("ads", ".log"), 18765, "1001");
		// test4 waits for the ad URL among these message texts.
		Message.addListener((level, title, text, error) -> platformRequests.add(text));
		HeadlessApp.start(18765);
	}

	@AfterClass
	public static void stopAdServer() {
		adServer.destroy();
	}

	@Test
	public void test1StartShowsTheTipListAndItsExitTheMainScreen() throws Exception {
		javax.microedition.lcdui.List list = openList();
		assertEquals("Tips & Tricks", list.getTitle());
		assertEquals(12, list.size());
		assertEquals("Recover Deleted Messages", list.getString(2));
		for (int i = 1; i <= 12; i++) {
			assertNotNull(field(TipsCanvas.instance, "tipImage" + i));
		}
		// listCommand leads back to the main screen, which openList then leaves again.
		TipsCanvas.instance.commandAction((Command) field(TipsCanvas.instance, "listCommand"), list);
		openList();
	}

	@Test
	public void test2OpenedTipShowsItsTextAndScrollsWithinIt() throws Exception {
		TipsCanvas canvas = openTip(current(javax.microedition.lcdui.List.class), 2);
		TipScreen tip = (TipScreen) field(canvas, "currentTip");
		String[] lines = (String[]) field(tip.textBox, "lines");
		assertTrue(lines[0].startsWith("Recover deleting messages"));
		int[] picture = new int[40 * 40];
		// Reads a 40x40 block at 40% across and 12% down, where the picture sits; over half of it
		// must be 0x25D366.
		paint(canvas).getRGB(picture, 0, 40, canvas.getWidth() * 40 / 100, canvas.getHeight() * 12 / 100, 40, 40);
		int pictureColour = 0;
		for (int i = 0; i < picture.length; i++) {
			pictureColour += (picture[i] & 0xFFFFFF) == 0x25D366 ? 1 : 0;
		}
		assertTrue(pictureColour > picture.length / 2);
		// The same bound TextBox.moveDown stops at: line count minus the lines that fit.
		int last = lines.length - ((Integer) field(tip.textBox, "height")) / ((Font) field(tip.textBox, "font")).getHeight();
		canvas.keyPressed(-1);
		assertEquals(0, field(tip.textBox, "firstLine"));
		canvas.keyPressed(-2);
		assertEquals(1, field(tip.textBox, "firstLine"));
		// A tap in the upper quarter scrolls up and one in the lower quarter scrolls down, like
		// keys -1 and -2.
		canvas.pointerPressed(10, canvas.getHeight() / 4);
		assertEquals(0, field(tip.textBox, "firstLine"));
		canvas.pointerPressed(10, canvas.getHeight() * 3 / 4);
		assertEquals(1, field(tip.textBox, "firstLine"));
		for (int i = 0; i < lines.length + 5; i++) {
			canvas.keyPressed(-2);
		}
		assertEquals(last, field(tip.textBox, "firstLine"));
	}

	@Test
	public void test3RightSoftKeyAndBackButtonReturnToTheList() throws Exception {
		TipsCanvas.instance.keyPressed(-7);
		TipsCanvas canvas = openTip(current(javax.microedition.lcdui.List.class), 0);
		canvas.pointerPressed(canvas.getWidth() - 2, canvas.getHeight() - 2);
		current(javax.microedition.lcdui.List.class);
	}

	@Test
	public void test4BannersShowWhileTheServerSaysOnAndFireOpensTheAd() throws Exception {
		TipsCanvas canvas = openTip(current(javax.microedition.lcdui.List.class), 1);
		GameEngine engine = (GameEngine) field(canvas, "gameEngine");
		// Banners appear only after the timer's first status check, so this polls for the banner
		// colour at the top centre.
		waitUntil(() -> pixel(paint(canvas), canvas.getWidth() / 2, 2) == 0xFF9900);
		assertEquals(0xFF9900, pixel(paint(canvas), canvas.getWidth() / 2, canvas.getHeight() - 2));
		canvas.keyPressed(-2);
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		waitUntil(() -> {
			engine.setHudVisible(true); // the canvas's own paint hides it again
			engine.render(screen.getGraphics(), 0, 0);
			// After the down key, the HUD outline must be red near the bottom, while the top
			// banner still draws at y 0.
			return pixel(screen, canvas.getWidth() / 2, canvas.getHeight() - 20) == 0xFF0000;
		});
		assertEquals(0xFF9900, pixel(screen, canvas.getWidth() / 2, 0));
		// Fire must send getAdUrl's address through platformRequest.
		canvas.keyPressed(-5);
		waitUntil(() -> platformRequests.toString().contains("http://localhost:18765/ad?SMAppID=1001"));
	}

	@Test
	public void test5ExitEndsTheApp() throws Exception {
		SaveTheShips.midlet.callMainCanvas();
		current(MainCanvas.class).keyPressed(-7);
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() != SaveTheShips.midlet);
	}

	@Test
	public void wrapTextBreaksAtTheWidthAndAfterAWordFollowedByHash() {
		Font font = Font.getDefaultFont();
		// A '#' after a word forces a break and is dropped, even though width 500 fits everything.
		assertArrayEquals(new String[] { "one two", "three ab" }, TipScreen.wrapText("one two #three ab", font, 500));
		String text = "a tip that is far too long for one line of a small phone screen";
		String[] lines = TipScreen.wrapText(text, font, 80);
		assertTrue(lines.length > 1);
		for (int i = 0; i < lines.length; i++) {
			// Each line fits in 75 of the 80 pixels unless it holds a single long word.
			assertTrue(lines[i], font.stringWidth(lines[i]) <= 75 || lines[i].indexOf(' ') < 0);
		}
		// Rejoining with single spaces gives back the input, so wrapping loses no words.
		assertEquals(text, String.join(" ", lines));
	}
}
