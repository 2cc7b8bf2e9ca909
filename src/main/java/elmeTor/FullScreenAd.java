package elmeTor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen ad that GameCanvas shows after a level is cleared. Its image is a placeholder and
 * its link a JAD attribute: the ad service itself is not part of the game.
 */
public class FullScreenAd {

    BroncoAdventure AppMidlet;
    public static Image addImg;

    FullScreenAd(BroncoAdventure appMidlet) {
        this.AppMidlet = appMidlet;
    }

    void LoadImages(int w, int h) {
        try {
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/fullscreenadd.png"), w, h);
        } catch (IOException ex) {
            System.out.println("Exception LoadImages--FullScreenAd " + ex);
        }
    }

    /**
     * The back button sits bottom-left: a press in the bottom-right corner is GameCanvas's way back
     * to the menu on every screen.
     */
    void DrawFullScreenAd(Graphics g) {
        g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(LoadingCanvas.back, 0, Constants.CANVAS_HEIGHT - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void keyPressed(int keyCode) {
        switch (keyCode) {
            case -5:
                openURL();
                break;
            case -7://right soft Key, back to the game
                backToGame();
                break;
            default:
                break;
        }
    }

    /**
     * A tap on the back button returns to the game; a tap anywhere else opens the ad.
     */
    void pointerReleased(int x, int y) {
        if (x < LoadingCanvas.back.getWidth() && y > Constants.CANVAS_HEIGHT - LoadingCanvas.back.getHeight()) {
            backToGame();
        } else {
            openURL();
        }
    }

    void backToGame() {
        GameCanvas.CurrentScreen = GameCanvas.GScreen;
        GameCanvas.boolgamebegin = true;
    }

    void openURL() {
        try {
            AppMidlet.platformRequest(AppMidlet.getAppProperty("Full-Screen-Ad-URL"));
        } catch (Exception e) {
        }
    }
}
