/*
 * Sets up the application process: it builds a per-process log tag, starts the logger, registers
 * activity tracking and points PrefsHelper at a per-process preferences file, all before BaseApp's
 * own onCreate runs. getApplicationHolders supplies the initializers in order, AppInitializer
 * first and then BusinessInitializer. The class also clears the image cache on low memory and pins
 * the font scale of the Resources it returns to 1.
 */
package com.cyvofen.watch;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.cyvofen.client.business.BusinessInitializer;
import com.cyvofen.client.framework.BaseApp;
import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.CommonUtils;
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.base.PicassoUtil;
import com.cyvofen.watch.base.PrefsHelper;

import java.io.File;

public class App extends BaseApp {

    @Override
    public void onCreate() {
        int pid = android.os.Process.myPid();
        Log.d("watch_app", "!!!!! onCreate " + pid + ", " + CommonUtils.getProcessName(android.os.Process.myPid()));
        String packageName = this.getPackageName();
        String currentProcessName = CommonUtils.getProcessName(android.os.Process.myPid());
        String tag = "BCZ";
        if (currentProcessName != null && !packageName.equals(currentProcessName)) {
            // Strips the package name from the process name to build the log tag. For example,
            // process "com.cyvofen.watch:push" gives ":push", so the tag is "BCZ:push". The main
            // process keeps the plain "BCZ".
            String suffix_name = currentProcessName.replaceAll(packageName, "");
            tag += suffix_name;
        }
        Logger.initLogger(new File(getFilesDir(), "log").getAbsolutePath(), this.getFilesDir().getAbsolutePath(), tag);

        ActivityStack.registerLifecycleCallbacks(this);
        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        // 每个进程使用独立的 SharedPreferences 文件
        String processName = CommonUtils.getProcessName(android.os.Process.myPid());
        // Each process reads its own preferences file, for example
        // "KVHelperPerformancecom.cyvofen.watch". An empty or null process name falls back to
        // the bare "KVHelperPerformance".
        prefsHelper.preferences = getSharedPreferences(!TextUtils.isEmpty(processName)
                ? "KVHelperPerformance" + processName : "KVHelperPerformance", 0);

        // Called last, so the logger, activity tracking and per-process preferences are already in
        // place when BaseApp's onCreate runs.
        super.onCreate();
    }

    @Override
    public final ApplicationHolder[] getApplicationHolders() {
        return new ApplicationHolder[]{
                new AppInitializer(),
                new BusinessInitializer()
        };
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.debug("watch_app", "onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.debug("watch_app", "onLowMemory");
        // Drops cached images and asks the VM for a collection; System.gc() is only a hint.
        PicassoUtil.clearCache();
        System.gc();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Resets any non-default font scale to 1 so the system font-size setting does not resize
        // text; for example, a scale of 1.3 becomes 1 before the Resources are returned. The
        // update repeats on any call that still sees a scale other than 1.
        if(resources != null && resources.getConfiguration().fontScale!=1){
            Configuration configuration=resources.getConfiguration();
            configuration.fontScale=1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
