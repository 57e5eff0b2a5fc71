/*
 * Drives the main screen through ScreenTest over a temporary storage folder and checks what it
 * visibly does. That means dialogs, started intents, toasts, list contents, permission requests
 * and the interstitial's state. The helpers read a list's entries, click a button and return the
 * newest alert dialog, and follow a dialog button to the page it opens.
 */
package com.solsalor.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends ScreenTest {
    /**
     * Reads items by adapter position, so it sees the filtered list the view shows.
     */
    private static List<Object> entries(ListView list) {
        List<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            entries.add(list.getItemAtPosition(i));
        }
        return entries;
    }

    /**
     * Returns the alert shown last, which is the one the click opened only if the click showed
     * one.
     */
    private AlertDialog clickForDialog(Button button) {
        button.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * A null dialog means the click has already started the page. Otherwise the chosen button is
     * clicked and queued work runs first. The next started intent must be a view action, and its
     * data string is returned.
     */
    private String openedPage(AlertDialog dialog, int which) {
        if (dialog != null) {
            dialog.getButton(which).performClick();
            idle();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void startShowsTipsThatOkClosesThroughTheInterstitial() throws Exception {
        start();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Player Tips:", shadowOf(tips).getTitle());
        assertTrue(activity.interstitialAd.a());
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(tips.isShowing());
        assertFalse(activity.interstitialAd.a());
        assertFalse(activity.isFinishing());
        // The queue size is taken here and compared after showInterstitial runs, so showing must
        // leave as many messages queued as before.
        int queued = queued();
        idleFor(90000);
        assertTrue(activity.interstitialAd.a());
        activity.showInterstitial();
        idle();
        assertEquals(queued, queued());
        // After pause, stop and destroy, the same 90-second wait must leave interstitialAd.a()
        // false, unlike the earlier wait while the screen was alive.
        controller.pause().stop().destroy();
        idleFor(90000);
        assertFalse(activity.interstitialAd.a());
    }

    @Test
    public void listsMp3AndWavNamesOutsideHiddenFolders() throws Exception {
        // Covers both suffixes, a subfolder, a dot-folder that must be skipped and a non-audio
        // file; names come back without extensions.
        start("One.mp3", "sub/Two.wav", ".hidden/Three.mp3", "notes.txt");
        List<Object> names = entries(activity.songListView);
        // Scan order is not fixed, so the names are sorted before they are compared.
        Collections.sort((List) names);
        assertEquals(Arrays.<Object>asList("One", "Two"), names);
    }

    @Test
    public void unreadableStorageGivesToastAndCloses() throws Exception {
        // Storage points at a folder that does not exist and the permission is granted before
        // setup, so the first read fails, shows the toast and finishes the screen.
        Host.storage(new File(storage.getRoot(), "missing"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Memory could not be read"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageUnreadableUntilGrantedLoadsOnTheGrant() throws Exception {
        // The folder is created only after the screen starts. The first load finds nothing and the
        // screen must stay open, and the later grant must load again.
        File card = new File(storage.getRoot(), "card");
        Host.storage(card);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.songListView.getCount());
        card.mkdir();
        Files.write(new File(card, "One.mp3").toPath(), new byte[16]);
        grantStorage();
        assertEquals(Arrays.<Object>asList("One"), entries(activity.songListView));
    }

    @Test
    public void searchFiltersAndTapPlaysTheTappedSong() throws Exception {
        start("Apple.mp3", "Banana.mp3");
        activity.etSearch.setText("App");
        // Waits up to about 2 seconds (200 rounds of 10 ms), running queued work each round, until
        // the list shows one entry.
        for (int i = 0; i < 200 && activity.songListView.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Arrays.<Object>asList("Apple"), entries(activity.songListView));
        tap(0);
        // The tapped position indexes the filtered list, so position 0 must play Apple.
        assertTrue(activity.songUri.toString().endsWith("Apple.mp3"));
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void rateMoreAppsAndTubeOpenTheirPages() throws Exception {
        start();
        // Rate and the tube button ask first, and only their positive button opens a page; the
        // negative button just closes the dialog.
        AlertDialog rate = clickForDialog(activity.rateBtn);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.musicplayer",
                openedPage(rate, AlertDialog.BUTTON_POSITIVE));
        clickForDialog(activity.rateBtn).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.moreAppsBtn.performClick();
        // More apps opens its page with no dialog, hence the null passed to openedPage.
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", openedPage(null, 0));
        AlertDialog tube = clickForDialog(activity.tubeBtn);
        assertEquals("http://www.youtube.com/channel/UC0000000000000000000000",
                openedPage(tube, AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void mp3ButtonOpensMp3ListAfterTheInterstitial() throws Exception {
        // The main list would also hold Two.wav; the mp3 screen must list only the mp3 names,
        // including the one in a subfolder.
        start("One.mp3", "sub/Two.wav", "sub/Three.mp3");
        activity.mp3Btn.performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PjesmeMp3.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that was actually started, and it scans the same
        // storage.
        PjesmeMp3 mp3 = Robolectric.buildActivity(PjesmeMp3.class, intent).setup().get();
        List<Object> names = entries(mp3.songListView);
        Collections.sort((List) names);
        assertEquals(Arrays.<Object>asList("One", "Three"), names);
    }

    @Test
    public void storagePermissionIsAskedAndADenialOnlyAsksAgain() throws Exception {
        start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request must name only the write permission, with request code 1, which grantStorage
        // also uses.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertEquals(1, asked.requestCode);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A denial must toast, and the next mp3 click must ask again rather than open the list.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Accept permissions to load music", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clearNextStartedActivities();
        activity.mp3Btn.performClick();
        idle();
        // A new request object shows that the click asked again; no started activity shows that
        // the list was not opened.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void quitPlayerInModeOptionsCloses() throws Exception {
        start();
        AlertDialog menu = clickForDialog(activity.modeOptionsBtn);
        // The mode menu's first entry must be Quit player, and clicking it finishes the screen.
        assertEquals("Quit player", menu.getListView().getItemAtPosition(0).toString());
        menu.getListView().performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
    }
}
