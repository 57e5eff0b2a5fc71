/*
 * Prepared callback built with a SpeedDialogListener: applies the activity's speed and then its
 * pitch to the prepared player, seeks to the saved resume position, starts, shows the pause icon,
 * sets isPlaying and attaches PlaybackResetListenerD.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.R;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   public final SpeedDialogListener listener;

   public PlayerPreparedListener(SpeedDialogListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      SpeedDialogListener source = this.listener;
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(source.activity.speed));
      // Params are re-read, so the speed just set survives.
      player.setPlaybackParams(player.getPlaybackParams().setPitch(source.activity.pitch));
      player.seekTo(source.activity.resumePosition);
      player.start();
      source.activity.playButton.setBackgroundResource(R.mipmap.pause3);
      source.activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerD(source.activity, player));
   }
}
