/*
 * Points the app's storage at a music folder and grants the storage permission. It then builds
 * MainActivity under Robolectric and prints the song list's entries and the latest dialog's title.
 * Both the folder and the permission are set before the activity is built, because setup() runs
 * its start-up straight away.
 */
package com.solsalor.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): runs MainActivity under Robolectric with storage at the folder given as
 * -Dmusic=FOLDER and prints what the screen then shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Without -Dmusic the working directory is used, and getAbsoluteFile resolves a relative
        // folder against it.
        Host.storage(new File(System.getProperty("music", ".")).getAbsoluteFile());
        // The user has granted the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so the list has its items
        // by the time it is read below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView songs = activity.findViewById(R.id.mySongListView);
        System.out.println("Songs listed: " + songs.getCount());
        for (int i = 0; i < songs.getCount(); i++) {
            System.out.println("  " + songs.getItemAtPosition(i));
        }
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
