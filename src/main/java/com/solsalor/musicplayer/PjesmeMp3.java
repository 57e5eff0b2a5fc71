/*
 * Builds its whole screen in onCreate. It walks the files that MainActivity.findSongs returns for
 * external storage and keeps the names of .mp3 files, with that suffix removed. It shows them in a
 * plain one-line list that becomes the content view. The scan runs once, when the screen is
 * created.
 */
package com.solsalor.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists by name the .mp3 songs on storage, found by the main screen's scan (MainActivity.findSongs).
 */
public class PjesmeMp3 extends Activity {
    public ListView songListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> songNames = new ArrayList<String>();
        for (File song : MainActivity.findSongs(Environment.getExternalStorageDirectory())) {
            // findSongs also yields .wav files, which the main list shows; this test is what
            // limits this screen to mp3.
            if (song.getName().endsWith(".mp3")) {
                songNames.add(song.getName().replace(".mp3", ""));
            }
        }
        songListView = new ListView(this);
        songListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, songNames));
        setContentView(songListView);
    }
}
