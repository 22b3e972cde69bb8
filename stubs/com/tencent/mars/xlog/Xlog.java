package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Mars xlog's appender (not served; its native code does not load on a JVM): writes
 * plain text lines to "<prefix>_<yyyyMMdd>.xlog" in the appender's folder, and to logcat while the
 * console log is open.
 */
public class Xlog implements Log.LogImp {

    private File logDir;
    private String namePrefix;
    private boolean console;
    private Writer writer;
    private String writerDay;
    // Used only inside the synchronized write, so one instance of each serves every line.
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public void logV(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.VERBOSE, "V", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public void logD(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.DEBUG, "D", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public void logI(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.INFO, "I", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public void logW(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.WARN, "W", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public void logE(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.ERROR, "E", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public void logF(long logInstancePtr, String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String log) {
        write(android.util.Log.ASSERT, "F", tag, filePath, funcName, line, pid, tid, log);
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        // level, mode, cacheDir and cacheDays are ignored, and every line goes straight to its
        // file. Xlog filters by level, buffers through a cache in cacheDir, writes asynchronously
        // in async mode and removes old files after cacheDays.
        this.logDir = new File(logDir);
        this.logDir.mkdirs();
        this.namePrefix = namePrefix;
    }

    @Override
    public synchronized void appenderFlush(long logInstancePtr, boolean isSync) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
                // the line stays in logcat
            }
        }
    }

    @Override
    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        console = isOpen;
    }

    private synchronized void write(int priority, String level, String tag, String filePath, String funcName, int line, int pid, long tid, String log) {
        if (console) {
            android.util.Log.println(priority, tag, log == null ? "" : log);
        }
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        String day = dayFormat.format(now);
        try {
            if (writer == null || !day.equals(writerDay)) {
                if (writer != null) {
                    writer.close();
                }
                writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true);
                writerDay = day;
            }
            writer.write(String.format(Locale.US, "[%s][%s][%d, %d][%s][%s, %s, %d][%s\n", level,
                    timeFormat.format(now), pid, tid,
                    tag, filePath, funcName, line, log));
            writer.flush();
        } catch (IOException ignored) {
            // the line stays in logcat
        }
    }
}
