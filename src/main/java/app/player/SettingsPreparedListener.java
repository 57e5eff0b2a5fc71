/*
 * Unlike the preset listeners, it reads activity.speed and activity.pitch when the player becomes
 * ready, so the values set by then are the ones applied. Speed goes before pitch, each on params
 * fetched fresh from the player. Then come the seek and the start, and after them the button image
 * and the isPlaying flag. The song's end is handed to MainCompletionListener, which gets only the
 * activity.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

/**
 * The play button's restart: applies the activity's speed and pitch, resumes at the saved position
 * and marks playback as running.
 */
public final class SettingsPreparedListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public SettingsPreparedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(activity.speed));
      // Rereads params so the speed just set is kept.
      player.setPlaybackParams(player.getPlaybackParams().setPitch(activity.pitch));
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new MainCompletionListener(activity));
   }
}
