/*
 * The player contract the app codes against; AudioPlayer implements it and reports every state
 * change through StateListener.
 */
package com.cyvofen.client.framework.audio;

/**
 * A player of one audio file at a time, reporting its state changes and errors to listeners.
 */
public interface IAudioPlayer {

    enum State {
        Idle,
        Playing,
        Paused,
        /** The file played to its end, or playback ended in an error. */
        Completed,
        Stopped,
        /**
         * Set when MediaPlayer reports an error; AudioPlayer then moves on to Completed.
         */
        Error
    }

    interface StateListener {
        void onStateChanged(State state);
    }

    interface OnErrorListener {
        /**
         * @param what  the MediaPlayer error type
         * @param extra the MediaPlayer extra code
         */
        void onError(int what, int extra);
    }

    /** Stops what is playing and plays the file at path. */
    void play(String path);

    void pause();

    void resume();

    void stop();

    void release();
}
