/*
 * Runs once a rebuilt player is ready. It sets speed and then pitch on params read back from the
 * player, seeks to the saved position and starts, so playback begins already at this preset. Only
 * then does it swap the play button to its pause image and set isPlaying. The song's end goes to
 * SongEndResetListener, which gets the activity and this player.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

/**
 * Fixed preset: normal speed 1.0 and pitch 0.6, ignoring the activity's speed and pitch fields;
 * resumes at the saved position.
 */
public final class LowPitchListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public LowPitchListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(1.0F));
      // Rereads params so the speed just set is kept.
      player.setPlaybackParams(player.getPlaybackParams().setPitch(0.6F));
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new SongEndResetListener(activity, player));
   }
}
