/*
 * Dialog button handler that only cancels the dialog; the activity passed in is ignored.
 */
package app.player;

import android.content.DialogInterface;

import com.solsalor.musicplayer.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
   public CancelDialogListener(MainActivity activity) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
