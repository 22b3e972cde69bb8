package com.cyvofen.watch.biz.learning.listeninglearn;

import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.biz.learning.listen.ListenViewModel;

/**
 * Player error listener for the listening screen. It only logs what and extra under the view
 * model's tag and leaves playback state unchanged.
 */
final class PlayerErrorListener implements AudioPlayer.OnErrorListener {

    final ListenViewModel model;

    PlayerErrorListener(ListenViewModel model) {
        this.model = model;
    }

    /**
     * Called when the player reports an error; the error is only logged.
     *
     * @param what  the type of error that has occurred
     * @param extra an extra code, specific to the error
     */
    @Override
    public void onError(int what, int extra) {
        Logger.error("ListenViewModel", "[what, extra][%d, %d]", what, extra);
    }
}
