package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

/**
 * Fixed preset: speed 0.8 and pitch 0.7, ignoring the activity's speed and pitch fields; resumes
 * at the saved position.
 */
public final class MixedPreparedListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public MixedPreparedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(0.8F));
      // Rereads params so the speed just set is kept.
      player.setPlaybackParams(player.getPlaybackParams().setPitch(0.7F));
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerK(activity, player));
   }
}
