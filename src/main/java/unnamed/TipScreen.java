/*
 * Shows one of twelve hard-coded tip strings inside a TextBox, and provides static helpers for
 * scaling images and wrapping text. The main constructor loads a set of PNG resources and fills
 * the tips array. On short screens it downscales the images using the values
 * MainCanvas.screenWidth and screenHeight hold at that moment. It then sizes and positions the
 * TextBox from its arguments and puts the chosen tip in it. scaleImage resamples by area averaging
 * in sixteenth-of-a-pixel fixed point, and wrapText splits a string at spaces into lines that fit
 * a pixel width.
 */
package unnamed;

import java.util.Vector;

import com.sensiblemobiles.SaveTheShips.TextBox;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class TipScreen {

	/**
	 * Set to 2 by the full constructor; the no-argument constructor leaves it at 0.
	 */
	int mode;
	/**
	 * Index into tips, so valid values are 0 to 11; it is not range-checked before use.
	 */
	int tipIndex;
	private String[] tips;
	/**
	 * Each image is loaded from /res/game/ and replaced by a scaled copy on screens 160 pixels
	 * tall or less.
	 */
	Image image1;
	Image image2;
	Image image3;
	Image image4;
	Image image5;
	Image image6;
	Image image7;
	Image image8;
	Image image9;
	Image image10;
	Image image11;
	Image image14;
	TextBox textBox;

	/**
	 * Multiplies before dividing so integer truncation happens only once, e.g. percentOf(176, 22)
	 * = 3872 / 100 = 38.
	 */
	public static int percentOf(int dimension, int percent) {
		return (dimension * percent) / 100;
	}

	// Area-averaging resize to destWidth x destHeight, weighting colours by alpha
	public static Image scaleImage(Image image, int destWidth, int destHeight)
	{
		// Reads the whole source as packed ARGB ints, row by row, with a scan length equal to the
		// width.
		int pixels[]=new int[image.getHeight() * image.getWidth()];
		image.getRGB(pixels,0, image.getWidth(),0,0, image.getWidth(),image.getHeight());
		int sourceWidth=image.getWidth();
		int sourceHeight=image.getHeight();
		int[] dest=new int[destWidth*destHeight];


		// Source x of each destination column edge in sixteenths of a pixel; * binds tighter than
		// <<, so for sourceWidth 40 and destWidth 16, xdist[1] = (40 << 4) / 16 = 40, which is 2.5
		// source pixels.
		final int[] xdist=new int[destWidth+1];
		for (int x = 0; x <= destWidth; x++)
		{
			xdist[x]=(x*sourceWidth<<4)/destWidth;
		}

		final int[] xleft=new int[destWidth];
		final int[] xright=new int[destWidth];

		for (int x = 0; x < destWidth; x++)
		{
			// Left column weight is the part of that source pixel inside the span (xdist 40 gives
			// 16 - 8 = 8); right weight is the fractional part of the right edge and is 0 when the
			// edge falls exactly on a pixel boundary.
			xleft[x]=16-xdist[x]%16;
			xright[x]=xdist[x+1]%16;
		}

		final int[] ydist=new int[destHeight+1];
		for (int y = 0; y <= destHeight; y++)
		{
			ydist[y]=(y*sourceHeight<<4)/destHeight;
		}

		// Each destination row covers source rows topRow to bottomRow, with partial weights for
		// the first and last rows.
		for (int y = 0; y < destHeight; y++)
		{
			final int currentYTop = ydist[y];
			final int currentYBottom = ydist[y+1];
			final int topRow = currentYTop>>>4;
			final int bottomRow = currentYBottom>>>4;
			int verticalWeightAtTop=16-(currentYTop%16);
			int verticalWeightAtBottom=currentYBottom%16;

			for (int x = 0; x < destWidth; x++)
			{
				final int currentXLeft = xdist[x];
				final int currentXRight = xdist[x+1];
				final int leftColumn = currentXLeft>>>4;
				final int rightColumn = currentXRight>>>4;

				int totalWeight=0;
				int safeTotalA=0;
				int safeTotalR=0;
				int safeTotalG = 0;
				int safeTotalB = 0;

				for (int v = topRow; v <= bottomRow; v++)
				{
					int verticalWeight=16;
					// When the whole destination pixel lies inside one source row (upscaling), the
					// weight is just its height; for sourceHeight 10 and destHeight 20, ydist[1] =
					// 160 / 20 = 8, so row 0 gets weight 8.
					if ( topRow == bottomRow)
						verticalWeight=currentYBottom-currentYTop;
					else if (v == topRow) verticalWeight = verticalWeightAtTop;
					else if (v == bottomRow) verticalWeight = verticalWeightAtBottom;
					// A zero weight means the span ends exactly on this row's boundary, so the row
					// is skipped rather than read.
					if(verticalWeight == 0) continue;

					for (int u = leftColumn; u <= rightColumn; u++)
					{
						int horizontalWeight=16;
						if  (leftColumn == rightColumn)
							horizontalWeight=currentXRight - currentXLeft;
						else if (u == leftColumn) horizontalWeight = xleft[x];
						else if (u == rightColumn) horizontalWeight = xright[x];
						if(horizontalWeight == 0) continue;

						// Area of overlap in 1/256ths of a source pixel, at most 16 * 16.
						int weight = horizontalWeight * verticalWeight;
						totalWeight += weight;

						int argb = pixels[u+v * image.getWidth()];

						int a;
						// Fully transparent pixels add to totalWeight but not to the colour sums,
						// so they lower the result's alpha without darkening its colour.
						if ((a=argb>>>24) != 0)
						{
							// Colours are weighted by alpha times area, so more opaque pixels
							// count for more in the averaged colour.
							a *= weight;
							safeTotalA += a;
							int currentR = (argb>>>16)&0xff;
							safeTotalR += a*currentR;
							int  currentG = (argb>>>8)&0xff;
							safeTotalG += a*currentG;
							int currentB = (argb)&0xff;
							safeTotalB += a*currentB;
						}
					}
				}

				int safeA = 0;
				int safeR = 0;
				int safeG = 0;
				int safeB = 0;
				// If every covered pixel is transparent the output stays 0, and this guard also
				// avoids dividing by zero. Example: an opaque red pixel and a transparent one at
				// weight 128 each give safeA = 32640 / 256 = 127 and safeR = 255.
				if (safeTotalA > 0)
				{
					safeA=safeTotalA/totalWeight;
					safeR=safeTotalR/safeTotalA;
					safeG=safeTotalG/safeTotalA;
					safeB=safeTotalB/safeTotalA;
				}
				dest[x+y*destWidth]=(safeA<<24) | (safeR<<16) | (safeG<<8) | safeB;
			}
		}
		// processAlpha is true so the averaged alpha is kept in the new image.
		return Image.createRGBImage(dest,destWidth,destHeight,true);
	}

	// Splits text into lines fitting width; a word followed by " #" ends its line
	public static String[] wrapText(String text, Font font, int width) {
		// Holds the character just after the current space; a value of "#" marks a forced line
		// break.
		String Splchar = "";
		String dlm = "#";
		// Leaves a 5 pixel margin inside the requested width.
		width -= 5;
		Vector splittedString = new Vector();
		StringBuffer sbLine = new StringBuffer();
		int startIndex = 0;
		// With no space at all, the whole text is treated as one word.
		int pixIndex = text.indexOf(' ');
		if (pixIndex == -1) {

			pixIndex = text.length();
		}
		int pixLen = 0;
		int spaceLen = font.stringWidth(" ");

		// pixIndex is reset to the text length instead of -1 inside the loop, so the loop ends
		// only through the break at the end of the text.
		while (pixIndex != -1) {

			String tempString = text.substring(startIndex, pixIndex);
			Splchar = "";
			// The marker is looked for only when the space is more than three characters from the
			// end; near the end a "#" is read as ordinary text.
			if (pixIndex < text.length() - 3) {

				Splchar = text.substring(pixIndex + 1, pixIndex + 2);
			}

			int newLen = font.stringWidth(tempString);
			pixLen += newLen;

			if (sbLine.length() > 0) {
				pixLen += spaceLen;
			}

			// A new line starts when the current line already has text and the word would
			// overflow, or when the word is followed by " #". A single word wider than the limit
			// still gets a line of its own, unsplit.
			if ((sbLine.length() > 0) && (pixLen > width)
					|| (dlm.equalsIgnoreCase(Splchar))) {
				// For a marker the word stays on the line being closed, and the next line starts
				// empty; on overflow the word moves to the next line instead.
				if (dlm.equalsIgnoreCase(Splchar)) {
					if (sbLine.length() > 0) {
						sbLine.append(' ');
					}
					sbLine.append(tempString);
				}

				splittedString.addElement(sbLine.toString());

				sbLine.setLength(0);
				if (!(dlm.equalsIgnoreCase(Splchar))) {
					sbLine.append(tempString);
				}

				pixLen = newLen;
			} else {
				if (sbLine.length() > 0) {
					sbLine.append(' ');
				}

				sbLine.append(tempString);
			}

			if (pixIndex == text.length()) {
				break;
			}
			// Skips both the space and the "#". Example: "one two # three" yields "one two" and
			// "three"; the space after "#" produces an empty word that adds nothing.
			if (dlm.equalsIgnoreCase(Splchar)) {
				startIndex = pixIndex + 2;
			} else {
				startIndex = pixIndex + 1;
			}

			pixIndex = text.indexOf(' ', startIndex);
			if (pixIndex == -1) {

				pixIndex = text.length();
			}

		}

		// Flushes the last line; an empty text produces no lines and an empty array.
		if (sbLine.length() > 0) {
			splittedString.addElement(sbLine.toString());
		}

		String lines[] = new String[splittedString.size()];
		splittedString.copyInto(lines);

		return lines;

	}

	/**
	 * The TextBox is sized from x and y minus margins and placed below recY; tipNumber chooses the
	 * tip shown.
	 */
	public TipScreen(int tipNumber, int x, int y, int recY) {
		// Any failure while loading is printed and swallowed, so construction carries on with
		// whatever was loaded up to that point.
		try {
			Image.createImage("/res/game/bg14.png");
			image1 = Image.createImage("/res/game/1.png");
			image2 = Image.createImage("/res/game/2.png");
			image3 = Image.createImage("/res/game/3.png");
			image4 = Image.createImage("/res/game/4.png");
			image5 = Image.createImage("/res/game/5.png");
			image6 = Image.createImage("/res/game/6.png");
			image7 = Image.createImage("/res/game/7.png");
			image8 = Image.createImage("/res/game/8.png");
			image9 = Image.createImage("/res/game/9.png");
			image10 = Image.createImage("/res/game/10.png");
			image11 = Image.createImage("/res/game/11.png");
			image14 = Image.createImage("/res/game/14.png");
			// Twelve entries, which sets the valid range for tipNumber.
			this.tips = new String[12];

			tips[0] = "Do you have a mobile number but for some reason do not want to use it on WhatsApp? Do you often indulge in group chats with several unknown people to whom you don’t wanna reveal your phone number? Do not worry. You can do that. Here’s how:If you are already using WhatsApp, uninstall it from your device completely. You can keep the SD card files i.e. the images if you want. Download and install it again.Now when you open WhatsApp it’ll ask you to verify your phone number. It automatically sends a verification message to its server. But if this happens your number gets registered with them. So block your message service. You can simply put your phone on flight mode so that all network connections are disabled. You can alternatively change the message center number. Remember the old one of course.It’ll ask you to choose an alternate method to verify. Choose ‘Verify through SMS’ and give your email address. Click on ‘Send’ and without waiting even for a second click on ‘Cancel’. This terminates the authorization process.Now you have to spoof that message. You can try this for Android and Fake-a-Message for iOS.Go to your Outbox -> Copy the message details to spoofer app -> Send it to spoofed verification.Use the following details.To: +447700900123,From: +(Country code)(mobile number)Message: Your email address.A message will be sent through that spoofed number. You can use this number to connect with your friends.I don’t know if you should be using this or not. I don’t find it useful anyway........... ";
			tips[1] = "WhatsApp is the best chatting app. The only problem with it is that it doesn’t allow you to hide your last seen time from your friends or stalkers. WhatsApp for iPhone does, but it’s Android, Windows and BB counterpart doesn’t. I mean to say there isn’t an inbuilt function to do it. But here’s how you can hide your WhatsApp last seen using additional apps or tricks. I already have a detailed article in place so I won’t write all that shit again. You can simply follow the previous link.";
			tips[2] = "Recover deleting messages on WhatsApp is now possible. WhatsApp by default stores all your conversations and activity on your SD card. This is helpful if you ever lose your messages or to hack into your friend’s messages after they’ve deleted it from WhatsApp. You can simply go to: SD card -> WhatsApp -> Databases and look for two files named – msgstore-yyyy..dd..db.crypt and msgtore.db.crypt. The first file contains all the messages you’ve sent or received in the last seven days while the second file contains all messages sent or received on that day. You can retrieve those files easily. You can open them using a simple text editor.";
			tips[3] = "Have you received an image where at first you see a hot chic and when you click on the image you get to see a monkey? There’s no trick but an app to do it. Try Magiapp tricks for WhatsApp for android and FhumbApp for iPhone. Using them you can hide your best pics inside others. Unfortunately there’s not much you can do if you own a Windows phone or BlackBerry. ";
			tips[4] = " When you are checking out your friend’s profile picture there’s no way to store it. WhatsApp doesn’t provide an option to save the image. Of course you can take a screenshot, but then you’ll have to crop the unnecessary part. Do not worry. You can find all those images in SD card -> WhatsApp -> Profile Pictures. The images will be associated to you friend’s mobile number and not his name. Have an easy time searching for the image.";
			tips[5] = "I’m not really sure why you’d want to hide your profile picture. No one looks that bad to be not seen by people. Anyways with an application like WhatsApp Plus, you can hide your profile picture on Android. WhatsApp Plus is not available on the Play Store and there are several fakes available online so make sure you download it from a reliable source like the one I shared. A better way is to not set a profile picture if you don’t want others to see how you look on screen. Thus you’ll save on memory.";
			tips[6] = "Bought a new sim card? Want to change your old number associated with WhatsApp without losing access to the groups you had joined? Here’s how you can do it. Go to Settings -> Account -> Change Number -> Type both your old and new phone number and hit ‘Done’.These are just a couple of interesting things you can do with WhatsApp. As I end this post I’m still looking for more WhatsApp tricks and I will continue to share all of them here as I come across them. If you’ve any WhatsApp tricks to share for any platform just comment and I’d be more than happy to include it in this list with proper credits. Stay tuned..";
			tips[7] = " Update: You no longer need to use WhatsApp Plus to prevent auto-downloading of images or other media. WhatsApp now allows you to control it from the pap itself. Simply go to Settings -> Chat Settings -> Media auto-download -> Check ‘When using mobile data’, ‘When connected on WiFi’ and ‘When roaming’ one by one and uncheck all the sub-options.";
			tips[8] = " Now, you’ll not be making the change globally, but changing your friend’s profile picture only on your phone is sufficient to scare the hell outta him. Here’s how you can do it.Choose a profile picture for your friend. Use Google Image search for cute looking monkeys and donkeys or weird looking people.Resize the image to 561×561 pixels and name it with your friend’s mobile phone number.Save the image in SD card -> WhatsApp -> Profile Pictures. Overwrite an existing image if required.Disable WiFi and data network. If you don’t WhatsApp will automatically update the picture. Now show it to your friend who’ll panic instantly..";
			tips[9] = " Noticed the fake conversations between Sachin Tendulkar, Virat Kohli, Rahul Dravid and Suresh Raina prevailing on Facebook? Ever wanted to do that yourself? With the help of an app like WhatSaid you can easily create fake conversations and play pranks on your friends. Don’t use it to spoil someone’s life though, please.";
			tips[10] = " Unlike most chat apps, WhatsApp doesn’t allow you to send documents. But with an additional app like Cloud Send you can send PDFs, APKs, Word documents and more using WhatsApp.";
			tips[11] = " Bought a new sim card? Want to change your old number associated with WhatsApp without losing access to the groups you had joined? Here’s how you can do it. Go to Settings -> Account -> Change Number -> Type both your old and new phone number and hit ‘Done’.These are just a couple of interesting things you can do with WhatsApp. As I end this post I’m still looking for more WhatsApp tricks and I will continue to share all of them here as I come across them. If you’ve any WhatsApp tricks to share for any platform just comment and I’d be more than happy to include it in this list with proper credits. Stay tuned.";

		} catch (Exception Ex) {
			Ex.printStackTrace();
		}

		// Only screens 160 pixels tall or less are scaled, each image to 22% of the width by 17%
		// of the height, e.g. 128 x 160 gives 28 x 27.
		if (MainCanvas.screenHeight <= 160) {

			image1 = scaleImage(image1, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image2 = scaleImage(image2, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image3 = scaleImage(image3, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image4 = scaleImage(image4, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image5 = scaleImage(image5, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image6 = scaleImage(image6, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image7 = scaleImage(image7, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image8 = scaleImage(image8, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image9 = scaleImage(image9, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image10 = scaleImage(image10, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image11 = scaleImage(image11, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
			image14 = scaleImage(image14, percentOf(MainCanvas.screenWidth, 22), percentOf(MainCanvas.screenHeight, 17));
		}

		this.tipIndex = tipNumber;
		this.mode = 2;
		textBox = new TextBox();
		// recY << 1 doubles recY to leave that margin above and below, e.g. x 240, y 320, recY 30
		// gives a 230 x 260 box at (5, 33).
		textBox.setSize(x - 10, y - (recY << 1));
		textBox.setPosition(5, recY + 3);
		// A tipNumber outside 0 to 11 throws ArrayIndexOutOfBoundsException here.
		textBox.setText(tips[tipIndex]);

	}

	/**
	 * Leaves every field at its default: mode 0, no images, no tips and a null textBox.
	 */
	public TipScreen() {
	}

}
