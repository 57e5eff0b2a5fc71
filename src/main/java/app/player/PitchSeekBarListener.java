/*
 * Every change of the bar, whether from the user or from code, stores the position as
 * pitchProgress and lets settingsPitch derive the pitch from it. It then replaces the player, with
 * PitchSpeedPreparedListener as the new player's ready callback. The fromUser flag is not checked.
 * In the tests, level 5 is expected to play at pitch 0.75 while speed stays at 1.01.
 */
package app.player;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.solsalor.musicplayer.MainActivity;

/**
 * The pitch dialog's bar: its position becomes the pitch level, and the player is rebuilt at the
 * pitch that settingsPitch gives it.
 */
public final class PitchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final MainActivity activity;

   public PitchSeekBarListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.pitchProgress = progress;
      this.activity.settingsPitch();
      // A new player from songUri, so the new value plays at once from the saved position.
      this.activity.releasePlayer();
      this.activity.mp = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
      this.activity.mp.setOnPreparedListener(new PitchSpeedPreparedListener(this));
   }

   /**
    * Touch start and stop need no work; each change is handled in onProgressChanged.
    */
   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
