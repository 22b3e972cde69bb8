/*
 * Wraps one lazily created MediaPlayer behind IAudioPlayer and tracks its own State, so pause,
 * resume and stop act only from states where MediaPlayer allows them. Every change goes through
 * setState, which tells the state listener. MediaPlayer's completion and error callbacks and audio
 * focus changes come back into this same object, which passes them on to the listeners.
 */
package com.cyvofen.client.framework.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cyvofen.client.framework.log.Logger;

/**
 * Plays files through one MediaPlayer and holds transient audio focus while a file plays or is
 * paused. Callbacks come on the thread that created the player's looper (the main thread).
 */
public final class AudioPlayer implements IAudioPlayer, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioPlayer";

    public OnErrorListener errorListener;
    public StateListener stateListener;
    public AudioFocusListener focusListener;

    private final AudioManager audioManager;
    private MediaPlayer player;
    private State state = State.Idle;

    public AudioPlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void play(String path) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }
        // reset() returns the player to its idle state from any state, as setDataSource requires,
        // and drops whatever was playing.
        player.reset();
        // Denied focus is only logged; the clip still plays.
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.info(TAG, "focus not granted %s", path);
        }
        try {
            player.setDataSource(path);
            // prepare() is synchronous, so a bad file throws here before start.
            player.prepare();
            player.start();
            setState(State.Playing);
        } catch (Exception e) {
            Logger.errorWithStack(TAG, "play " + path, e);
            player.reset();
            // MediaPlayer raised no error itself, so both callbacks are called by hand: listeners
            // see Error, then Completed, and focus is released.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            onCompletion(player);
        }
    }

    @Override
    public void pause() {
        if (state == State.Playing) {
            player.pause();
            setState(State.Paused);
        }
    }

    @Override
    public void resume() {
        if (state == State.Paused) {
            // The focus result is ignored here, as it is in play().
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            player.start();
            setState(State.Playing);
        }
    }

    @Override
    public void stop() {
        if (state == State.Playing || state == State.Paused) {
            player.stop();
            audioManager.abandonAudioFocus(this);
            setState(State.Stopped);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        audioManager.abandonAudioFocus(this);
        // State goes straight to Idle without setState, so the state listener is not told.
        state = State.Idle;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Focus goes before the listeners hear of it, as they may start the next file at once.
        audioManager.abandonAudioFocus(this);
        setState(State.Completed);
    }

    /**
     * Returns false, so MediaPlayer goes on to report completion as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(State.Error);
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.info(TAG, "focus %d", focusChange);
        if (focusListener == null) {
            return;
        }
        // AUDIOFOCUS_LOSS is the only permanent loss. Other negative values, the transient losses
        // with or without ducking, report transientLoss true, and positive values other than
        // AUDIOFOCUS_GAIN are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            focusListener.onFocusGained();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            focusListener.onFocusLost(false);
        } else if (focusChange < 0) {
            focusListener.onFocusLost(true);
        }
    }

    private void setState(State state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
