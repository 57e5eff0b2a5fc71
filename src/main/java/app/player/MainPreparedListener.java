/*
 * Prepared callback built with a PitchDialogListener: applies the activity's current pitch and
 * speed to activity.mp, seeks to the saved resume position and starts, shows the pause icon, marks
 * playing and sets MainCompletionListener for the song's end.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.R;

public final class MainPreparedListener implements MediaPlayer.OnPreparedListener {
   public final PitchDialogListener listener;

   public MainPreparedListener(PitchDialogListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      PitchDialogListener source = this.listener;
      // Pitch goes first here; each call re-reads the params so the later speed call keeps it.
      source.activity.mp.setPlaybackParams(source.activity.mp.getPlaybackParams().setPitch(source.activity.pitch));
      source.activity.mp.setPlaybackParams(source.activity.mp.getPlaybackParams().setSpeed(source.activity.speed));
      source.activity.mp.seekTo(source.activity.resumePosition);
      source.activity.mp.start();
      source.activity.playButton.setBackgroundResource(R.mipmap.pause3);
      source.activity.isPlaying = true;
      source.activity.mp.setOnCompletionListener(new MainCompletionListener(source.activity));
   }
}
