/*
 * Passes a stored manager and flag to AdsManager.setActivation on a separate thread once started.
 */
package unnamed;

final class ActivationThread extends Thread {
	private final AdsManager manager;
	private final boolean enabled;

	public final void run() {
		AdsManager.setActivation(this.manager, this.enabled);
	}

	ActivationThread(AdsManager manager, boolean enabled) {
		this.manager = manager;
		this.enabled = enabled;
	}
}
