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
 * for that list position.
 */
public class SongClickListener implements AdapterView.OnItemClickListener {
   public final MainActivity activity;

   public SongClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
         this.activity.updateSpeedText();
         this.activity.updatePitchText();
         this.activity.stopPlayer();
         this.activity.playButton.setEnabled(true);
         this.activity.forwardButton.setEnabled(true);
         this.activity.backwardButton.setEnabled(true);
         MainActivity.enableEffectButtons(this.activity);
         // position indexes songList directly, so the list must stay in the adapter's order.
         this.activity.songUri = Uri.parse(this.activity.songList.get(position).toString());
         this.activity.mediaPlayer = MediaPlayer.create(this.activity.getApplicationContext(), this.activity.songUri);
         final Handler handler = new Handler();
         // refreshes the seek bar every 100 ms while the song plays
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               if(SongClickListener.this.activity.mediaPlayer != null && SongClickListener.this.activity.mediaPlayer.isPlaying()) {
                  // Progress is in tenths of a second: 12,345 ms gives 123, matching a seek bar
                  // max of duration / 100.
                  int progress = SongClickListener.this.activity.mediaPlayer.getCurrentPosition() / 100;
                  SongClickListener.this.activity.seekBar.setProgress(progress);
                  SongClickListener.this.activity.resumePosition = SongClickListener.this.activity.mediaPlayer.getCurrentPosition();
               }

               handler.postDelayed(this, 100L);
            }
         });
         this.activity.mediaPlayer.setOnPreparedListener(new SongPreparedListener(this));
      } catch (Exception e) {
         // Any exception above, including a null player from MediaPlayer.create, ends here: a
         // toast is shown and the song list reloaded.
         Toast.makeText(this.activity, "Can't play song!!", Toast.LENGTH_SHORT).show();
         this.activity.loadSongList();
      }
   }
}
