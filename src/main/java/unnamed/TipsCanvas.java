/*
 * Full-screen canvas that moves between a native list of twelve tips and a screen showing one tip.
 * The tip screen carries a game engine banner, an image and scrolling text. Selecting a list entry
 * builds a TipScreen and sets the state to 2, and paint then renders it. In the list state paint
 * hands the display to a freshly built List. A timer started in the constructor repaints every 100
 * ms. Touch halves and up/down keys scroll the tip text, and key code -7 or the drawn back button
 * shows the list again.
 */
package unnamed;

import com.sensiblemobiles.SaveTheShips.SaveTheShips;
import com.sensiblemobiles.SaveTheShips.TextBox;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import smapps.EngineCallback;
import smapps.GameEngine;

public final class TipsCanvas extends Canvas implements
		CommandListener, EngineCallback {

	/**
	 * Value 1 marks the list state; screenState is set to it in the constructor and becomes 2 once
	 * a tip is opened.
	 */
	private int listState = 1;
	private int screenState = 0;
	private Timer timer;
	private GameEngine gameEngine;

	private Image backgroundImage;
	private Command backCommand;
	public static int screenWidth;
	public static int screenHeight;
	
	private Image tipImage1;
	private Image tipImage2;
	private Image tipImage3;
	private Image tipImage4;
	private Image tipImage5;
	private Image tipImage6;
	private Image tipImage7;
	private Image tipImage8;
	private Image tipImage9;
	private Image tipImage10;
	private Image tipImage11;
	private Image tipImage12;
	private Image backButtonImage;
	private String[] tipTitles = { "Use WhatsApp Without Your Mobile Number",
	"Hide WhatsApp Last Seen Time", "Recover Deleted Messages",
	"Send Two Images in One","Get Contacts Profile Pictures",
	"Hide Your Profile Picture", "Change Phone Number Linked With WhatsApp",
	" Stop Automatic Media Download", "Change Your Friends\u2019 Profile Picture",
	"Create a Fake Conversation", "Send PDF, APK, ZIP & More", 
	" Find Out Your WhatsApp Statistics", };
	private Command listCommand;
	private List tipList;
	private TipScreen currentTip;
	public static TipsCanvas instance;
	private int selectedIndex;

	/**
	 * Stores itself in the static instance and the screen size in static fields. Only on the Asha
	 * 501 is a BACK command added, and there the back button image is never drawn.
	 */
	public TipsCanvas() {
		setFullScreenMode(true);
		instance = this;
		screenState = listState;
		new TextBox();
		screenWidth = getWidth();
		screenHeight = getHeight();
		if (SaveTheShips.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		gameEngine = GameEngine.create(SaveTheShips.midlet, getWidth(), getHeight(),
				this, this, SaveTheShips.isRFWP);
		// If any load fails, the error is printed and every image after it in this block stays
		// null.
		try {
			tipImage1 = Image.createImage("/res/game/1.png");
			tipImage2 = Image.createImage("/res/game/2.png");
			tipImage3 = Image.createImage("/res/game/3.png");
			tipImage4 = Image.createImage("/res/game/4.png");
			tipImage5 = Image.createImage("/res/game/5.png");
			tipImage6 = Image.createImage("/res/game/6.png");
			tipImage7 = Image.createImage("/res/game/7.png");
			tipImage8 = Image.createImage("/res/game/8.png");
			tipImage9 = Image.createImage("/res/game/9.png");
			tipImage10 = Image.createImage("/res/game/10.png");
			tipImage11 = Image.createImage("/res/game/11.png");
			tipImage12 = Image.createImage("/res/game/12.png");
			Image.createImage("/res/game/5.png");
			backgroundImage = Image.createImage("/res/game/bg8.png");
			backButtonImage = Image.createImage("/res/menu/back.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Screens 160 pixels high or less get a back button scaled to 25% of the width and 10% of
		// the height; for example, 128x160 gives 32x16.
		if (screenHeight <= 160) {
			backButtonImage = TipScreen.scaleImage(backButtonImage,
				screenWidth * 25 / 100, screenHeight * 10 / 100);
		}
		startTimer();
	}

	/**
	 * Builds a new List on every call, pairing titles and icons by index, so the selected index
	 * matches the tip index TipScreen receives. Its EXIT command with an empty label leads
	 * commandAction back to the main canvas.
	 */
	private void showTipList() {
		Image[] images = { tipImage1, tipImage2, tipImage3,tipImage4, tipImage5,
		tipImage6, tipImage7, tipImage8,tipImage9,tipImage10,tipImage11, tipImage12  };
		tipList = new List("Tips & Tricks", List.IMPLICIT, tipTitles, images);
		listCommand = new Command("", Command.EXIT, 0);
		tipList.addCommand(listCommand);
		tipList.setCommandListener(this);
		SaveTheShips.display.setCurrent(tipList);
	}

	/**
	 * Acts only on the tip screen. The back hit area is the rectangle where paint draws the button
	 * anchored bottom-right.
	 */
	public final void pointerPressed(int x, int y) {
		if (screenState == 2) {

			// touch on the back button in the bottom-right corner
			if (!SaveTheShips.isNokiaAsha501() && x > screenWidth - backButtonImage.getWidth()
					&& x < screenWidth
					&& y >= screenHeight - backButtonImage.getHeight()
					&& y < screenHeight) {
				keyPressed(-7);
			}
			// A touch in the lower half scrolls down and one in the upper half scrolls up; a touch
			// exactly on the middle row does neither.
			if (y > screenHeight / 2) {
				currentTip.textBox.moveDown();
			}
			if (y < screenHeight / 2) {
				currentTip.textBox.moveUp();
			}
			gameEngine.handlePointer(x, y);
		}
	}

	/**
	 * Codes -1 and -2 scroll the text only when the tip's mode is 2, and on the tip screen they
	 * also pick a banner. Code -7 shows the list, and every key is then passed on to the engine.
	 */
	protected final void keyPressed(int keyPressed) {
		if (screenState == 2 && currentTip != null) {
			if (currentTip.mode == 2) {
				if (keyPressed == -1)
					currentTip.textBox.moveUp();
				if (keyPressed == -2)
					currentTip.textBox.moveDown();
			}
			instance.repaint();
		}

		if (screenState == 2) {
			if (keyPressed == -7)
				showTipList();
			if (keyPressed == -1)
				gameEngine.chooseBanner(true, false);
			if (keyPressed == -2)
				gameEngine.chooseBanner(false, true);
			gameEngine.handleKey(keyPressed);
		}
	}

	/**
	 * Empty: engine ticks need no work here, since repainting is driven by the timer.
	 */
	public final void onTick() {
	}

	/**
	 * The empty branch means only a null command or SELECT_COMMAND can open a tip, and only with a
	 * selection of 0 or more. The banner height lets TipScreen lay out around the banner.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		selectedIndex = tipList.getSelectedIndex();
		if (command != null && command != List.SELECT_COMMAND)
			;
		else if (selectedIndex >= 0) {
			screenState = 2;
			currentTip = new TipScreen(selectedIndex, getWidth(), getHeight(),
			gameEngine.getBannerHeight());
			SaveTheShips.midlet.callTipsCanvas();
		}
		if (command == listCommand) {
			SaveTheShips.midlet.callMainCanvas();
		}
		// BACK acts only when the screen state equals the current tip's mode.
		if (command == backCommand && screenState == currentTip.mode) {
			keyPressed(-7);
		}
		repaint();
	}

	/**
	 * Each paint clears the screen, makes sure the timer runs and draws the background. In the
	 * list state it shows the list again on every repaint. In the tip state it unpauses the engine
	 * with its HUD hidden before rendering it.
	 */
	protected final void paint(Graphics g) {
		System.out.println("value of sereeeeeeeeeeeeeeeeeen" + screenState);
		g.fillRect(0, 0, getWidth(), getHeight());
		startTimer();
		g.drawImage(backgroundImage, 0, 0, 0);
		if (screenState == listState) {
			showTipList();
			return;
		}
		if (screenState == 2) {

			gameEngine.setPaused(false);
			gameEngine.setHudVisible(false);
			gameEngine.render(g, 0, 0);
			if (!SaveTheShips.isNokiaAsha501()) {
				g.drawImage(backButtonImage, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
			if (currentTip != null) {
				if (currentTip.mode == 2) {
					// The tip image goes at 40% of the width and 12% of the height; for example,
					// 240x320 gives (96, 38).
					if (currentTip.tipIndex == 0) {
						g.drawImage(currentTip.image1, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 1) {
						g.drawImage(currentTip.image2, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
				    if (currentTip.tipIndex == 2) {
						g.drawImage(currentTip.image3, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 3) {
						g.drawImage(currentTip.image4, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 4) {
						g.drawImage(currentTip.image5, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 5) {
						g.drawImage(currentTip.image6, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 6) {
						g.drawImage(currentTip.image7, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 7) {
						g.drawImage(currentTip.image8, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}

					if (currentTip.tipIndex == 8) {
						g.drawImage(currentTip.image9, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 9) {
						g.drawImage(currentTip.image10, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					if (currentTip.tipIndex == 10) {
						g.drawImage(currentTip.image11, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
					
					// Index 11 draws the image14 field of TipScreen.
					if (currentTip.tipIndex == 11) {
						g.drawImage(currentTip.image14, screenWidth * 40 / 100,
						screenHeight * 12 / 100, 0);
					}
				}
				currentTip.textBox.render(g);
			}
		}
	}

	/**
	 * The null check makes this a no-op after the first call, so calling it from paint adds no
	 * timers. The first repaint is immediate, then one follows every 100 ms.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 0L, 100L);
		}
	}

	/**
	 * Empty: soft keys reach this canvas through keyPressed and commands instead.
	 */
	public final void onSoftKey(int key) {
	}

}
