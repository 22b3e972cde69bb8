/*
 * Implements LogPrinter on the mars xlog Log class, and openAppender installs CallerXlog as its
 * implementation before opening the appender. The static block loads the c++_shared and marsxlog
 * native libraries when the class initializes, so a missing library makes the class unusable.
 */
package com.cyvofen.client.framework.log;

import android.util.SparseIntArray;

import com.tencent.mars.xlog.Log;

public final class XlogPrinter implements LogPrinter {

    // android.util.Log priorities mapped to xlog levels
    private static SparseIntArray levelMap = new SparseIntArray();
    private volatile int level = 3;

    static {
        // Android priorities VERBOSE=2 through ERROR=6 map to 0 through 4; for example, WARN 5
        // maps to 3.
        levelMap.put(2, 0);
        levelMap.put(3, 1);
        levelMap.put(4, 2);
        levelMap.put(5, 3);
        levelMap.put(6, 4);
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    @Override
    public void openAppender(String logPath, String cachePath,
                             String prefixName) {
        // Setting CallerXlog first makes every later Log call in this class go through its
        // stack-based caller lookup.
        Log.setLogImp(new CallerXlog());
        Log.setConsoleLogOpen(true);
        Log.appenderOpen(0, 0, cachePath, logPath,
                prefixName, 15);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message, null);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message, null);
    }

    @Override
    public void info(String tag, String format, Object... obj) {
        Log.i(tag, format, obj);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message, null);
    }

    @Override
    public void error(String tag, String format, Object... obj) {
        Log.e(tag, format, obj);
    }

    @Override
    public void flush() {
        Log.appenderFlushSync(true);
    }

}
