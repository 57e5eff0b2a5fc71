/*
 * Completion callback installed by LowPreparedListener: puts back the play icon, clears the
 * playing flag and seek bar, seeks the player given at construction to 0 and copies its position
 * into resumePosition.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public class PlaybackResetListenerF implements MediaPlayer.OnCompletionListener {
   public final MediaPlayer player;
   public final MainActivity activity;

   public PlaybackResetListenerF(MainActivity activity, MediaPlayer player) {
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
