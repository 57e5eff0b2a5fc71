/*
 * Handles the tempo dialog's button. The tempo level goes back to 10 before settingsTempo runs, so
 * the speed it derives is the reset one, and the player is replaced only after that.
 */
package app.player;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;

/**
 * The tempo dialog's Reset: puts the tempo level back to 10 and rebuilds the player at that speed.
 */
public final class SpeedDialogListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public SpeedDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.tempoProgress = 10;
      this.activity.settingsTempo();
      this.activity.releasePlayer();
      this.activity.mp = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
      // The new player's ready callback is given this dialog listener rather than the activity;
      // the tests expect level 10 to play at speed 1.01.
      this.activity.mp.setOnPreparedListener(new PlayerPreparedListener(this));
   }
}
