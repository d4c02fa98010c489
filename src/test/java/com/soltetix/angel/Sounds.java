package com.soltetix.angel;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of playing sounds: lets every sound play, as a device does, and keeps each
 * player made.
 */
public final class Sounds {
    public static final List<MediaPlayer> players = new ArrayList<>();
    /** Each player's stream type when its sound was loaded; a device ignores a later change. */
    public static final Map<MediaPlayer, Integer> loadedOnStream = new HashMap<>();

    public static void install() {
        players.clear();
        loadedOnStream.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaPlayer player = players.get(players.size() - 1);
            loadedOnStream.put(player, shadowOf(player).getTheAudioStreamType());
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    public static DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://com.soltetix.angel/" + id);
    }
}
