/*
 * Timer task that asks the given canvas to repaint each time the timer fires.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

	private TipsCanvas canvas;

	public RepaintTask(TipsCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		this.canvas.repaint();
	}
}
