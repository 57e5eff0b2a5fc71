/*
 * Every change of the bar stores the position as tempoProgress, lets settingsTempo derive the
 * speed, releases the current player and builds a new one from songUri. Its ready callback is
 * SpeedPitchRestoreListener. fromUser is ignored, so setting the progress in code also rebuilds
 * the player. In the tests, level 15 is expected to play at speed 1.5 with pitch kept at 1.01.
 */
package app.player;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.solsalor.musicplayer.MainActivity;

/**
 * The tempo dialog's bar: its position becomes the tempo level, and the player is rebuilt at the
 * speed that settingsTempo gives it.
 */
public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final MainActivity activity;

   public SpeedSeekBarListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.tempoProgress = progress;
      this.activity.settingsTempo();
      // A new player from songUri, so the new value plays at once from the saved position.
      this.activity.releasePlayer();
      this.activity.mp = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
      this.activity.mp.setOnPreparedListener(new SpeedPitchRestoreListener(this));
   }

   /**
    * Nothing is needed when a touch starts or stops; only progress changes rebuild the player.
    */
   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
