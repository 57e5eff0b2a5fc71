package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

/**
 * Preset of 1.01 for both speed and pitch; also sets both levels to 10 so the activity's speed and
 * pitch values agree with it.
 */
public final class NearNormalPreparedListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public NearNormalPreparedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(1.01F));
      player.setPlaybackParams(player.getPlaybackParams().setPitch(1.01F));
      activity.tempoProgress = 10;
      activity.pitchProgress = 10;
      // Values are recomputed after the levels change, so they follow the new levels.
      activity.settingsPitch();
      activity.settingsTempo();
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerJ(activity, player));
   }
}
