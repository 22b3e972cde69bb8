/*
 * Click listener that stores a callback and a position at construction and passes that position to
 * the callback on every click. The position is fixed when the listener is created, so it does not
 * follow any later change in where the view sits.
 */
package com.cyvofen.watch.clicks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface PositionCallback {
        void onPositionClick(int position);
    }

    final PositionCallback listener;
    final int position;

    public PositionClickListener(PositionCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPositionClick(this.position);
    }
}
