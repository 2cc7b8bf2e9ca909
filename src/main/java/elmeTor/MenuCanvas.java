package elmeTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The start menu: Play, the sound switch and Exit. It also holds the ad banners and their links,
 * which GameCanvas draws and opens.
 */
public class MenuCanvas extends Canvas {

    BroncoAdventure AppMidlet;
    /**
     * addImg is the bottom banner and addImg1 the top one; LoadingCanvas loads both.
     */
    public static Image addImg, addImg1;
    /**
     * addURL is the top banner's link and addURL1 the bottom one's, from the JAD's attributes.
     */
    public static String addURL, addURL1;
    int MaxMenuItem = 3;
    int selectedMenu = 0;
    int itemTopY = 100, itemH = 40;

    MenuCanvas(BroncoAdventure appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        addURL = AppMidlet.getAppProperty("Top-Ad-URL");
        addURL1 = AppMidlet.getAppProperty("Bottom-Ad-URL");
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());

        for (int item = 0; item < MaxMenuItem; item++) {
            if (item == selectedMenu) {
                g.setColor(0xFFFF00);
            } else {
                g.setColor(0xffffff);
            }
            // Each item is centred in its itemH-tall tap zone.
            g.drawString(getItemName(item), getWidth() / 2, itemTopY + item * itemH + (itemH - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }//end paint

    String getItemName(int item) {
        if (item == 0) {
            return "Play";
        } else if (item == 1) {
            return BroncoAdventure.isSoundOn.equals("true") ? "Sound: On" : "Sound: Off";
        }
        return "Exit";
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1://up key
                selectedMenu = (selectedMenu + MaxMenuItem - 1) % MaxMenuItem;
                break;
            case -2://down key
                selectedMenu = (selectedMenu + 1) % MaxMenuItem;
                break;
            case -5:
                HandleOkKey();
                break;
            default:
                break;
        }
        repaint();
    }//end keyPressed

    /**
     * A tap on an item selects and chooses it.
     */
    protected void pointerReleased(int x, int y) {
        if (y >= itemTopY && y < itemTopY + MaxMenuItem * itemH) {
            selectedMenu = (y - itemTopY) / itemH;
            HandleOkKey();
            repaint();
        }
    }

    void HandleOkKey() {
        if (selectedMenu == 0) {
            AppMidlet.StartGameScreen();
        } else if (selectedMenu == 1) {
            BroncoAdventure.isSoundOn = BroncoAdventure.isSoundOn.equals("true") ? "false" : "true";
        } else {
            AppMidlet.ExitGame();
        }
    }//end HandleOkKey
}
