/*
 * Runs the main screen of a music player. Once storage permission is granted, it scans external
 * storage for .mp3 and .wav files, lists their names in a searchable list, and plays a chosen song
 * through the single MediaPlayer field mp. The play button and nine effect buttons each build a
 * new player from songUri and pass the rest of the setup to a prepared-listener object from
 * app.player. The tempo and pitch dialogs keep a seek position from 0 to 20, which settingsTempo
 * and settingsPitch turn into speed and pitch. Its fields are public and each listener object
 * receives the activity, so playback state is shared with those classes. It also sets up banner
 * and interstitial ads and keeps the window in immersive full screen.
 */
package com.solsalor.musicplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.b.b.b.a.c_2;
import c.b.b.b.a.k;
import c.b.b.b.b.k.e_2;
import c.b.b.b.c.b_2;
import c.b.b.b.e.a.c0;
import c.b.b.b.e.a.ha;
import c.b.b.b.e.a.hm2;
import c.b.b.b.e.a.im2;
import c.b.b.b.e.a.jm2;
import c.b.b.b.e.a.na;
import c.b.b.b.e.a.r;
import c.b.b.b.e.a.tj2;
import app.player.SongClickListener;
import app.player.FastPreparedListener;
import app.player.HighPitchPreparedListener;
import app.player.LowPreparedListener;
import app.player.MixedPreparedListener;
import app.player.NearNormalPreparedListener;
import app.player.DoublePreparedListener;
import app.player.FastHighPitchListener;
import app.player.HighPitchListener;
import app.player.LowPitchListener;
import app.player.SettingsPreparedListener;
import app.player.SpeedSeekBarListener;
import app.player.SpeedDialogListener;
import app.player.PitchSeekBarListener;
import app.player.PitchDialogListener;
import app.player.CancelDialogListener;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity implements OnClickListener {
    public static int seekBarMaxSet;
    /**
     * Static, so every onCreate replaces the one instance that all click handlers in this class
     * start on their views.
     */
    public static Animation alphaAnimation;
    public Button mp3Btn, rateBtn, moreAppsBtn;
    public Uri songUri;
    public ListView songListView;
    /**
     * Display names with the extension removed, index-aligned with songFiles; the list adapter is
     * built directly on this array.
     */
    public String songNames[];
    public LinearLayout lnList;
    public ArrayList<File> songFiles;
    /**
     * Playback position in milliseconds, read back from the player after each user seek.
     */
    public int resumePosition;
    public k interstitialAd;
    public Handler adReloadHandler;
    public TextView positionText, durationText;
    public EditText etSearch;
    public ArrayAdapter<String> arrayAdapter;
    public SeekBar seekBar;
    /**
     * Set only by onRequestPermissionsResult; while true, the mp3 button asks for permission again
     * instead of opening its screen.
     */
    public boolean permissionDenied;
    public boolean isPlaying;
    /**
     * Effect buttons and the play button replace this player; releasePlayer nulls it, and code
     * that reads it checks for null first.
     */
    public MediaPlayer mp;
    public Button effectBtn1, effectBtn2, effectBtn3, effectBtn4, effectBtn5, effectBtn6, effectBtn7, effectBtn8, effectBtn9;
    public Button tubeBtn, playButton, modeOptionsBtn, pitchBtn, bpmBtn;
    /**
     * Only read in this file, as the gate in the play button handler; its initial false keeps that
     * button from creating a player.
     */
    public boolean songLoaded = false;
    /**
     * Set only by the mp3 button after it has called interstitialAd.f(). The d() callback opens
     * PjesmeMp3 and clears it.
     */
    public boolean openMp3OnAdClose = false;
    public float pitch = 1.0f;
    /**
     * Seek positions from 0 to 20; the default of 10 maps to 1.01f in settingsPitch and
     * settingsTempo, not to the initial 1.0f of pitch and speed.
     */
    public int pitchProgress = 10;
    public float speed = 1.0f;
    public int tempoProgress = 10;

    /**
     * Milliseconds from getCurrentPosition, stored as a double and cast to long for formatting.
     */
    public double startTime = 0;
    public double songDuration = 0;
    public Handler mHandler = new Handler();
    // Shows the current playback position and refreshes it every 100 ms
    public Runnable updateSongTime = new Runnable() {
        @Override
        public void run() {
            // After releasePlayer sets mp to null, startTime keeps its last value, so the text
            // freezes at the last known position.
            if (mp != null) {
                startTime = mp.getCurrentPosition();
            }
            // Whole minutes, then the seconds left over. For 125300 ms, toMinutes gives 2 and
            // toSeconds gives 125, so 125 - 120 = 5 and the text is "2 min, 5 sec".
            positionText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
            // Re-posts itself on mHandler, so the loop runs until onDestroy clears that handler's
            // callbacks.
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Static and given the activity explicitly, so the listener classes can call it. It turns back
     * on all nine buttons that onCreate disables.
     */
    public static void enableEffectBtns(MainActivity activity) {
        activity.effectBtn1.setEnabled(true);
        activity.effectBtn2.setEnabled(true);
        activity.effectBtn3.setEnabled(true);
        activity.effectBtn4.setEnabled(true);
        activity.effectBtn5.setEnabled(true);
        activity.effectBtn6.setEnabled(true);
        activity.effectBtn7.setEnabled(true);
        activity.effectBtn8.setEnabled(true);
        activity.effectBtn9.setEnabled(true);
    }

    /**
     * Returns true when the write-storage permission is already held. Otherwise it starts the
     * system request with code 1 and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public final boolean requestStoragePermission() {
        String storage_permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, storage_permission);
        final List<String> permissionsList = new ArrayList<String>();
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(storage_permission);
        }
        if (!permissionsList.isEmpty()) {
            // requestPermissions takes an array; here it holds at most the one missing permission.
            String[] array = permissionsList.toArray(new String[permissionsList.size()]);
            // Let the activity validate the request code if it supports that
            if (this instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                ((ActivityCompat.RequestPermissionsRequestCodeValidator) this).validateRequestPermissionsRequestCode(1);
            }
            // Request code 1 must match the check in onRequestPermissionsResult, or the grant
            // never triggers a rescan.
            requestPermissions(array, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the navigation bar and sets the window full screen before the layout is inflated.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);

        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, flags);


        setContentView(R.layout.activity_main);

        // The immersive flag set keeps bars hidden after layout. onWindowFocusChanged applies the
        // same set again.
        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);


        // A builder with nothing enabled installs a VM policy that detects and reports no
        // violations, replacing any earlier policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        FirebaseAnalytics.getInstance(this);


        // Initialize the Mobile Ads SDK once per process
        im2 adsSettings = im2.c();
        synchronized (adsSettings.b_4) {
            if (!adsSettings.d && !adsSettings.e) {
                adsSettings.d = true;
                try {
                    if (ha.b == null) {
                        ha.b = new ha();
                    }
                    ha.b.a(this, "ca-app-pub-0000000000000000~0000000000");
                    adsSettings.b(this);
                    adsSettings.c_4.t3(new na());
                    adsSettings.c_4.x0();
                    adsSettings.c_4.j6("ca-app-pub-0000000000000000~0000000000", new b_2<>(new hm2(adsSettings, this)));
                    c0.a(this);
                    r<Boolean> initFlag = c0.M2;
                    if (!tj2.j.f.a(initFlag).booleanValue() && !adsSettings.a().endsWith("0")) {
                        e_2.q2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.h = new jm2(adsSettings);
                    }
                } catch (RemoteException e) {
                    // The RemoteException is caught here so onCreate goes on to build the layout
                    // even when this setup fails.
                    e_2.f2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The return value is ignored. init() further down runs right away and lists nothing until
        // the permission is granted; onRequestPermissionsResult runs it again on a grant.
        this.requestStoragePermission();

        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        c.b.b.b.a.e_2 adRequest = new c.b.b.b.a.e_2(new c.b.b.b.a.e_2.a_2());
        // The same adRequest object is handed to the interstitial again a few lines below.
        mAdView.a(adRequest);

        interstitialAd = new k(this);

        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.b(new c.b.b.b.a.e_2(new c.b.b.b.a.e_2.a_2()));
        interstitialAd.b(adRequest);

        interstitialAd.c(new c_2() {
            // Each call removes the chain of the previous call and starts one that repeats every
            // 90000 ms (90 s), each time calling interstitialAd.b with a fresh request.
            public final void scheduleAdReload() {
                if (adReloadHandler != null) {
                    adReloadHandler.removeCallbacksAndMessages(null);
                }
                adReloadHandler = new Handler();
                adReloadHandler.postDelayed(new Runnable() {
                    public void run() {
                        adReloadHandler.postDelayed(this, 90000);
                        interstitialAd.b(new c.b.b.b.a.e_2(new c.b.b.b.a.e_2.a_2()));
                    }
                }, 90000);
            }

            @Override
            public void d() {
                // Only the mp3 button sets openMp3OnAdClose. PjesmeMp3 therefore opens here only
                // when that button handed the launch over to this callback.
                if (openMp3OnAdClose) {
                    startActivity(new Intent(MainActivity.this, PjesmeMp3.class));
                    openMp3OnAdClose = false;
                }
                scheduleAdReload();
            }

            @Override
            public void x() {
            }
        });


        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);

        // The dialog cannot be cancelled, so it closes only through OK, which tries to show the
        // interstitial.
        new AlertDialog.Builder(MainActivity.this).setMessage("Change audio speed and pitch in realtime!! ").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showInterstitial();
                    }
                }).setIcon(R.mipmap.ikona).setTitle("Player Tips:").show();

        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        lnList = (LinearLayout) findViewById(R.id.lnList);
        LinearLayout lnRed1 = (LinearLayout) findViewById(R.id.lnRed1);
        LinearLayout lnRed2 = (LinearLayout) findViewById(R.id.lnRed2);
        LinearLayout lnRed3 = (LinearLayout) findViewById(R.id.lnRed3);

        // songListView must be found before init(), which sets its adapter; a null list view would
        // throw inside init, and its catch would finish the activity.
        songListView = (ListView) findViewById(R.id.mySongListView);

        init();
        // The click handler gets the whole activity, so it can work with songFiles, songUri and
        // the player fields.
        songListView.setOnItemClickListener(new SongClickListener(this));

        positionText = (TextView) findViewById(R.id.textView2);
        durationText = (TextView) findViewById(R.id.textView3);

        effectBtn1 = (Button) findViewById(R.id.btnEffect1);
        effectBtn2 = (Button) findViewById(R.id.btnEffect2);
        effectBtn3 = (Button) findViewById(R.id.btnEffect3);
        effectBtn4 = (Button) findViewById(R.id.btnEffect4);
        effectBtn5 = (Button) findViewById(R.id.btnEffect5);
        effectBtn6 = (Button) findViewById(R.id.btnEffect6);
        effectBtn7 = (Button) findViewById(R.id.btnEffect7);
        effectBtn8 = (Button) findViewById(R.id.btnEffect8);
        effectBtn9 = (Button) findViewById(R.id.btnEffect9);

        effectBtn1.setOnClickListener(this);
        effectBtn2.setOnClickListener(this);
        effectBtn3.setOnClickListener(this);
        effectBtn4.setOnClickListener(this);
        effectBtn5.setOnClickListener(this);
        effectBtn6.setOnClickListener(this);
        effectBtn7.setOnClickListener(this);
        effectBtn8.setOnClickListener(this);
        effectBtn9.setOnClickListener(this);

        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. ArrayAdapter's filter works asynchronously and keeps
                // names whose lowercase text starts with the typed prefix, or that have a
                // space-separated word starting with it.
                MainActivity.this.arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rateBtn = (Button) findViewById(R.id.btnRate);
        // Asks for a rating in a dialog. Only the positive button opens the store page, through an
        // ACTION_VIEW intent; "Later" just closes the dialog.
        rateBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
                adb.setIcon(R.mipmap.ikona);
                adb.setTitle("Give a feedback!");
                adb.setMessage("Rate us 5-star to help make\nMusic Player even more awesome!\nThanks!!");
                adb.setNegativeButton("Later", null);
                adb.setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {


                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicplayer")));

                    }
                });
                adb.show();
            }
        });


        moreAppsBtn = (Button) findViewById(R.id.btnMoreApps);
        moreAppsBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                // Hands the store link to whatever app handles ACTION_VIEW for it.
                Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(openPlayStore);
            }
        });


        tubeBtn = (Button) findViewById(R.id.btnTube);
        tubeBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                AlertDialog.Builder adb2 = new AlertDialog.Builder(MainActivity.this);
                adb2.setIcon(R.mipmap.tube);
                adb2.setTitle("YouTube Dj Pads!");
                adb2.setMessage("You like this app, stay in touch\nMake sure to subscribe for more music\nCheck out new music releases!!");
                adb2.setNegativeButton("Later", null);
                adb2.setPositiveButton("Subscribe now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens the channel page through whatever app handles the ACTION_VIEW
                        // link.
                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/UC0000000000000000000000")));

                    }
                });
                adb2.show();
            }
        });

        mp3Btn = (Button) findViewById(R.id.btnmp3);
        mp3Btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);
                // After a denial, the button asks for permission again and does not open the mp3
                // screen.
                if (permissionDenied) {
                    requestStoragePermission();
                    return;
                }

                try {

                    // When interstitialAd.a() is true, f() is called and opening PjesmeMp3 is left
                    // to the d() callback through openMp3OnAdClose. Otherwise the screen opens at
                    // once.
                    if (interstitialAd.a()) {
                        interstitialAd.f();

                        openMp3OnAdClose = true;

                    } else {
                        Intent i = new Intent(MainActivity.this, PjesmeMp3.class);
                        startActivity(i);
                    }

                } catch (Exception e) {
                    // Any exception from the ad calls or from startActivity ends up here and shows
                    // this same toast.
                    Toast.makeText(MainActivity.this, "Folder is Empty!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Only touches from the user seek, so programmatic setProgress calls do not move
                // playback.
                if (fromUser && mp != null) {
                    // Each seek-bar step is 100 ms; progress 50 seeks to 5000 ms.
                    mp.seekTo(100 * progresValue);
                    resumePosition = mp.getCurrentPosition();
                }
            }
        });

        bpmBtn = (Button) findViewById(R.id.btnBpm);
        bpmBtn.setEnabled(false);
        bpmBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

                final SeekBar seekBar = new SeekBar(MainActivity.this);
                // Max 20 gives positions 0 to 20, the same range settingsTempo handles.
                seekBar.setMax(20);
                // Opens at the last stored tempo position, so reopening the dialog shows the
                // earlier choice.
                seekBar.setProgress(tempoProgress);

                alertDialogBuilder.setIcon(R.mipmap.bpm);
                // With cancel turned off, the dialog closes only through OK or Reset.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Change tempo: 1-20");
                alertDialogBuilder.setView(seekBar);

                // The live tempo changes come from this listener, which receives the activity.
                seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(MainActivity.this));

                alertDialogBuilder.setPositiveButton("OK", new CancelDialogListener(MainActivity.this))
                        .setNegativeButton("Reset", new SpeedDialogListener(MainActivity.this));
                alertDialogBuilder.show();
            }
        });

        pitchBtn = (Button) findViewById(R.id.btnPitch);
        // Like bpmBtn, it starts disabled; nothing in this file turns it on.
        pitchBtn.setEnabled(false);
        pitchBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

                final SeekBar seekBar = new SeekBar(MainActivity.this);
                // Max 20 matches the positions 0 to 20 that settingsPitch maps.
                seekBar.setMax(20);
                seekBar.setProgress(pitchProgress);

                alertDialogBuilder.setIcon(R.mipmap.pitch2);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Change pitch: 1-20");
                alertDialogBuilder.setView(seekBar);

                // Pitch changes while dragging are handled by this listener, which has the
                // activity.
                seekBar.setOnSeekBarChangeListener(new PitchSeekBarListener(MainActivity.this));

                alertDialogBuilder.setPositiveButton("OK", new CancelDialogListener(MainActivity.this))
                        .setNegativeButton("Reset", new PitchDialogListener(MainActivity.this));
                alertDialogBuilder.show();
            }
        });

        modeOptionsBtn = (Button) findViewById(R.id.btnNovaPjesma);
        modeOptionsBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);

                MainActivity.this.registerForContextMenu(modeOptionsBtn); // mora prvo register, da bi se posle otvorii kontekstmenu
                // Opens the menu that onCreateContextMenu builds for this button's id.
                MainActivity.this.openContextMenu(v);

            }
        });

        songListView = (ListView) findViewById(R.id.mySongListView);

        playButton = (Button) findViewById(R.id.button3);
        // Starts disabled, together with the nine effect buttons below; enableEffectBtns
        // re-enables only the effect buttons.
        playButton.setEnabled(false);


        effectBtn1.setEnabled(false);
        effectBtn2.setEnabled(false);
        effectBtn3.setEnabled(false);
        effectBtn4.setEnabled(false);
        effectBtn5.setEnabled(false);
        effectBtn6.setEnabled(false);
        effectBtn7.setEnabled(false);
        effectBtn8.setEnabled(false);
        effectBtn9.setEnabled(false);


        playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(alphaAnimation);
                // Works as a toggle. While playing, a press releases the player, resets the icon
                // and clears isPlaying, then returns.
                if (isPlaying) {
                    try {
                        releasePlayer();
                        Toast.makeText(MainActivity.this, "Play finished", Toast.LENGTH_SHORT).show();
                        isPlaying = false;
                        playButton.setBackgroundResource(R.mipmap.play3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (songLoaded) {

                    // Builds a fresh player from songUri on each start, because releasePlayer
                    // discards the old one when playback stops.
                    mp = MediaPlayer.create(getApplicationContext(), songUri);
                    playButton.setBackgroundResource(R.mipmap.pause3);
                    Toast.makeText(MainActivity.this, "Song Playing", Toast.LENGTH_SHORT).show();
                    isPlaying = true;

                    // Speed and pitch setup for this start is left to SettingsPreparedListener,
                    // which receives the activity.
                    mp.setOnPreparedListener(new SettingsPreparedListener(MainActivity.this));
                }

            }
        });

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain, so full screen returns after dialogs or other windows have
        // taken focus.
        if (hasFocus) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Fills songFiles and songNames in matching order, so songNames[i] names songFiles.get(i).
     * Storage is scanned only once the permission is granted. Any exception shows a toast and
     * closes the activity.
     */
    public void init() {
        try {
            File externalFiles = Environment.getExternalStorageDirectory();
            String extRoot = String.valueOf(externalFiles);

            // Without permission, the list is left empty instead of scanning; the adapter is still
            // created, so the search field has something to filter.
            songFiles = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ? findSongs(new File(extRoot)) : new ArrayList<File>();
            songNames = new String[songFiles.size()];

            for (int i = 0; i < songFiles.size(); i++) {
                String songTemp = songFiles.get(i).getName().toString();
                // replace removes every occurrence, not just the ending: "track.mp3" becomes
                // "track", and "a.mp3 b.wav" becomes "a b".
                songTemp = songTemp.replace(".mp3", "");
                songTemp = songTemp.replace(".wav", "");

                songNames[i] = songTemp;

            }
            // Each call builds a new adapter, so a rescan after a permission grant replaces the
            // old list completely.
            arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, songNames);
            songListView.setAdapter(arrayAdapter);
            songListView.setTextFilterEnabled(true);
        } catch (Exception e1) {
            // Any exception, including a null list view or a failed scan, closes the activity
            // after the toast.
            Toast.makeText(this, "Memory could not be read\"!!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * f() is called only when interstitialAd.a() returns true; otherwise nothing happens.
     */
    public void showInterstitial() {

        if (interstitialAd.a()) {
            interstitialAd.f();
        }
    }

    /**
     * Walks the tree depth first and collects matching files from root and all its non-hidden
     * subdirectories.
     */
    public static ArrayList<File> findSongs(File root) {
        ArrayList<File> al = new ArrayList<File>();
        File[] files = root.listFiles();
        for (File singleFile : files) {
            // Hidden directories are skipped entirely, while hidden files are still matched by
            // name.
            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                al.addAll(findSongs(singleFile));
            } else {
                // The suffix test is case-sensitive, so "Song.MP3" is not included.
                if (singleFile.getName().endsWith(".mp3") || singleFile.getName().endsWith(".wav")) {
                    // Each match goes to the front, then this level's list is sorted in descending
                    // File order. Results from subdirectories are appended by addAll without that
                    // sort.
                    al.add(0, singleFile);
                    Collections.sort(al, Collections.reverseOrder());
                }
            }
        }
        return al;
    }

    // Maps the pitch seek bar position (0-20) to a pitch value; other positions leave it unchanged
    public void settingsPitch() {
        float value;
        // For example, position 0 gives 0.5f, 10 gives 1.01f and 20 gives 2.5f; steps are 0.05
        // below 10 and mostly 0.1 from 11 to 18.
        if (pitchProgress == 0) {
            value = 0.5f;
        } else if (pitchProgress == 1) {
            value = 0.55f;
        } else if (pitchProgress == 2) {
            value = 0.6f;
        } else if (pitchProgress == 3) {
            value = 0.65f;
        } else if (pitchProgress == 4) {
            value = 0.7f;
        } else if (pitchProgress == 5) {
            value = 0.75f;
        } else if (pitchProgress == 6) {
            value = 0.8f;
        } else if (pitchProgress == 7) {
            value = 0.85f;
        } else if (pitchProgress == 8) {
            value = 0.9f;
        } else if (pitchProgress == 9) {
            value = 0.95f;
        } else if (pitchProgress == 10) {
            value = 1.01f;
        } else if (pitchProgress == 11) {
            value = 1.2f;
        } else if (pitchProgress == 12) {
            value = 1.3f;
        } else if (pitchProgress == 13) {
            value = 1.4f;
        } else if (pitchProgress == 14) {
            value = 1.5f;
        } else if (pitchProgress == 15) {
            value = 1.6f;
        } else if (pitchProgress == 16) {
            value = 1.7f;
        } else if (pitchProgress == 17) {
            value = 1.8f;
        } else if (pitchProgress == 18) {
            value = 1.9f;
        } else if (pitchProgress == 19) {
            value = 2.2f;
        } else if (pitchProgress == 20) {
            value = 2.5f;
        } else {
            return;
        }
        // Only the pitch field changes here; the running player keeps its settings until some code
        // applies the new value.
        pitch = value;
    }

    // Maps the tempo seek bar position (0-20) to a playback speed; other positions leave it unchanged
    public void settingsTempo() {
        float value;
        // For example, position 0 gives 0.5f, 10 gives 1.01f, 18 gives 1.9f and 20 gives 2.5f.
        if (tempoProgress == 0) {
            value = 0.5f;
        } else if (tempoProgress == 1) {
            value = 0.55f;
        } else if (tempoProgress == 2) {
            value = 0.6f;
        } else if (tempoProgress == 3) {
            value = 0.65f;
        } else if (tempoProgress == 4) {
            value = 0.7f;
        } else if (tempoProgress == 5) {
            value = 0.75f;
        } else if (tempoProgress == 6) {
            value = 0.8f;
        } else if (tempoProgress == 7) {
            value = 0.85f;
        } else if (tempoProgress == 8) {
            value = 0.9f;
        } else if (tempoProgress == 9) {
            value = 0.95f;
        } else if (tempoProgress == 10) {
            value = 1.01f;
        } else if (tempoProgress == 11) {
            value = 1.1f;
        } else if (tempoProgress == 12) {
            value = 1.2f;
        } else if (tempoProgress == 13) {
            value = 1.3f;
        } else if (tempoProgress == 14) {
            value = 1.4f;
        } else if (tempoProgress == 15) {
            value = 1.5f;
        } else if (tempoProgress == 16) {
            value = 1.6f;
        } else if (tempoProgress == 17) {
            value = 1.7f;
        } else if (tempoProgress == 18) {
            value = 1.9f;
        } else if (tempoProgress == 19) {
            value = 2.1f;
        } else if (tempoProgress == 20) {
            value = 2.5f;
        } else {
            return;
        }
        // Only the speed field is updated; no player is touched here.
        speed = value;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(alphaAnimation);

        // Each of the nine ids follows the same three steps, and only the prepared listener
        // differs.
        if (v.getId() == R.id.btnEffect1) {
            // Releasing first keeps one player at a time in mp before a new one is created from
            // the same songUri.
            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new DoublePreparedListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect2) {

            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new FastHighPitchListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect3) {

            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new HighPitchListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect4) {

            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new LowPreparedListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect5) {


            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new LowPitchListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect6) {

            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new FastPreparedListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect7) {
            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new HighPitchPreparedListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect8) {
            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new NearNormalPreparedListener(MainActivity.this));
        } else if (v.getId() == R.id.btnEffect9) {
            releasePlayer();
            mp = MediaPlayer.create(getApplicationContext(), songUri);
            mp.setOnPreparedListener(new MixedPreparedListener(MainActivity.this));
        }
    }

    /**
     * Stops and releases the player, then sets mp to null, so calling again does nothing and null
     * checks elsewhere see that nothing is playing.
     */
    public final void releasePlayer() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getTitle() == "Mp3 Changer") {


            showInterstitial();


            throw new NullPointerException();
        } else if (item.getTitle() == "Voice Changer") {

            showInterstitial();

            throw new NullPointerException();
        } else if (item.getTitle() == "Quit player") {

            // Finishing ends this activity, and returning true marks the selection as handled;
            // unmatched titles return false.
            finish();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu contMenu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contMenu, v, menuInfo);
        // The menu is built only for the mode button; its one item uses the button's id as its
        // item id.
        if (v.getId() == R.id.btnNovaPjesma) {

            contMenu.setHeaderTitle("Mode Options");
            contMenu.setHeaderIcon(R.mipmap.ikona);
            contMenu.add(0, v.getId(), 0, "Quit player");
        }
    }

    @Override
    public void onPause() {


        // Releases before super.onPause, so playback stops whenever the activity leaves the
        // foreground, and shows it as stopped.
        releasePlayer();
        // Matches the stopped player, so the next play press creates a new one instead of
        // releasing.
        isPlaying = false;
        playButton.setBackgroundResource(R.mipmap.play3);


        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Ends the ad reload chain, the song loop and the time updater, which would otherwise keep
        // running with this activity.
        if (adReloadHandler != null) {
            adReloadHandler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the one used by requestStoragePermission; results for other codes are ignored.
        if (requestCode == 1) {
            // An interrupted request can return an empty grantResults, which takes the denial
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                permissionDenied = false;
                // The rescan now passes the permission check in init and fills the list from
                // storage.
                init();
            } else {


                // Setting this flag makes the mp3 button ask for the permission again instead of
                // opening its screen.
                permissionDenied = true;
                Toast.makeText(MainActivity.this, "Accept permissions to load music", Toast.LENGTH_SHORT).show();
            }

        }
    }


}
