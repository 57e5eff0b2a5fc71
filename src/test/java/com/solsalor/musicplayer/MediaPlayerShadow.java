/*
 * Speed and pitch start at 1.0 and change only through setPlaybackParams, so a test reads back
 * exactly what the app's listeners last applied.
 */
package com.solsalor.musicplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host set-up: Robolectric's MediaPlayer as a device's behaves where the app relies on it. It keeps
 * the speed and pitch last set (Robolectric's neither keeps nor hands out PlaybackParams), and it
 * reports a seek's target as the position at once (Robolectric's only once the seek completes).
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {
    private float speed = 1.0f;
    private float pitch = 1.0f;

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        // allowDefaults lets unset fields take defaults, so the returned object can be edited with
        // setSpeed or setPitch and set again, as the listeners do.
        return new PlaybackParams().allowDefaults().setSpeed(speed).setPitch(pitch);
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
        pitch = params.getPitch();
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        // A pending seek of 0 or more wins, so seekTo(2500) reads 2500 before the seek completes;
        // otherwise the base position is used.
        return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
    }
}
