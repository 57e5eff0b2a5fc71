/*
 * Completion callback installed by PitchSpeedPreparedListener: restores the play icon, sets
 * isPlaying false, puts the seek bar at 0, rewinds its own stored player and records that player's
 * position as the resume point.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public class PlaybackResetListenerG implements MediaPlayer.OnCompletionListener {
   public final MediaPlayer player;
   public final MainActivity activity;

   public PlaybackResetListenerG(MainActivity activity, MediaPlayer player) {
      this.activity = activity;
      this.player = player;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      this.activity.playButton.setBackgroundResource(R.mipmap.play3);
      this.activity.isPlaying = false;
      this.activity.seekBar.setProgress(0);
      // The stored player is used, not the callback argument.
      this.player.seekTo(0);
      this.activity.resumePosition = this.player.getCurrentPosition();
   }
}
