/*
 * Shows a toast centered on screen using the application context, so it can be called without an
 * Activity. The duration is passed straight to Toast.makeText, normally Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG, and Toast needs a thread with a Looper, usually the main thread.
 */
package com.cyvofen.watch.base;

import android.view.Gravity;
import android.widget.Toast;

import com.cyvofen.client.framework.app.ApplicationHolder;

public final class ToastUtils {

    public static void show(String text, int duration) {
        final Toast toast = Toast.makeText(ApplicationHolder.application, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
