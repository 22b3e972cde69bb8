/*
 * Runs the app's own start-up steps in init, in this order: image loading, a start-up log line
 * with version and device data, activity lifecycle callbacks and the Thrift client. isMainProcess
 * tells whether the current process is the recorded one.
 */
package com.cyvofen.watch;

import android.os.Build;

import com.cyvofen.client.business.thrift.ThriftClient;
import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.PackageUtils;
import com.cyvofen.watch.base.LifecycleCallbacks;
import com.cyvofen.watch.base.PicassoUtil;
import com.cyvofen.watch.base.PrefsHelper;

public final class AppInitializer extends ApplicationHolder {

    @Override
    public final void init() {
        PicassoUtil.init(application);
        Logger.info("BaseLog","app init (channel, processId, version, versionCode, model, manufacturer) (%s, %s, %s, %d, %s, %s)", "watch", android.os.Process.myPid(), PackageUtils.getVersionName(application), PackageUtils.getVersionCode(application), Build.MODEL, Build.MANUFACTURER);

        //注册Activity生命周期监听
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        ThriftClient.init(application);
    }

    /**
     * @return 记录的 current_process_id 是否等于当前进程 id
     */
    public static boolean isMainProcess(){
        // PrefsHelper reads the per-process file set in App.onCreate; with nothing recorded, the
        // default 0 matches no real pid and the result is false.
        return PrefsHelper.getInstance().getInt("current_process_id", 0) == android.os.Process.myPid();
    }

}
