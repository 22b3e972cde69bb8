/*
 * Exposes a static logging facade that forwards every level call to one XlogPrinter and also keeps
 * a plain-text crash file. initLogger should run first: it records the directory writeCrashLog
 * uses and opens the printer's appender in an xlog subfolder of it. writeCrashLog appends a
 * timestamped stack trace to crash.txt and always ends with a flush.
 */
package com.cyvofen.client.framework.log;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {

    private static LogPrinter printer = new XlogPrinter();

    private static String logDir;

    public static void initLogger(String logPath, String cachePath, String logName) {
        logDir = logPath;
        printer.openAppender(logPath + File.separator + "xlog", cachePath, logName);
    }

    public static void verbose(String tag, String msg) {
        printer.verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        printer.debug(tag, msg);
    }

    public static void info(String tag, String msg, Object... obj) {
        // Empty varargs become null, so the printer gets no argument array when there is nothing
        // to format.
        printer.info(tag, msg, obj.length == 0 ? null : obj);
    }

    public static void infoWithStack(String tag, String msg, Throwable tr) {
        // The message and stack trace travel as one %s argument, so percent signs inside them are
        // not read as format codes.
        printer.info(tag, "%s", msg + ' ' + Log.getStackTraceString(tr));
    }

    public static void warn(String tag, String msg) {
        printer.warn(tag, msg);
    }

    public static void error(String tag, String msg, Object... obj) {
        printer.error(tag, msg, obj.length == 0 ? null : obj);
    }

    public static void errorWithStack(String tag, String msg, Throwable tr) {
        printer.error(tag, "%s", msg + ' ' + Log.getStackTraceString(tr));
    }

    public static void writeCrashLog(final Throwable t) {
        // Before initLogger runs, logDir is null: no file is written, but the flush at the end
        // still runs.
        if (logDir != null) {
            String filePath = logDir + File.separator + "crash.txt";
            if (null == filePath || null == t) {
                error("UncaughtExceptionWriter", "null == filePath || null == t");
            } else {
                try {
                    File file = new File(filePath);
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }

                    // 1 << 20 = 1,048,576 bytes; a crash.txt larger than this is deleted and
                    // recreated empty, so it keeps only entries written since the last reset.
                    final long Size =  0x1 << 20; // 1 MB
                    if (file.length() > Size) {
                        file.delete();
                        file.createNewFile();
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    String log = String.format(Locale.getDefault(),
                            "%s %s \n", sdf.format(new Date()),
                            Log.getStackTraceString(t));

                    // The file opens in append mode, and try-with-resources closes the
                    // BufferedWriter, which also closes this FileWriter.
                    FileWriter filerWriter = new FileWriter(filePath, true);
                    try (BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
                        bufWriter.append(log);
                    }
                } catch (Exception exception) {
                    // Write failures are logged, not thrown, so a caller such as the crash handler
                    // still reaches its own next step.
                    errorWithStack("UncaughtExceptionWriter", "",
                            exception);
                }
            }
        }

        // Flushing synchronously pushes buffered xlog output out, which matters when this is
        // called while the app is crashing.
        printer.flush();
    }
}
