/*
 * Finishes starting a song tapped in the list once its player is prepared: applies the activity's
 * speed and pitch, starts it, records duration and start position, and fills the duration and
 * position labels. It then sizes the seek bar, flips the activity into the loaded, playing state
 * and leaves the song's end to SongCompletionListener.
 */
package app.player;

import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;
import com.solsalor.musicplayer.R;

import java.util.concurrent.TimeUnit;

public final class SongPreparedListener implements MediaPlayer.OnPreparedListener {
   public final SongClickListener listener;

   public SongPreparedListener(SongClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      SongClickListener source = this.listener;
      source.activity.mp.setPlaybackParams(source.activity.mp.getPlaybackParams().setSpeed(source.activity.speed));
      source.activity.mp.setPlaybackParams(source.activity.mp.getPlaybackParams().setPitch(source.activity.pitch));
      source.activity.mp.start();
      source.activity.songDuration = source.activity.mp.getDuration();
      source.activity.startTime = source.activity.mp.getCurrentPosition();
      // seekBarMaxSet is static, so this millisecond maximum is set only while the flag is 0; the
      // setMax below overrides it on every call anyway.
      if(MainActivity.seekBarMaxSet == 0) {
         source.activity.seekBar.setMax((int)source.activity.songDuration);
         MainActivity.seekBarMaxSet = 1;
      }

      // Minutes plus leftover seconds: 215,000 ms gives 3 min, then 215 minus 180 is 35 sec.
      source.activity.durationText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)source.activity.songDuration), TimeUnit.MILLISECONDS.toSeconds((long)source.activity.songDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)source.activity.songDuration))));
      source.activity.positionText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)source.activity.startTime), TimeUnit.MILLISECONDS.toSeconds((long)source.activity.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)source.activity.startTime))));
      source.activity.runOnUiThread(source.activity.updateSongTime);
      // Max counts 100 ms steps, matching the seek bar refresh that sets progress to position /
      // 100; a 215,000 ms song gives 2150.
      source.activity.seekBar.setMax(source.activity.mp.getDuration() / 100);
      source.activity.songLoaded = true;
      source.activity.isPlaying = true;
      source.activity.playButton.setBackgroundResource(R.mipmap.pause3);
      source.activity.mp.setOnCompletionListener(new SongCompletionListener(source));
   }
}
