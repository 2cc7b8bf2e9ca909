package elmeTor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BroncoAdventure extends MIDlet {

    /**
     * "true" or "false"; the menu switches it, and Sound reads it.
     */
    public static String isSoundOn = "true";
    Display display;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;

    /**
     * Shows the loading screen on the first start only; a resume keeps the current screen.
     */
    protected void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas(this));
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        display.setCurrent(menuCanvas);
    }//end StartMenuScreen

    /**
     * The first play builds the GameCanvas, which starts its timer; later plays reset it.
     */
    void StartGameScreen() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
        } else {
            gameCanvas.resetObjects();
        }
        display.setCurrent(gameCanvas);
    }//end StartGameScreen

    void ExitGame() {
        destroyApp(true);
        notifyDestroyed();
    }//end ExitGame
}
