package app.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solsalor.musicplayer.MainActivity;

/**
 * Plays the tapped song: stops the current player, enables the controls and creates a new player
 * for the song of the tapped entry.
 */
public class SongClickListener implements AdapterView.OnItemClickListener {
   public final MainActivity activity;

   public SongClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
         this.activity.settingsTempo();
         this.activity.settingsPitch();
         this.activity.releasePlayer();
         this.activity.playButton.setEnabled(true);
         this.activity.bpmBtn.setEnabled(true);
         this.activity.pitchBtn.setEnabled(true);
         MainActivity.enableEffectBtns(this.activity);
         // position indexes the shown, possibly filtered, list. The filter keeps songNames' order
         // and lets equal names through together, so the tapped entry is the same occurrence of its
         // name in songNames, whose index is the song's in songFiles.
         Object name = parent.getItemAtPosition(position);
         int index = -1;
         for(int i = 0; i <= position; i++) {
            if(name.equals(parent.getItemAtPosition(i))) {
               do {
                  index++;
               } while(!name.equals(this.activity.songNames[index]));
            }
         }

         this.activity.songUri = Uri.parse(this.activity.songFiles.get(index).toString());
         this.activity.mp = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
         // refreshes the seek bar every 100 ms while the song plays. The loop runs on the
         // activity's handler, which is cleared first, so the previous tap's loop and time updater
         // stop and only this song's run.
         final Handler handler = this.activity.mHandler;
         handler.removeCallbacksAndMessages(null);
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               if(SongClickListener.this.activity.mp != null && SongClickListener.this.activity.mp.isPlaying()) {
                  // Progress is in tenths of a second: 12,345 ms gives 123, matching a seek bar
                  // max of duration / 100.
                  int progress = SongClickListener.this.activity.mp.getCurrentPosition() / 100;
                  SongClickListener.this.activity.seekBar.setProgress(progress);
                  SongClickListener.this.activity.resumePosition = SongClickListener.this.activity.mp.getCurrentPosition();
               }

               handler.postDelayed(this, 100L);
            }
         });
         this.activity.mp.setOnPreparedListener(new SongPreparedListener(this));
      } catch (Exception e) {
         // Any exception above, including a null player from MediaPlayer.create, ends here: a
         // toast is shown and the song list reloaded.
         Toast.makeText(this.activity, "Can't play song!!", Toast.LENGTH_SHORT).show();
         this.activity.init();
      }
   }
}
