/*
 * When called, sets up Bugly crash reporting for the current process and returns a new plain
 * Object as its result. It builds a UserStrategy from the package's name and version and from the
 * running process, attaches CrashCallback, and then initializes reporting and sets the user id.
 */
package com.cyvofen.watch.base;

import android.content.Context;

import com.cyvofen.client.framework.util.CommonUtils;
import com.cyvofen.client.framework.util.PackageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.Callable;

public final class CacheLoader implements Callable<Object> {

    final Context context;

    public CacheLoader(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        final Context context = this.context;

        final String processName = CommonUtils.getProcessName(android.os.Process.myPid());
        final String packageName = context.getPackageName();

        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("default");
        // Joins the version name and code with an underscore, for example name 1.2.0 and code 12
        // give 1.2.0_12.
        strategy.setAppVersion(PackageUtils.getVersionName(context) + "_" + PackageUtils.getVersionCode(context));
        strategy.setAppPackageName(packageName);
        // Uploading is enabled only when the process name is unknown (null) or equals the package
        // name, so a secondary process such as one named package:remote does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setCrashHandleCallback(new CrashCallback());

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // The user id is set after initCrashReport has run.
        CrashReport.setUserId("unLogin");
        return new Object();
    }
}
