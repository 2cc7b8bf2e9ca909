package elmeTor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a loading message while it loads the images that the menu and the game read, then shows
 * the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    BroncoAdventure AppMidlet;
    public static Image back;
    private boolean loadingB = false;

    LoadingCanvas(BroncoAdventure appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
    }

    /**
     * Loading starts after the message has been painted once.
     */
    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);

        if (!loadingB) {
            loadingB = true;
            new Thread(this).start();
        }
    }//end paint

    public void run() {
        try {
            back = Image.createImage("/res/back.png");
            MenuCanvas.addImg = scaleImage(Image.createImage("/res/add.png"), Constants.CANVAS_WIDTH, 50);
            // Both banners show the same placeholder image.
            MenuCanvas.addImg1 = MenuCanvas.addImg;
        } catch (IOException ex) {
            System.out.println("Exception loadImage--LoadingCanvas " + ex);
        }
        AppMidlet.StartMenuScreen();
    }//end run

    /**
     * Scales by nearest pixel and keeps the alpha of every pixel, so that a sprite's pixel
     * collision still sees its transparent parts.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        int[] rgb = new int[width * height];

        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = srcRGB[(y * srcH / height) * srcW + x * srcW / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }//end scaleImage
}
