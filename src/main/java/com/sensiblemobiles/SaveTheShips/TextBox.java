/*
 * Draws wrapped text clipped to a rectangle and scrolls it one line at a time. setSize must come
 * before setText, because wrapping uses the width at that moment. render restores the caller's
 * clip afterwards so later drawing is not cut off.
 */
package com.sensiblemobiles.SaveTheShips;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.TipScreen;

public class TextBox {

	private int x;
	private int y;
	private int width;
	private int height;
	private String[] lines = new String[0];
	private int firstLine;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setText(String text) {
		lines = TipScreen.wrapText(text, font, width);
		firstLine = 0;
	}

	public void moveUp() {
		if (firstLine > 0) {
			firstLine--;
		}
	}

	public void moveDown() {
		// Stops once the last line is visible: with 20 lines and room for 5, firstLine tops out at
		// 15, and fewer lines than fit allow no scrolling.
		if (firstLine < lines.length - height / font.getHeight()) {
			firstLine++;
		}
	}

	public void render(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.setClip(x, y, width, height);
		g.setFont(font);
		g.setColor(0x000000);
		for (int i = firstLine, lineY = y; i < lines.length && lineY < y + height; i++, lineY += font.getHeight()) {
			g.drawString(lines[i], x, lineY, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
