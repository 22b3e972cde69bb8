/*
 * Activity lifecycle logger: each callback writes one line with the step and the activity's simple
 * class name, and changes nothing.
 */
package com.cyvofen.watch.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cyvofen.client.framework.log.Logger;

/**
 * Logs each activity lifecycle step.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "Lifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is non-null when the activity is recreated, but only the creation
        // itself is logged.
        Logger.info(TAG, "created %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.info(TAG, "started %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info(TAG, "resumed %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info(TAG, "paused %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info(TAG, "stopped %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Neither this bundle nor the one given to onActivityCreated is read.
        Logger.info(TAG, "save state %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.info(TAG, "destroyed %s", activity.getClass().getSimpleName());
    }
}
