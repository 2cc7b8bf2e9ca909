/*
 * Checks, each on its own, image scaling, the record store helper, wrapping of the in-game
 * selection, the order of days and that no jump starts during Ready.
 */
package elmeTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static elmeTor.Emulator.*;
import static org.junit.Assert.*;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest {

    @Test
    public void scaleImageKeepsTheAskedSizeAndTransparency() throws Exception {
        start();
        // A 2 by 2 source read row by row: transparent, two opaque colours, transparent.
        Image src = Image.createRGBImage(new int[] {0x00000000, 0xFF112233, 0xFF445566, 0x00FFFFFF}, 2, 2, true);
        Image scaled = LoadingCanvas.scaleImage(src, 5, 3);
        assertEquals(5, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int[] rgb = new int[15];
        // Nearest-pixel mapping: rgb[4] is x 4, y 0, taken from source x 4*2/5 = 1, giving
        // 0xFF112233. rgb[10] is x 0, y 2, taken from source y 2*2/3 = 1, giving 0xFF445566. Both
        // corners keep alpha 0.
        scaled.getRGB(rgb, 0, 5, 0, 0, 5, 3);
        assertEquals(0, rgb[0] >>> 24);
        assertEquals(0xFF112233, rgb[4]);
        assertEquals(0xFF445566, rgb[10]);
        assertEquals(0, rgb[14] >>> 24);
    }

    @Test
    public void rmsCounterGivesEmptyForAKeyNeverSetAndTheLastValueSet() throws Exception {
        start();
        // A key never set gives an empty string; the second Set replaces record 1 instead of
        // adding a second record.
        assertEquals("", rms_counter.Get("NeverSet"));
        rms_counter.Set("Counter", "3");
        rms_counter.Set("Counter", "12");
        assertEquals("12", rms_counter.Get("Counter"));
    }

    @Test
    public void theSelectionWrapsPastASwitchedOffAd() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            try {
                // isAsdOn is static, so finally turns both ads back on and recomputes the range
                // for later tests.
                GameCanvas.isAsdOn[0] = false;
                game.selectedMenuMinMaxValue();
                game.selectedMenu = 1;
                // With ad 0 off, up from 1 is expected to skip to 2; with ad 1 off, down from 1 is
                // expected to wrap to 0.
                game.HandleUp();
                assertEquals(2, game.selectedMenu);

                GameCanvas.isAsdOn[0] = true;
                GameCanvas.isAsdOn[1] = false;
                game.selectedMenuMinMaxValue();
                game.selectedMenu = 1;
                game.HandleDown();
                assertEquals(0, game.selectedMenu);
            } finally {
                GameCanvas.isAsdOn[1] = true;
                game.selectedMenuMinMaxValue();
            }
        });
    }

    @Test
    public void levelsGoThroughDays2And3ThenBackTo1() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            int[] day = new int[5];
            day[0] = baseColour(game);
            for (int stage = 1; stage < 5; stage++) {
                // mTimer is set to 2500 before each levelUp, which must then raise nextLevelB.
                game.mTimer = 2500;
                game.levelUp();
                assertTrue(game.nextLevelB);
                day[stage] = baseColour(game);
            }
            // Days 1, 2 and 3 must differ. The third and fourth level-ups are expected to show day
            // 1 again, and stageNo ends at 1.
            assertTrue(day[1] != day[0] && day[2] != day[0] && day[2] != day[1]);
            assertEquals(day[0], day[3]);
            assertEquals(day[0], day[4]);
            assertEquals(1, game.stageNo);
        });
    }

    static int baseColour(GameCanvas game) {
        // Draws only the background offscreen, so no sprite or banner covers the sampled pixel.
        Image screen = Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        game.gameBackground.draw(screen.getGraphics());
        return pixel(screen, 120, 100);
    }

    @Test
    public void noJumpWhileReadyShows() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 1);
            assertTrue(game.gameReadyB);
            // Neither key 5 nor a tap may start a jump while Ready shows; the horse stays below
            // frame 7.
            game.keyPressed(Canvas.KEY_NUM5);
            game.pointerPressed(120, 150);
            assertFalse(game.horseJumpB);
            assertTrue(game.horce.getSprite().getFrame() < 7);
        });
    }
}
