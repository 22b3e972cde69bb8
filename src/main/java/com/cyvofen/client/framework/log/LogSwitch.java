/*
 * Holds logging switches: isEnabled returns the enabled flag, and isLoggable gates only the main
 * thread.
 */
package com.cyvofen.client.framework.log;

import android.os.Looper;

public final class LogSwitch {

    private static volatile boolean enabled = true;
    private static volatile boolean mainThreadEnabled = true;

    public static final boolean isLoggable() {
        // The comparison detects the main thread; a thread with no Looper gets null here and falls
        // through to true.
        if (Looper.myLooper() == Looper.getMainLooper())
            return mainThreadEnabled;

        return true;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
