package unnamed;

import java.util.Hashtable;

final class ActiveStatusTask implements Runnable {
	private final AdsManager manager;
	private final String adUrl;

	public final void run() {
		try {

			this.manager.response = null;

			byte[] bytes;
			if ((bytes = AdsManager.download(this.manager,
					AdsManager.buildStatusUrl(this.manager), (Hashtable) null)) != null) {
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

				AdsManager.download(this.manager, this.adUrl,
						(Hashtable) null);
				Hashtable params;
				(params = new Hashtable()).put("SMAppID",

				new StringBuffer().append("")
						.append(AdsManager.getAppId(this.manager))
						.toString());

				params.put("PlatformID", "3");

				params.put("AdsNetworkID", this.manager.adsNetworkId);

				AdsManager.download(this.manager,
						AdsManager.buildReportUrl(this.manager), params);
			}
		} catch (Exception ex) {

			System.out.println(new StringBuffer()
					.append(" Exception  in handleInnerActiveSuv = ")
					.append(ex).toString());

		}
	}

	ActiveStatusTask(AdsManager manager, String adUrl) {
		this.manager = manager;
		this.adUrl = adUrl;
	}
}
