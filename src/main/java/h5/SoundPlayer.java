package h5;

import android.content.Context;
import android.media.MediaPlayer;

import com.soltetix.angel.AndroidApp;

/**
 * Plays the short UI sounds kept in res/raw under their names.
 */
public class SoundPlayer {
    private static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Each sound gets its own player, released when it ends. MediaPlayer.create gives null when
     * the sound can't be played, and then nothing plays.
     */
    public void playSound(String name) {
        Context context = AndroidApp.Companion.getInstance();
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        MediaPlayer player = MediaPlayer.create(context, id);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
