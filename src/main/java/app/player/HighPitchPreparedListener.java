/*
 * On prepare, plays slower but higher: speed 0.8 with pitch 2.5, continuing from the saved resume
 * position, with the pause icon shown, the playing flag set and PlaybackResetListenerI handling
 * completion.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public final class HighPitchPreparedListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public HighPitchPreparedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      // Fixed values; the activity's own speed and pitch fields are untouched.
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(0.8F));
      player.setPlaybackParams(player.getPlaybackParams().setPitch(2.5F));
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerI(activity, player));
   }
}
