/*
 * Checks image scaling. On a 128x160 screen, the tip picture and back button take fixed
 * percentages of width and height, and scaleImage weights colours by alpha when averaging.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.HeadlessApp.field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SmallScreenTest {

	@Test
	public void picturesAndBackButtonAreScaledToAScreen160High() throws Exception {
		HeadlessApp.start(1, "--resizableDevice", "128", "160");
		TipScreen tip = (TipScreen) field(HeadlessApp.openTip(HeadlessApp.openList(), 4), "currentTip");
		assertEquals(128 * 22 / 100, tip.image5.getWidth());
		assertEquals(160 * 17 / 100, tip.image5.getHeight());
		Image back = (Image) field(TipsCanvas.instance, "backButtonImage");
		assertEquals(128 * 25 / 100, back.getWidth());
		assertEquals(160 * 10 / 100, back.getHeight());
	}

	@Test
	public void scaleImageAveragesColoursWeightedByAlpha() {
		int[] opaqueRedBesideClearBlue = { 0xFFFF0000, 0x000000FF };
		Image scaled = TipScreen.scaleImage(Image.createRGBImage(opaqueRedBesideClearBlue, 2, 1, true), 1, 1);
		int[] argb = new int[1];
		scaled.getRGB(argb, 0, 1, 0, 0, 1, 1);
		// Red counts fully and clear blue not at all, so the colour stays red while alpha averages
		// to 0xFF/2 = 0x7F.
		assertEquals(0x7FFF0000, argb[0]);
	}
}
