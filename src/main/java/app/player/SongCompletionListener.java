/*
 * End-of-song callback set by SongPreparedListener: resets the play icon, playing flag and seek
 * bar, rewinds activity.mp to 0 and stores its position as the resume point.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.R;

public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
   public final SongClickListener listener;

   public SongCompletionListener(SongClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      SongClickListener source = this.listener;
      source.activity.playButton.setBackgroundResource(R.mipmap.play3);
      source.activity.isPlaying = false;
      source.activity.seekBar.setProgress(0);
      // Goes through the click listener's activity and its current player, not the callback
      // argument.
      source.activity.mp.seekTo(0);
      source.activity.resumePosition = source.activity.mp.getCurrentPosition();
   }
}
