/*
 * Checks ad activation against a local AdServer. The server starts once for the class, enables
 * only app 1001 and logs its requests to a temp file. The first test runs single status checks
 * directly, without the timer. The second counts status runs and reads the log for the report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdsManagerTest {

	private static File log;
	private static Process adServer;

	@BeforeClass
	public static void startAdServer() throws Exception {
		log = File.createTempFile("ads", ".log");
		adServer = HeadlessApp.adServer(log, 18766, "1001");
	}

	@AfterClass
	public static void stopAdServer() {
		adServer.destroy();
	}

	private static AdsManager runStatus(String server, String appId, boolean rfwp) {
		AdsManager manager = new AdsManager(server, appId, "7", rfwp);
		// Runs one status check on the calling thread, so the flag can be asserted right
		// afterwards.
		new ActiveStatusTask(manager, manager.getAdUrl()).run();
		return manager;
	}

	@Test
	public void adsAreOnOnlyWhileTheServerAnswersOnForTheApp() {
		AdsManager manager = runStatus("http://localhost:18766", "1001", false);
		assertTrue(manager.isActive());
		assertFalse(runStatus("http://localhost:18766", "2002", false).isActive());
		// Port 1 has no server, so a failed request must leave ads off.
		assertFalse(runStatus("http://localhost:1", "1001", false).isActive());
		new ActivationThread(manager, false).run();
		assertFalse(manager.isActive());
	}

	@Test
	public void everyTwelfthStatusRunIsReported() throws Exception {
		AdsManager manager = new AdsManager("http://localhost:18766", "1001", "7", true);
		// Eleven runs, then the report must appear only on the twelfth.
		for (int run = 1; run < 12; run++) {
			new ActiveStatusTask(manager, manager.getAdUrl()).run();
		}
		assertFalse(HeadlessApp.read(log).contains("/report"));
		new ActiveStatusTask(manager, manager.getAdUrl()).run();
		String sent = HeadlessApp.read(log);
		assertTrue(sent.contains("/ad SMAppID=1001\n"));
		String report = sent.substring(sent.indexOf("/report "), sent.indexOf('\n', sent.indexOf("/report ")));
		assertEquals(3, report.split("&").length);
		assertTrue(report.contains("SMAppID=1001"));
		assertTrue(report.contains("PlatformID=3"));
		assertTrue(report.contains("AdsNetworkID=7"));
	}
}
