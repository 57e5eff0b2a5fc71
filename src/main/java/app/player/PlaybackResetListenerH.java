/*
 * Completion callback installed by FastPreparedListener: swaps to the play icon, clears the
 * playing flag, zeroes the seek bar, seeks the player it holds back to 0 and saves that position
 * for the next resume.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public class PlaybackResetListenerH implements MediaPlayer.OnCompletionListener {
   public final MediaPlayer player;
   public final MainActivity activity;

   public PlaybackResetListenerH(MainActivity activity, MediaPlayer player) {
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
