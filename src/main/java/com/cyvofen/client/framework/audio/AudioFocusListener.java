/*
 * Callback that AudioPlayer turns Android audio focus changes into; gain values other than
 * AUDIOFOCUS_GAIN are not passed on.
 */
package com.cyvofen.client.framework.audio;

/**
 * Told when the player's audio focus comes back or goes to another app.
 */
public interface AudioFocusListener {

    void onFocusGained();

    /**
     * @param transientLoss true when the focus is expected back soon (a notification, a call),
     *                      false when another app took it for good
     */
    void onFocusLost(boolean transientLoss);
}
