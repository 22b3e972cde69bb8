/*
 * Looks up the version name, version code, the UMENG_CHANNEL manifest meta-data value and the
 * ANDROID_ID setting. Each result is cached in a static field after the first successful lookup,
 * so later calls skip the PackageManager or Settings query. Only getAndroidId takes a lock; the
 * other getters can run their lookup more than once when called concurrently.
 */
package com.cyvofen.client.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cyvofen.client.framework.log.Logger;

public class PackageUtils {
    private static String androidId = null;

    private static float cachedValue = -1.0f;
    private static String versionName = null;
    private static int versionCode = 0;
    private static String channel = null;


    public static String getVersionName(Context context) {
        // A failed lookup caches an empty string, so it is not retried.
        if (versionName != null){
            return versionName;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionName = "";
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // 0 means not cached, so a failed lookup, which leaves 0, is retried on each call.
        if (versionCode > 0){
            return versionCode;
        }
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return versionCode;
    }

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key yields null, so channel stays uncached and the next call queries
            // again.
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The "unknown" fallback applies only when the package itself is not found.
            channel = "unknown";
        }

        return channel;
    }

    public static String getAndroidId(Context context) {
        if (null == androidId) {
            synchronized (PackageUtils.class) {
                // The second check inside the lock stops two threads that both saw null from both
                // querying Settings.
                if (null == androidId) {
                    try {
                        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception ex) {
                        // On failure the literal string "null" is cached, so this query is not
                        // retried.
                        androidId = "null";
                        Logger.errorWithStack("PackageUtils", "androidId", ex);
                    }
                }
            }
        }
        return androidId;
    }
}
