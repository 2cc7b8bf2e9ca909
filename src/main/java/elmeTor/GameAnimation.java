package elmeTor;

import java.util.TimerTask;

/**
 * The frame timer's task. The game steps in GameCanvas.paint, so each run only asks for a repaint.
 */
public class GameAnimation extends TimerTask {

    GameCanvas GC;

    GameAnimation(GameCanvas GC) {
        this.GC = GC;
    }

    public void run() {
        GC.repaint();
    }
}
