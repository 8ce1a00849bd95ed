/*
 * Tracks whether ads are active for one app and builds its server URLs. start and stop each run on
 * a new ActivationThread. setActivation cancels any running Timer. When enabling, it schedules an
 * ActiveStatusTask at once and then every 10 seconds; when disabling, it clears the active flag.
 * The static helpers expose private state to those classes, and download fetches a URL with
 * optional parameters.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class AdsManager {

	private static final long REFRESH_PERIOD = 10000L;
	private static int counter;
	private final String server;
	private final String appId;
	private final boolean rfwp;
	/**
	 * volatile so a change made on another thread is seen by isActive callers.
	 */
	private volatile boolean active;
	private Timer timer;
	String response;
	String adsNetworkId;

	public AdsManager(String server, String appId, String adsNetworkId, boolean rfwp) {
		this.server = server;
		this.appId = appId;
		this.adsNetworkId = adsNetworkId;
		this.rfwp = rfwp;
	}

	public void start() {
		new ActivationThread(this, true).start();
	}

	public void stop() {
		new ActivationThread(this, false).start();
	}

	public boolean isActive() {
		return active;
	}

	public String getAdUrl() {
		return server + "/ad?SMAppID=" + appId;
	}

	/**
	 * Class-level lock, so concurrent start and stop calls are serialised, and each cancels the
	 * old timer before making a new one.
	 */
	static synchronized void setActivation(final AdsManager m, boolean enabled) {
		if (m.timer != null) {
			m.timer.cancel();
			m.timer = null;
		}
		if (enabled) {
			m.timer = new Timer();
			m.timer.schedule(new TimerTask() {
				public void run() {
					new ActiveStatusTask(m, m.getAdUrl()).run();
				}
			}, 0L, REFRESH_PERIOD);
		} else {
			setActive(m, false);
		}
	}

	static byte[] download(AdsManager m, String url, Hashtable params) {
		HttpConnection connection = null;
		InputStream in = null;
		try {
			if (params != null) {
				StringBuffer query = new StringBuffer(url);
				char separator = '?';
				// The first pair is joined with '?' and the rest with '&', in Hashtable order. For
				// example, /report with a=1 and b=2 becomes /report?a=1&b=2, or with the pairs
				// swapped.
				for (Enumeration keys = params.keys(); keys.hasMoreElements(); separator = '&') {
					Object key = keys.nextElement();
					query.append(separator).append(key).append('=').append(params.get(key));
				}
				url = query.toString();
			}
			connection = (HttpConnection) Connector.open(url);
			// A non-200 answer or any exception gives null, so a body is returned only after a
			// full read.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			in = connection.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toByteArray();
		} catch (Exception ex) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ex) {
			}
		}
	}

	static String buildStatusUrl(AdsManager m) {
		return m.server + "/status?SMAppID=" + m.appId;
	}

	static String buildReportUrl(AdsManager m) {
		return m.server + "/report";
	}

	static void setActive(AdsManager m, boolean on) {
		m.active = on;
	}

	static boolean shouldReport(AdsManager m) {
		return m.rfwp;
	}

	/**
	 * Shared by every AdsManager in the process and incremented under the class lock.
	 */
	static synchronized int nextCounter() {
		return ++counter;
	}

	static String getAppId(AdsManager m) {
		return m.appId;
	}
}
