/*
 * Handles uncaught exceptions by logging qualifying ones and appending them to the crash file
 * through Logger. It then passes every throwable on to the wrapped handler, so the platform's
 * usual crash handling still happens.
 */
package com.cyvofen.client.framework.crash;

import android.os.Build.VERSION;

import com.cyvofen.client.framework.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public final class CrashHandler implements UncaughtExceptionHandler {
  private UncaughtExceptionHandler defaultHandler;

  public CrashHandler(UncaughtExceptionHandler uncaughtExceptionHandler) {
    this.defaultHandler = uncaughtExceptionHandler;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable th) {
    // ReflectiveOperationException only exists from API 19 on
    if (!(th == null || !(th instanceof Exception) || VERSION.SDK_INT < 19 ? !(th instanceof RuntimeException) : !(th instanceof RuntimeException) && !(th instanceof ReflectiveOperationException))) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("\n[BCZ-CRASH] Fatal Exception, caused by: ").append(th);
      StringWriter stringWriter = new StringWriter();
      th.printStackTrace(new PrintWriter(stringWriter));
      stringBuilder.append("\n").append(stringWriter.toString());
      Logger.error("", stringBuilder.toString());
      Logger.writeCrashLog(th);
    }
    // Forwarding runs whether or not the crash was logged.
    if (this.defaultHandler != null) {
      this.defaultHandler.uncaughtException(thread, th);
    }
  }
}
