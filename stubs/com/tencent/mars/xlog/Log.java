package com.tencent.mars.xlog;

import android.os.Looper;
import android.os.Process;

/**
 * Stand-in for Mars xlog's Log facade (xlog is not served and its native code does not load on a
 * JVM): formats each call and hands it to the LogImp in place, which writes the line.
 */
public class Log {

    public interface LogImp {
        void logV(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void logD(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void logI(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void logW(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void logE(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void logF(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log);

        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderFlush(long logInstancePtr, boolean isSync);

        void setConsoleLogOpen(long logInstancePtr, boolean isOpen);
    }

    /**
     * Null until setLogImp is called, and print then drops every line. The library starts with a
     * LogImp that writes to logcat.
     */
    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        if (logImp != null) {
            logImp.setConsoleLogOpen(0, isOpen);
        }
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(0, isSync);
        }
    }

    public static void v(String tag, String format, Object... obj) {
        print(android.util.Log.VERBOSE, tag, format, obj);
    }

    public static void d(String tag, String format, Object... obj) {
        print(android.util.Log.DEBUG, tag, format, obj);
    }

    public static void i(String tag, String format, Object... obj) {
        print(android.util.Log.INFO, tag, format, obj);
    }

    public static void w(String tag, String format, Object... obj) {
        print(android.util.Log.WARN, tag, format, obj);
    }

    public static void e(String tag, String format, Object... obj) {
        print(android.util.Log.ERROR, tag, format, obj);
    }

    /**
     * No level check is made here, so every call reaches the LogImp. The library skips a line
     * below the LogImp's log level.
     */
    private static void print(int priority, String tag, String format, Object... obj) {
        if (logImp == null) {
            return;
        }
        String log = obj == null || format == null ? format : String.format(format, obj);
        int pid = Process.myPid();
        long tid = Thread.currentThread().getId();
        long mainTid = Looper.getMainLooper() == null ? tid : Looper.getMainLooper().getThread().getId();
        switch (priority) {
            case android.util.Log.VERBOSE:
                logImp.logV(0, tag, "", "", 0, pid, tid, mainTid, log);
                break;
            case android.util.Log.DEBUG:
                logImp.logD(0, tag, "", "", 0, pid, tid, mainTid, log);
                break;
            case android.util.Log.INFO:
                logImp.logI(0, tag, "", "", 0, pid, tid, mainTid, log);
                break;
            case android.util.Log.WARN:
                logImp.logW(0, tag, "", "", 0, pid, tid, mainTid, log);
                break;
            default:
                logImp.logE(0, tag, "", "", 0, pid, tid, mainTid, log);
        }
    }
}
