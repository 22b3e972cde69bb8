/*
 * Logs the app version and the crash details Bugly passes in when a crash is handled, and returns
 * an empty map, so no extra key-value data is attached to the report.
 */
package com.cyvofen.watch.base;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.PackageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

final class CrashCallback extends CrashReport.CrashHandleCallback {

    /**
     * Being synchronized, crashes reported on several threads at once are logged one after
     * another.
     */
    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        final Map<String, String> extraMap = new LinkedHashMap<>();
        // The version here is joined with a hyphen, for example 1.2.0-12, while CacheLoader joins
        // it with an underscore.
        Logger.info("CrashIniter", "crash occur crash [version, crashType, errorType, v3, v4] [%s, %d, %s, %s, %s]",
                PackageUtils.getVersionName(ApplicationHolder.application) + "-" + PackageUtils.getVersionCode(ApplicationHolder.application),
                crashType, errorType, errorMessage, errorStack);
        return extraMap;
    }
}
