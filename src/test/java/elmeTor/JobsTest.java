/*
 * Plays each job of the game in one emulated MIDlet shared by all tests in the JVM. Every test
 * reaches the game through play(), which reuses the single GameCanvas after a reset. Each test
 * then paints frames itself inside serially, so the game moves exactly one step per painted frame.
 * Static state such as isSoundOn, MAXscore and the record store outlives a test, so tests that
 * change it set it back, or they assert only what earlier tests cannot break.
 */
package elmeTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Test;

import static elmeTor.Emulator.*;
import static org.junit.Assert.*;

/**
 * One test a job of the game, each started from the menu as a player starts it.
 */
public class JobsTest {

    /**
     * Reads the private Life field by reflection. The tests expect it to start at CANVAS_HEIGHT /
     * 4, which is 80, and to lose CANVAS_HEIGHT / 40, which is 8, per hit, so ten hits reach 0.
     */
    static int Life(GameCanvas game) throws Exception {
        return ((Integer) field(game, "Life")).intValue();
    }

    /**
     * Reads the private score by reflection; the tests expect one point per jumped hurdle.
     */
    static int Point(GameCanvas game) throws Exception {
        return ((Integer) field(game, "Point")).intValue();
    }

    /**
     * Reaches the background music Player through the private gameSound object; with sound off the
     * tests expect it to be null.
     */
    static Player music(GameCanvas game) throws Exception {
        return (Player) field(field(game, "gameSound"), "gameBGSound");
    }

    @Test
    public void startLoadsTheBannersAndShowsTheMenu() throws Exception {
        // start() waits for LoadingCanvas to finish. The banner sizes come from the scaling in
        // LoadingCanvas.run (240 wide, 50 high), and the top link comes from the JAD attribute the
        // MenuCanvas constructor reads.
        assertNotNull(start());
        assertNotNull(LoadingCanvas.back);
        assertEquals(Constants.CANVAS_WIDTH, MenuCanvas.addImg.getWidth());
        assertEquals(50, MenuCanvas.addImg1.getHeight());
        assertEquals("http://localhost/ad/top", MenuCanvas.addURL);
    }

    @Test
    public void playShowsReadyThenScrollsTheDayWithTreesWellsHurdlesAndTheHorse() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            // One frame shows Ready and 61 more end it, which is why other tests paint 62 frames
            // before they play.
            Image screen = frames(game, 1);
            assertTrue(game.gameReadyB);
            assertEquals(pixel(game.imgReady, 88, 70), pixel(screen, 120, 160));
            frames(game, 61);
            assertFalse(game.gameReadyB);

            // field gives a boxed Integer, so equals compares the layer's position before and
            // after one frame.
            Object layer2X = field(game.gameBackground, "BGLayer2_X");
            int horseFrame = game.horce.getSprite().getFrame();
            frames(game, 1);
            assertFalse(layer2X.equals(field(game.gameBackground, "BGLayer2_X")));
            assertTrue(horseFrame != game.horce.getSprite().getFrame());

            Sprite hurdle = nextHurdle(game);
            int x = hurdle.getX();
            frames(game, 1);
            assertTrue(hurdle.getX() < x);

            boolean treeSeen = false, wellSeen = false;
            // Trees and wells come rarely, so up to 700 frames are painted; an x below
            // CANVAS_WIDTH means the sprite has entered the screen.
            for (int i = 0; i < 700 && !(treeSeen && wellSeen); i++) {
                frames(game, 1);
                treeSeen |= game.tree.getSprite().isVisible() && game.tree.getSprite().getX() < Constants.CANVAS_WIDTH;
                wellSeen |= game.well.getSprite().isVisible() && game.well.getSprite().getX() < Constants.CANVAS_WIDTH;
            }
            assertTrue(treeSeen && wellSeen);
        });
    }

    @Test
    public void jumpOverAHurdleByKeyOrTouchAddsAPoint() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            // Holding 5 while the hurdle is near the horse clears it: one point and no loss of
            // Life.
            passHurdle(game, nextHurdle(game), true);
            assertEquals(1, Point(game));
            assertEquals(Constants.CANVAS_HEIGHT / 4, Life(game));

            Sprite hurdle = nextHurdle(game);
            // The touch jump: press once the hurdle is within reach, hold until it is gone, then
            // release, which must end the jump.
            for (int i = 0; i < 400 && !hurdleNear(game); i++) {
                frames(game, 1);
            }
            game.pointerPressed(120, 150);
            while (hurdle.isVisible()) {
                frames(game, 1);
            }
            game.pointerReleased(120, 150);
            assertFalse(game.horseJumpB);
            assertEquals(2, Point(game));
        });
    }

    @Test
    public void aHurdleThatHitsTakesOneStepOfLifeAndHaltsTheBackground() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            nextHurdle(game);
            int life = Life(game);
            // Paints until the first hurdle costs Life. At that frame the horse shows frame 12 and
            // the background halts; ten frames later it moves again at CANVAS_WIDTH / 48, which is
            // 5.
            for (int i = 0; i < 400 && Life(game) == life; i++) {
                frames(game, 1);
            }
            assertEquals(12, game.horce.getSprite().getFrame());
            assertEquals(0, game.gameBackground.Layer_2move);
            frames(game, 10);
            assertEquals(Constants.CANVAS_WIDTH / 48, game.gameBackground.Layer_2move);

            // nextHurdle can give the hurdle still on screen after the hit. Passing it unjumped
            // must leave the total loss at one step of 8, with no point.
            Sprite hurdle = nextHurdle(game);
            passHurdle(game, hurdle, false);
            assertEquals("one hit a hurdle", life - Constants.CANVAS_HEIGHT / 40, Life(game));
            assertEquals(0, Point(game));
        });
    }

    @Test
    public void tenHitsEndTheGameAndBackThenPlayStartsAfresh() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            // Ten unjumped hurdles at 8 each use up all 80 Life; gameoverB must stay false until
            // the tenth.
            for (int hit = 0; hit < 10; hit++) {
                assertFalse(game.gameoverB);
                passHurdle(game, nextHurdle(game), false);
            }
            assertEquals(0, Life(game));
            assertTrue(game.gameoverB);
            // Sixty frames after game over the scores show, which the test reads as mTimer at 0.
            // The right soft key then leads to the menu, and the next play must give the same
            // GameCanvas back at full Life.
            frames(game, 60);
            assertEquals("the scores show", 0, game.mTimer);
            game.keyPressed(-7);
        });
        assertTrue(current() instanceof MenuCanvas);
        assertSame(game, play());
        assertFalse(game.gameoverB);
        assertEquals(Constants.CANVAS_HEIGHT / 4, Life(game));
    }

    @Test
    public void theBestScoreReadsBackAfterARestart() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            // One jumped hurdle gives a score of at least one. The record is read only after the
            // right soft key has left the game.
            passHurdle(game, nextHurdle(game), true);
            frames(game, 1);
            game.keyPressed(-7);
        });
        String best = rms_counter.Get("HighScore");
        // The check is at least one, not exactly one, because earlier tests in the JVM may have
        // saved a higher score.
        assertTrue(Double.parseDouble(best) >= 1);

        // Clearing MAXscore and painting 63 frames checks that the game reads the best score back
        // from the record store and leaves the record unchanged.
        GameCanvas.MAXscore = 0;
        play();
        serially(() -> {
            frames(game, 63);
        });
        assertEquals(Double.parseDouble(best), GameCanvas.MAXscore, 0);
        assertEquals(best, rms_counter.Get("HighScore"));
    }

    @Test
    public void pauseStopsTheGameAndHashOkOrATapResumesIt() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            // Each pass pauses with star and resumes one way: pound, OK (-5) or, for the 0 entry,
            // a tap at the centre.
            int[] resumes = {Canvas.KEY_POUND, -5, 0};
            for (int r = 0; r < resumes.length; r++) {
                game.keyPressed(Canvas.KEY_STAR);
                int mTimer = game.mTimer;
                // While paused, three frames leave mTimer unchanged and show the pause image at
                // the centre; the first frame after resuming adds exactly one.
                Image screen = frames(game, 3);
                assertEquals(mTimer, game.mTimer);
                assertEquals(pixel(game.imgPause, 70, 39), pixel(screen, 120, 160));
                if (resumes[r] == 0) {
                    game.pointerPressed(120, 160);
                    game.pointerReleased(120, 160);
                } else {
                    game.keyPressed(resumes[r]);
                }
                frames(game, 1);
                assertEquals(mTimer + 1, game.mTimer);
            }

            // In the paused state, up is expected to leave selection 0 and down to move to 1.
            game.keyPressed(-1);
            assertTrue(game.gamePauseB);
            assertEquals(0, game.selectedMenu);
            game.keyPressed(-2);
            assertEquals(1, game.selectedMenu);
        });
    }

    @Test
    public void bannersAreDrawnAndOpenTheirLinks() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            Image screen = frames(game, 62);
            assertEquals(pixel(MenuCanvas.addImg1, 120, 25), pixel(screen, 120, 10));
            assertEquals(pixel(MenuCanvas.addImg, 120, 15), pixel(screen, 120, 300));
            // Down then OK is expected to ask for the bottom banner's link and leave the game
            // paused; a tap near the top asks for the top link. Both requests are checked after
            // serially returns, polling for up to ten seconds.
            game.keyPressed(-2);
            game.keyPressed(-5);
            assertTrue(game.gamePauseB);
            game.pointerPressed(120, 10);
        });
        assertTrue(requested("http://localhost/ad/bottom"));
        assertTrue(requested("http://localhost/ad/top"));
    }

    @Test
    public void levelUpLoadsTheNextDayThenTheFullScreenAdWhoseBackReturnsToTheGame() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            int day1 = pixel(frames(game, 62), 120, 100);
            // Holds 5 whenever a hurdle is near, for up to 3000 frames, until the level is
            // cleared.
            for (int i = 0; i < 3000 && !game.nextLevelB; i++) {
                playFrame(game, hurdleNear(game));
            }
            assertTrue(game.nextLevelB);
            game.keyReleased(Canvas.KEY_NUM5);
            // The ad screen must come within 40 frames. FullScreenAd draws its image from the
            // top-left corner, so the image pixel and the screen pixel at the same point match.
            for (int i = 0; i < 40 && GameCanvas.CurrentScreen != GameCanvas.FSAScreen; i++) {
                frames(game, 1);
            }
            assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
            assertEquals(pixel(FullScreenAd.addImg, 120, 100), pixel(frames(game, 1), 120, 100));

            // OK asks for the ad's link, and the right soft key returns to the game. Its next
            // frame must show a different day colour and add one to mTimer.
            game.keyPressed(-5);
            game.keyPressed(-7);
            game.keyReleased(-7);
            assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
            int mTimer = game.mTimer;
            assertTrue("the next day", day1 != pixel(frames(game, 1), 120, 100));
            assertEquals(mTimer + 1, game.mTimer);
        });
        assertSame(game, current());
        assertTrue(requested("http://localhost/ad/fullscreen"));
    }

    @Test
    public void backByKeyOrTapReturnsToTheMenuAndStopsTheMusic() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 63);
            // Once the Ready time is over the music is playing, and the right soft key must stop
            // it.
            assertEquals(Player.STARTED, music(game).getState());
            game.keyPressed(-7);
            assertTrue(music(game).getState() != Player.STARTED);
        });
        assertTrue(current() instanceof MenuCanvas);

        play();
        serially(() -> {
            // (239, 319) is the bottom-right corner, the tap that leads back to the menu from
            // every screen.
            game.pointerPressed(239, 319);
            game.pointerReleased(239, 319);
        });
        assertTrue(current() instanceof MenuCanvas);
    }

    @Test
    public void musicPlaysWhileTheGameRunsAndNotWhenSoundIsOff() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 1);
            // No music plays during Ready; on pause the Player is expected to drop back to
            // PREFETCHED rather than close.
            assertTrue("not during Ready", music(game).getState() != Player.STARTED);
            frames(game, 62);
            assertEquals(Player.STARTED, music(game).getState());
            game.keyPressed(Canvas.KEY_STAR);
            frames(game, 1);
            assertEquals(Player.PREFETCHED, music(game).getState());
        });
        // isSoundOn is static and read by every later test, so finally puts it back.
        BroncoAdventure.isSoundOn = "false";
        try {
            play();
            serially(() -> {
                frames(game, 63);
                assertNull(music(game));
            });
        } finally {
            BroncoAdventure.isSoundOn = "true";
        }
    }

    @Test
    public void aRotatedScreenShowsTheWarningAndIgnoresKeysThenATapResumes() throws Exception {
        GameCanvas game = play();
        serially(() -> {
            frames(game, 62);
            // Swapped width and height count as a rotated screen. Its frame fills the centre with
            // 25, 25, 25, which is 0x191919, and it ignores star and holds mTimer.
            game.sizeChanged(Constants.CANVAS_HEIGHT, Constants.CANVAS_WIDTH);
            int mTimer = game.mTimer;
            assertEquals(0x191919, pixel(frames(game, 1), 120, 160));
            game.keyPressed(Canvas.KEY_STAR);
            assertFalse(game.gamePauseB);
            assertEquals(mTimer, game.mTimer);

            // Back at the upright size the game is drawn again, but mTimer waits for a tap.
            game.sizeChanged(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
            assertTrue(0x191919 != pixel(frames(game, 1), 120, 160));
            game.pointerPressed(120, 160);
            game.pointerReleased(120, 160);
            frames(game, 1);
            assertEquals("a tap resumes", mTimer + 1, game.mTimer);
        });
    }
}
