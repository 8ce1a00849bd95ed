/*
 * MIDlet entry point that stores itself and its Display in static fields so the canvases can
 * switch screens, and reads the RFWP JAD property once. The main and tips canvases are created on
 * first request and reused afterwards; startApp shows the main one.
 */
package com.sensiblemobiles.SaveTheShips;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;
import unnamed.TipsCanvas;

public class SaveTheShips extends MIDlet {

	public static SaveTheShips midlet;
	public static Display display;
	public static boolean isRFWP;
	private MainCanvas mainCanvas;
	private TipsCanvas tipsCanvas;

	public SaveTheShips() {
		midlet = this;
		display = Display.getDisplay(this);
		// Only the exact value "true" sets the flag; a missing property gives null, which equals
		// rejects.
		isRFWP = "true".equals(getAppProperty("RFWP"));
	}

	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia501");
	}

	public void callTipsCanvas() {
		if (tipsCanvas == null) {
			tipsCanvas = new TipsCanvas();
		}
		display.setCurrent(tipsCanvas);
	}

	public void callMainCanvas() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
		}
		display.setCurrent(mainCanvas);
	}

	public void startApp() {
		callMainCanvas();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
