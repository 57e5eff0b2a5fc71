/*
 * storage must be called before the activity is built, since it both redirects external storage
 * and registers media. Registration walks subfolders recursively.
 */
package com.solsalor.musicplayer;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host set-up: points storage at a folder and gives Robolectric's MediaPlayer a minute of media for
 * each file in it that has content, so that an empty file is one the player can't open.
 */
public final class Host {
    /**
     * Sixty seconds in milliseconds; tests wait past this to reach a song's end.
     */
    public static final int DURATION = 60000;

    public static void storage(File folder) {
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
        addMedia(folder);
    }

    private static void addMedia(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for a folder that does not exist, as in the unreadable-storage
        // test; then no media is registered.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addMedia(file);
            } else if (file.length() > 0) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.toString()),
                        new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            }
        }
    }
}
