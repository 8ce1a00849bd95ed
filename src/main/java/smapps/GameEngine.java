/*
 * Shows one ad banner centred at the top and bottom of a screen area while its AdsManager reports
 * ads active. Fire or a tap on either banner opens the ad link. The owning canvas forwards keys,
 * taps and paints. render draws the banners and then calls onTick, so the caller's drawing
 * follows. setPaused starts or stops ad polling.
 */
package smapps;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdsManager;

public class GameEngine {

	private final MIDlet midlet;
	private final int width;
	private final int height;
	private final EngineCallback callback;
	private final AdsManager adsManager;
	private Image banner;
	/**
	 * Starts true so the first setPaused(false) starts the ads manager; a repeated value is
	 * ignored.
	 */
	private boolean paused = true;
	private boolean hudVisible;
	private boolean topChosen = true;

	private GameEngine(MIDlet midlet, int width, int height, EngineCallback callback, AdsManager adsManager) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
		this.callback = callback;
		this.adsManager = adsManager;
		try {
			// If loading fails, banner stays null, bannersShown stays false and getBannerHeight
			// returns 0.
			banner = Image.createImage("/res/ads/banner.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public static GameEngine create(MIDlet midlet, int width, int height, Canvas canvas,
			EngineCallback callback, boolean rfwp) {
		return new GameEngine(midlet, width, height, callback, new AdsManager(
				midlet.getAppProperty("Ads-Server"), midlet.getAppProperty("SMAppID"),
				midlet.getAppProperty("AdsNetworkID"), rfwp));
	}

	public int getBannerHeight() {
		return banner == null ? 0 : banner.getHeight();
	}

	public void setPaused(boolean paused) {
		if (paused == this.paused) {
			return;
		}
		this.paused = paused;
		if (paused) {
			adsManager.stop();
		} else {
			adsManager.start();
		}
	}

	public void setHudVisible(boolean hudVisible) {
		this.hudVisible = hudVisible;
	}

	public void chooseBanner(boolean top, boolean bottom) {
		if (top) {
			topChosen = true;
		}
		if (bottom) {
			topChosen = false;
		}
	}

	public void handleKey(int key) {
		// Fire opens the ad only while banners are shown; the soft keys go to the callback.
		if (key == -5) {
			openAd();
		}
		if (key == -6 || key == -7) {
			callback.onSoftKey(key);
		}
	}

	public void handlePointer(int x, int y) {
		// A tap counts within half a banner width of the centre and inside the top or bottom
		// strip. For a 240-wide screen and a 200-wide banner, x from 20 to 220 counts.
		if (bannersShown() && Math.abs(x - width / 2) <= banner.getWidth() / 2
				&& (y < banner.getHeight() || y >= height - banner.getHeight())) {
			openAd();
		}
	}

	public void render(Graphics g, int x, int y) {
		if (bannersShown()) {
			g.drawImage(banner, x + width / 2, y, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(banner, x + width / 2, y + height, Graphics.BOTTOM | Graphics.HCENTER);
			if (hudVisible) {
				g.setColor(0xFF0000);
				// The red outline marks the banner chosen by chooseBanner, top by default.
				g.drawRect(x + (width - banner.getWidth()) / 2,
						topChosen ? y : y + height - banner.getHeight(),
						banner.getWidth() - 1, banner.getHeight() - 1);
			}
		}
		callback.onTick();
	}

	private boolean bannersShown() {
		return banner != null && adsManager.isActive();
	}

	private void openAd() {
		if (bannersShown()) {
			try {
				midlet.platformRequest(adsManager.getAdUrl());
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
		}
	}
}
