/*
 * Each test gets a fresh temporary folder as external storage. start fills it, builds and shows
 * the activity, then grants storage so the song list loads. The helpers run the main looper by
 * hand, because with Robolectric's paused looper posted work runs only when the test asks for it.
 */
package com.solsalor.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * Starts the main screen as the app does, over storage that holds the files a test names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** Each file gets a few bytes, but one whose name starts with "empty" stays empty. */
    protected MainActivity start(String... paths) throws IOException {
        for (String path : paths) {
            File file = new File(storage.getRoot(), path);
            // Creates the parent folders that paths such as sub/Two.wav need.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[file.getName().startsWith("empty") ? 0 : 16]);
        }
        // Must come after the files are written, because Host registers media only for files that
        // exist and have content.
        Host.storage(storage.getRoot());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Granted after setup, so the screen first asks and then loads through
        // onRequestPermissionsResult.
        grantStorage();
        return activity;
    }

    /** The user grants the storage permission that the screen asked for. */
    protected void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 matches the code the screen asks with, as MainScreenTest checks.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
    }

    /** Taps the list's entry at position and lets the player get ready. */
    protected void tap(int position) {
        // The view is null, and position serves as both position and id.
        activity.songListView.performItemClick(null, position, position);
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Messages waiting on the main looper, repeating loops among them. */
    protected int queued() {
        // Counts the paused queue's messages so that a test can compare the count before and after
        // an action.
        return ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize();
    }
}
