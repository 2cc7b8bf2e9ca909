/*
 * Wraps a single looping MIDI player for background music. The player is built and prefetched in
 * the constructor only when the sound setting reads "true" at that moment. play and stop check the
 * setting again and do nothing without a player.
 */
package elmeTor.resource;

import elmeTor.BroncoAdventure;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound {

    public static final int BG_SOUND = 1;
    private Player gameBGSound;

    public Sound() {
        // If sound is off at construction, no player is made, so play has no effect even if the
        // setting changes later.
        if(BroncoAdventure.isSoundOn.equals("true"))
            loadSound();
    }

    /**
     * Does nothing when sound is off, when no player could be made, or for any code other than
     * BG_SOUND.
     */
    public void play(int play) {
        if(BroncoAdventure.isSoundOn.equals("true") && gameBGSound != null) {
            switch (play) {
                case BG_SOUND:
                    playMusic(BG_SOUND);
                    break;
            }
        }
    }

    public void stop(int stop) {
        if(BroncoAdventure.isSoundOn.equals("true") && gameBGSound != null) {
            switch (stop) {
                case BG_SOUND:
                    stopMusic(BG_SOUND);
                    break;
            }
        }
    }

    private void loadSound() {
        try {         
            gameBGSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/horse.mid"), "audio/midi");            
         } catch (IOException ex) {
             ex.printStackTrace();
         } catch (MediaException ex) {
             ex.printStackTrace();
         }
         // Without a player the game runs silent.
         if(gameBGSound == null)
             return;
         // A loop count of -1 repeats the track until stop is called.
         gameBGSound.setLoopCount(-1);
         try {
             // Realizing and prefetching here gets the player ready in advance so start does not
             // have to. A failure is printed and loading carries on.
             gameBGSound.realize();
         } catch (MediaException ex1) {
             ex1.printStackTrace();
         }
         try {
             gameBGSound.prefetch();
         } catch (MediaException ex1) {
             ex1.printStackTrace();
         }
     }

    private void playMusic(int playMusic) {
        try {
            switch (playMusic) {
                case BG_SOUND:
                    gameBGSound.start();
                    break;
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stopMusic(int stopMusic) {
        try {
            switch (stopMusic) {
                case BG_SOUND:
                    gameBGSound.stop();
                          break;
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
