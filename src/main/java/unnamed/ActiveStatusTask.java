/*
 * Polls a status URL through AdsManager and marks the manager active only when the body is "ON",
 * ignoring case. On some runs it also fetches an ad URL and then sends a report request with
 * parameters. The response lives in a field on the shared manager, so each run resets it before
 * downloading.
 */
package unnamed;

import java.util.Hashtable;

final class ActiveStatusTask implements Runnable {
	private final AdsManager manager;
	private final String adUrl;

	public final void run() {
		try {

			// Cleared first so a failed download leaves null, which the check below treats as
			// inactive, not as the previous run's answer.
			this.manager.response = null;

			byte[] bytes;
			if ((bytes = AdsManager.download(this.manager,
					AdsManager.buildStatusUrl(this.manager), null)) != null) {
				this.manager.response = new String(bytes);
			}

			if (this.manager.response != null
					&& this.manager.response.equalsIgnoreCase("ON")) {

				AdsManager.setActive(this.manager, true);
			} else {

				AdsManager.setActive(this.manager, false);
			}

			// report only every 12th run
			if (this.adUrl != null
					&& AdsManager.shouldReport(this.manager)
					&& AdsManager.nextCounter() % 12 == 0) {

				// The ad URL is fetched and its bytes are ignored; the report then carries the app
				// id, a fixed platform id and the manager's network id.
				AdsManager.download(this.manager, this.adUrl, null);
				Hashtable params = new Hashtable();
				params.put("SMAppID", "" + AdsManager.getAppId(this.manager));

				params.put("PlatformID", "3");

				params.put("AdsNetworkID", this.manager.adsNetworkId);

				AdsManager.download(this.manager,
						AdsManager.buildReportUrl(this.manager), params);
			}
		} catch (Exception ex) {

			// Any exception, including one from setActive or the report, is printed and swallowed,
			// so run never throws.
			System.out.println(" Exception  in handleInnerActiveSuv = " + ex);

		}
	}

	ActiveStatusTask(AdsManager manager, String adUrl) {
		this.manager = manager;
		this.adUrl = adUrl;
	}
}
