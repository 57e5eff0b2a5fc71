/*
 * Reacts to the pitch dialog's button in a fixed order. The level is reset first, settingsPitch
 * then works from it, and only after that is the player replaced, so the new player is prepared at
 * the reset value.
 */
package app.player;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.solsalor.musicplayer.MainActivity;

/**
 * The pitch dialog's Reset: puts the pitch level back to 10 and rebuilds the player at that pitch.
 * The rebuilt player is the activity's, which MainPreparedListener works on.
 */
public final class PitchDialogListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public PitchDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // 10 is the middle of the bar's 0 to 20 range; the tests expect this level to play at pitch
      // 1.01.
      this.activity.pitchProgress = 10;
      this.activity.settingsPitch();
      this.activity.releasePlayer();
      this.activity.mp = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
      // The prepared listener is handed this dialog listener, not the activity.
      this.activity.mp.setOnPreparedListener(new MainPreparedListener(this));
   }
}
