/*
 * Uses a 16-byte file that Host presents as a one-minute song and checks the player the activity
 * holds. It checks whether the player plays, its speed and pitch, its position and the play
 * button's image. The tests cover a tap, a file that cannot be opened, stopping and restarting,
 * seeking, the song's end, the tempo and pitch dialogs, the nine effect buttons and leaving the
 * screen.
 */
package com.solsalor.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class PlaybackTest extends ScreenTest {
    /**
     * Checks the player and the activity's own flag together, so a stale isPlaying or a wrong
     * button image fails too; speed and pitch must match within 0.001.
     */
    private void assertPlaying(float speed, float pitch, int position) {
        assertTrue(activity.mp.isPlaying());
        assertTrue(activity.isPlaying);
        assertEquals(speed, activity.mp.getPlaybackParams().getSpeed(), 0.001f);
        assertEquals(pitch, activity.mp.getPlaybackParams().getPitch(), 0.001f);
        // The clock may move on a little while the screen handles a tap.
        assertEquals(position, activity.mp.getCurrentPosition(), 200);
        assertEquals(R.mipmap.pause3, shadowOf(activity.playButton.getBackground()).getCreatedFromResId());
    }

    private void assertStopped() {
        assertFalse(activity.isPlaying);
        assertEquals(R.mipmap.play3, shadowOf(activity.playButton.getBackground()).getCreatedFromResId());
    }

    /** Opens a tempo or pitch dialog, moves its bar to level, then resets it and closes it. */
    private void checkDialog(boolean tempo, int level, float value) throws Exception {
        start("Song.mp3");
        tap(0);
        Button button = tempo ? activity.bpmBtn : activity.pitchBtn;
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = (SeekBar) shadowOf(dialog).getView();
        assertEquals(20, bar.getMax());
        assertEquals(10, bar.getProgress());
        // Set just before the bar moves, so the rebuilt player must come back at 4000 ms.
        activity.resumePosition = 4000;
        bar.setProgress(level);
        idle();
        assertEquals(level, tempo ? activity.tempoProgress : activity.pitchProgress);
        // Only the moved setting changes; the other stays at level 10, which plays at 1.01.
        assertPlaying(tempo ? value : 1.01f, tempo ? 1.01f : value, 4000);
        MediaPlayer moved = activity.mp;
        // The negative button resets: the level goes back to 10 and a new player is built, still
        // at 4000 ms.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(10, tempo ? activity.tempoProgress : activity.pitchProgress);
        assertNotSame(moved, activity.mp);
        assertPlaying(1.01f, 1.01f, 4000);
        button.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button only closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapPlaysAtCurrentSpeedAndPitchAndFillsTheScreen() throws Exception {
        start("Song.mp3");
        assertFalse(activity.playButton.isEnabled());
        // Set before the tap so that the first play already uses them: level 12 must play at speed
        // 1.2 and level 8 at pitch 0.9.
        activity.tempoProgress = 12;
        activity.pitchProgress = 8;
        tap(0);
        assertPlaying(1.2f, 0.9f, 0);
        // Host's 60000 ms duration is shown as whole minutes and seconds.
        assertEquals("1 min, 0 sec", activity.durationText.getText().toString());
        assertTrue(activity.playButton.isEnabled() && activity.bpmBtn.isEnabled() && activity.pitchBtn.isEnabled());
        assertTrue(activity.effectBtn1.isEnabled() && activity.effectBtn9.isEnabled());
        idleFor(2500);
        // After 2500 ms the bar reads 25, one step per 100 ms, and the text shows whole seconds,
        // 2.
        assertEquals(25, activity.seekBar.getProgress());
        assertEquals("0 min, 2 sec", activity.positionText.getText().toString());
        // Tapping the same song again must not queue more messages, so no second repeating update
        // is scheduled.
        int queued = queued();
        tap(0);
        assertEquals(queued, queued());
    }

    @Test
    public void unplayableFileGivesToastAndReloadsTheList() throws Exception {
        // An empty file has no registered media, so the player cannot open it. The screen must
        // toast and build a new adapter that still holds the one entry.
        start("empty.mp3");
        Object adapter = activity.arrayAdapter;
        tap(0);
        assertEquals("Can't play song!!", ShadowToast.getTextOfLatestToast());
        assertNotSame(adapter, activity.arrayAdapter);
        assertEquals(1, activity.songListView.getCount());
    }

    @Test
    public void playButtonStopsThenRestartsFromTheSavedPosition() throws Exception {
        start("Song.mp3");
        // Level 15 must survive the stop and restart and give speed 1.5 on the new player.
        activity.tempoProgress = 15;
        tap(0);
        idleFor(3000);
        MediaPlayer first = activity.mp;
        // The first click ends playback: the player is released to END and the activity's
        // reference is cleared.
        activity.playButton.performClick();
        assertEquals("Play finished", ShadowToast.getTextOfLatestToast());
        assertStopped();
        assertNull(activity.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The second click builds a new player that resumes at the saved position, at least 2900
        // ms in after 3000 ms of play.
        activity.playButton.performClick();
        idle();
        assertPlaying(1.5f, 1.01f, activity.resumePosition);
        assertTrue(activity.resumePosition >= 2900);
    }

    @Test
    public void seekBarDragSeeksThePlayer() throws Exception {
        start("Song.mp3");
        tap(0);
        // Calls the bar's listener directly with fromUser true, as a drag would; 25 steps map to
        // 2500 ms.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 25, true);
        idle();
        assertEquals(2500, activity.mp.getCurrentPosition());
        assertEquals(2500, activity.resumePosition);
    }

    @Test
    public void songEndRewinds() throws Exception {
        start("Song.mp3");
        tap(0);
        // One second past the 60 s duration lets completion fire, and the extra idle runs anything
        // it queued.
        idleFor(Host.DURATION + 1000);
        idle();
        assertStopped();
        assertFalse(activity.mp.isPlaying());
        // At the end the bar, the player's position and resumePosition all go back to 0, but the
        // player is kept, unlike after the play button's stop.
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(0, activity.mp.getCurrentPosition());
        assertEquals(0, activity.resumePosition);
    }

    @Test
    public void tempoDialogChangesSpeedAtOnceAndResets() throws Exception {
        checkDialog(true, 15, 1.5f);
    }

    @Test
    public void pitchDialogChangesPitchAtOnceAndResets() throws Exception {
        checkDialog(false, 5, 0.75f);
    }

    @Test
    public void effectButtonsReplayWithTheirPresets() throws Exception {
        start("Song.mp3");
        tap(0);
        Button[] buttons = {activity.effectBtn1, activity.effectBtn2, activity.effectBtn3, activity.effectBtn4,
                activity.effectBtn5, activity.effectBtn6, activity.effectBtn7, activity.effectBtn8, activity.effectBtn9};
        // Speed and pitch pairs in button order. Each button gets its own resumePosition, 0 to
        // 8000 ms, so a listener that ignores the saved position fails.
        float[][] presets = {{2.01f, 2.01f}, {1.5f, 1.5f}, {1.0f, 2.0f}, {0.7f, 0.7f}, {1.0f, 0.6f},
                {1.8f, 1.6f}, {0.8f, 2.5f}, {1.01f, 1.01f}, {0.8f, 0.7f}};
        for (int i = 0; i < buttons.length; i++) {
            activity.resumePosition = 1000 * i;
            buttons[i].performClick();
            idle();
            assertPlaying(presets[i][0], presets[i][1], 1000 * i);
        }
    }

    @Test
    public void leavingTheScreenReleasesThePlayer() throws Exception {
        start("Song.mp3");
        tap(0);
        MediaPlayer player = activity.mp;
        // Pausing the screen alone must release the player to END and clear the field.
        controller.pause();
        assertNull(activity.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
