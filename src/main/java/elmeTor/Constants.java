package elmeTor;

/**
 * The only screen size the game supports. GameCanvas treats any other size as a rotated screen.
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
