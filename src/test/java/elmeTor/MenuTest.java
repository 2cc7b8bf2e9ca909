/*
 * Goes through the three menu items by keys and taps, returns from the game with the right soft
 * key, then chooses Exit.
 */
package elmeTor;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static elmeTor.Emulator.*;
import static org.junit.Assert.*;

/**
 * The menu's own job, in a JVM of its own, since Exit ends the MIDlet.
 */
public class MenuTest {

    @Test
    public void playSwitchSoundAndExit() throws Exception {
        MenuCanvas menu = start();
        serially(() -> {
            menu.keyPressed(-2);
            menu.keyPressed(-5);
            assertEquals("false", BroncoAdventure.isSoundOn);
            assertEquals("Sound: Off", menu.getItemName(1));
            // y = 145 falls in item 1's zone, 140 to 179, so this tap switches sound back on.
            menu.pointerReleased(120, menu.itemTopY + menu.itemH + 5);
            assertEquals("true", BroncoAdventure.isSoundOn);
            // y = 105 falls in item 0's zone, Play.
            menu.pointerReleased(120, menu.itemTopY + 5);
        });
        assertTrue(current() instanceof GameCanvas);

        serially(() -> {
            ((GameCanvas) current()).keyPressed(-7);
        });
        assertSame(menu, current());
        // Up from Play wraps to Exit: (0 + 3 - 1) % 3 = 2.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
