package elmeTor;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.assertTrue;

/**
 * Starts elmeTor.BroncoAdventure in MicroEmulator, once per test JVM, and drives its screens on the
 * emulator's event thread, so that the game's own timer never paints in the middle of a step.
 */
final class Emulator {

    static BroncoAdventure midlet;
    /** What the MIDlet asked the device to open, through platformRequest. */
    static final Vector<String> requests = new Vector<String>();

    interface Step {
        void run() throws Exception;
    }

    /** Starts the MIDlet if it is not running yet, and shows its menu as Back does. */
    static MenuCanvas start() throws Exception {
        if (midlet == null) {
            Message.addListener((level, title, text, throwable) -> requests.add(text.substring(text.lastIndexOf(' ') + 1)));
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
                    "--propertiesjad", "BroncoAdventure.jad", "elmeTor.BroncoAdventure"});
            midlet = (BroncoAdventure) MIDletBridge.getCurrentMIDlet();
        }
        long end = System.currentTimeMillis() + 20000;
        while (midlet.menuCanvas == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        serially(() -> midlet.StartMenuScreen());
        return (MenuCanvas) current();
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Runs the step on the event thread and waits for it and for a screen change it asked for. */
    static void serially(Step step) throws Exception {
        Throwable[] failure = new Throwable[1];
        onEventThread(() -> {
            try {
                step.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        onEventThread(() -> {
        });
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        } else if (failure[0] != null) {
            throw (Exception) failure[0];
        }
    }

    static void onEventThread(Runnable runnable) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                runnable.run();
            } finally {
                done.countDown();
            }
        });
        assertTrue("the event thread answers", done.await(60, TimeUnit.SECONDS));
    }

    /** Chooses Play in the menu, as OK on the Play item, and gives the game shown. */
    static GameCanvas play() throws Exception {
        MenuCanvas menu = start();
        serially(() -> {
            menu.selectedMenu = 0;
            menu.keyPressed(-5);
        });
        return (GameCanvas) current();
    }

    /** Paints n frames of the game offscreen (one game step each) and gives the last one. */
    static Image frames(GameCanvas game, int n) {
        Image screen = Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        for (int i = 0; i < n; i++) {
            game.paint(screen.getGraphics());
        }
        return screen;
    }

    static int pixel(Image screen, int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** The hurdle on screen, after painting frames until one comes. */
    static Sprite nextHurdle(GameCanvas game) {
        for (int i = 0; i < 400; i++) {
            for (int h = 0; h < game.maxHurdles; h++) {
                if (game.hurdle[h].getSprite().isVisible()) {
                    return game.hurdle[h].getSprite();
                }
            }
            frames(game, 1);
        }
        throw new AssertionError("no hurdle came");
    }

    /**
     * Paints frames while the hurdle is on screen. A jumping player holds 5 from just before the
     * hurdle reaches the horse until it has left.
     */
    static void passHurdle(GameCanvas game, Sprite hurdle, boolean jump) {
        for (int i = 0; i < 400 && hurdle.isVisible(); i++) {
            playFrame(game, jump && hurdleNear(game));
        }
    }

    static boolean hurdleNear(GameCanvas game) {
        for (int h = 0; h < game.maxHurdles; h++) {
            if (game.hurdle[h].getSprite().isVisible() && game.hurdle[h].getSprite().getX() <= 80) {
                return true;
            }
        }
        return false;
    }

    static void playFrame(GameCanvas game, boolean holdJump) {
        if (holdJump != game.horseJumpB) {
            if (holdJump) {
                game.keyPressed(Canvas.KEY_NUM5);
            } else {
                game.keyReleased(Canvas.KEY_NUM5);
            }
        }
        frames(game, 1);
    }

    /** Waits for the MIDlet to ask the device to open the URL. */
    static boolean requested(String url) throws InterruptedException {
        for (int i = 0; i < 100 && !requests.contains(url); i++) {
            Thread.sleep(100);
        }
        return requests.contains(url);
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
