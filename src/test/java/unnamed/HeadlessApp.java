/*
 * start boots SaveTheShips in MicroEmulator's headless mode from a temp JAD. adServer launches the
 * AdServer program in a separate JVM that logs to a file. The other helpers reach into the running
 * app: they poll the current Display, read private fields by reflection and paint screens
 * off-screen. Every wait polls each 50 ms and fails after 20 seconds.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.sensiblemobiles.SaveTheShips.SaveTheShips;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// Runs the MIDlet as MicroEmulator starts it, and the ad server stand-in, for the tests.
final class HeadlessApp {

	static void start(int adsPort, String... deviceArgs) throws Exception {
		File jad = File.createTempFile("tips", ".jad");
		// Supplies the properties the app reads through getAppProperty: ad server, app ID, network
		// ID and RFWP.
		Files.write(jad.toPath(), ("MIDlet-Name: Tips & Tricks\nAds-Server: http://localhost:" + adsPort
				+ "\nSMAppID: 1001\nAdsNetworkID: 7\nRFWP: true\n").getBytes(StandardCharsets.UTF_8));
		String[] args = { "--usesystemclassloader", "--propertiesjad", jad.getPath() };
		String[] all = new String[args.length + deviceArgs.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(deviceArgs, 0, all, args.length, deviceArgs.length);
		// Options come first, then device options, then the MIDlet class name last.
		all[all.length - 1] = SaveTheShips.class.getName();
		Headless.main(all);
	}

	static Process adServer(File log, int port, String appId) throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/AdServer.java", "" + port, appId).redirectErrorStream(true).redirectOutput(log).start();
		// Waits for the server's startup line before any test connects.
		waitUntil(() -> read(log).contains("listening"));
		return server;
	}

	static String read(File log) throws Exception {
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	static <T> T current(Class<T> type) throws Exception {
		// setCurrent need not take effect at once, so this polls until a screen of that type is
		// current.
		waitUntil(() -> type.isInstance(SaveTheShips.display.getCurrent()));
		return type.cast(SaveTheShips.display.getCurrent());
	}

	static javax.microedition.lcdui.List openList() throws Exception {
		current(MainCanvas.class).keyPressed(-6);
		return current(javax.microedition.lcdui.List.class);
	}

	static TipsCanvas openTip(javax.microedition.lcdui.List list, int index) throws Exception {
		list.setSelectedIndex(index, true);
		// Selects the row and then fires List.SELECT_COMMAND at the canvas, as choosing it would.
		TipsCanvas.instance.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		return current(TipsCanvas.class);
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static Image paint(TipsCanvas canvas) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off alpha so results compare against plain 0xRRGGBB values.
		return rgb[0] & 0xFFFFFF;
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitUntil(Condition condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !condition.holds();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
