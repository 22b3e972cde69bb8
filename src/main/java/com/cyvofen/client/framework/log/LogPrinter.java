/*
 * Defines the backend that Logger forwards to: openAppender sets up output paths, info and error
 * take a format plus arguments, the others a plain message.
 */
package com.cyvofen.client.framework.log;

public interface LogPrinter {

    void openAppender(String logPath, String cachePath, String prefixName);

    void verbose(final String tag, final String message);

    void debug(final String tag, final String message);

    void info(final String tag, final String format, final Object... obj);

    void warn(final String tag, final String message);

    void error(final String tag, final String format, final Object... obj);

    void flush();
}
