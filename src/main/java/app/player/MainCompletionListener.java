/*
 * When a song ends, shows the play icon, clears the playing flag, and rewinds the seek bar and
 * player to the start.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public final class MainCompletionListener implements MediaPlayer.OnCompletionListener {
   public final MainActivity activity;

   public MainCompletionListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      activity.playButton.setBackgroundResource(R.mipmap.play3);
      activity.isPlaying = false;
      activity.seekBar.setProgress(0);
      // Uses activity.mp, not the callback argument, so that field must still hold the finished
      // player.
      activity.mp.seekTo(0);
      // The resume point becomes that start position.
      activity.resumePosition = activity.mp.getCurrentPosition();
   }
}
