/*
 * Prepared callback built with a PitchSeekBarListener, whose activity supplies the pitch and speed
 * applied to the prepared player. It then seeks to the activity's resume position, starts, shows
 * the pause icon, sets isPlaying and attaches PlaybackResetListenerG.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.R;

public final class PitchSpeedPreparedListener implements MediaPlayer.OnPreparedListener {
   public final PitchSeekBarListener listener;

   public PitchSpeedPreparedListener(PitchSeekBarListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      PitchSeekBarListener source = this.listener;
      // Works on the callback's player, not activity.mp.
      player.setPlaybackParams(player.getPlaybackParams().setPitch(source.activity.pitch));
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(source.activity.speed));
      player.seekTo(source.activity.resumePosition);
      player.start();
      source.activity.playButton.setBackgroundResource(R.mipmap.pause3);
      source.activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerG(source.activity, player));
   }
}
