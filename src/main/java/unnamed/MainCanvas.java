/*
 * Full-screen start menu that draws a title and two soft-key labels and stores the screen size in
 * static fields. The left soft key or fire opens the tips screen; the right soft key exits.
 */
package unnamed;

import com.sensiblemobiles.SaveTheShips.SaveTheShips;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas {

	public static int screenWidth;
	public static int screenHeight;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public MainCanvas() {
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
	}

	protected void paint(Graphics g) {
		g.setColor(0x075E54);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		g.setFont(font);
		g.drawString("Tips & Tricks", screenWidth / 2, screenHeight / 3, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Start", 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Exit", screenWidth - 2, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected void keyPressed(int key) {
		if (key == -6 || key == -5) {
			SaveTheShips.midlet.callTipsCanvas();
		}
		if (key == -7) {
			// destroyApp is empty in SaveTheShips, so notifyDestroyed is what ends the app.
			SaveTheShips.midlet.destroyApp(true);
			SaveTheShips.midlet.notifyDestroyed();
		}
	}

	// the labels stand in the bottom row: Start on the left, Exit on the right
	public void pointerPressed(int x, int y) {
		// Label row height is the font height plus the 2-pixel margin used when drawing; the left
		// half acts as Start.
		if (y >= screenHeight - font.getHeight() - 2) {
			keyPressed(x < screenWidth / 2 ? -6 : -7);
		}
	}
}
