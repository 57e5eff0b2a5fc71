/*
 * When the player is prepared, applies a fixed speed of 2.01 and pitch of 2.01, resumes at the
 * activity's saved position, shows the pause icon, marks playing and installs
 * PlaybackResetListenerE for the song's end.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

public final class DoublePreparedListener implements MediaPlayer.OnPreparedListener {
   public final MainActivity activity;

   public DoublePreparedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      // The activity's speed and pitch fields are left as they were.
      player.setPlaybackParams(player.getPlaybackParams().setSpeed(2.01F));
      player.setPlaybackParams(player.getPlaybackParams().setPitch(2.01F));
      player.seekTo(activity.resumePosition);
      player.start();
      activity.playButton.setBackgroundResource(R.mipmap.pause3);
      activity.isPlaying = true;
      player.setOnCompletionListener(new PlaybackResetListenerE(activity, player));
   }
}
