/*
 * Completion callback installed by DoublePreparedListener: shows the play icon, clears isPlaying,
 * zeroes the seek bar, rewinds the stored player to 0 and saves that player's position as the
 * activity's resume point.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public class PlaybackResetListenerE implements MediaPlayer.OnCompletionListener {
   public final MediaPlayer player;
   public final MainActivity activity;

   public PlaybackResetListenerE(MainActivity activity, MediaPlayer player) {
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
