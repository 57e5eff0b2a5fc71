/*
 * Prepared callback built with a SpeedSeekBarListener, whose activity supplies the speed and pitch
 * applied to the prepared player. It seeks to the saved resume position, starts, shows the pause
 * icon, sets isPlaying and attaches SongEndResetListener.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.R;

public final class SpeedPitchRestoreListener implements MediaPlayer.OnPreparedListener {
   public final SpeedSeekBarListener listener;

   public SpeedPitchRestoreListener(SpeedSeekBarListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      SpeedSeekBarListener source = this.listener;
      // Speed first, then pitch; each call re-reads the params so both hold.
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(source.activity.speed));
      player.setPlaybackParams(player.getPlaybackParams().setPitch(source.activity.pitch));
      player.seekTo(source.activity.resumePosition);
      player.start();
      source.activity.playButton.setBackgroundResource(R.mipmap.pause3);
      source.activity.isPlaying = true;
      player.setOnCompletionListener(new SongEndResetListener(source.activity, player));
   }
}
