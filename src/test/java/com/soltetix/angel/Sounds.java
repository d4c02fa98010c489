package com.soltetix.angel;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of playing sounds: lets MediaPlayer.create play every sound, as a device does,
 * and keeps each player made.
 */
public final class Sounds {
    public static final List<MediaPlayer> players = new ArrayList<>();

    public static void install() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    public static DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://com.soltetix.angel/" + id);
    }
}
