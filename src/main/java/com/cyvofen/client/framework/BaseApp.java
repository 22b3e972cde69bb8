/*
 * Sets ApplicationHolder.application before any init() runs, so holders can use it, then calls the
 * holders in array order. The crash handler goes in last and keeps the previous default handler to
 * pass to.
 */
package com.cyvofen.client.framework;

import android.app.Application;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.crash.CrashHandler;

/**
 * Base application: publishes itself to every ApplicationHolder, runs each holder's init() in
 * order, then puts CrashHandler in front of the default uncaught-exception handler.
 */
public abstract class BaseApp extends Application {

    public abstract ApplicationHolder[] getApplicationHolders();

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
        for (ApplicationHolder holder : getApplicationHolders()) {
            holder.init();
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }
}
