/*
 * Static holder of the package name that RpcRequest.build() gives every URL builder. init() must
 * run before the first build, or the name is null.
 */
package com.cyvofen.client.business.thrift;

import android.app.Application;

/**
 * Holds what every RpcRequest needs from the application: the app name that ends each RPC URL.
 */
public final class ThriftClient {
    private static String appName;

    public static void init(Application application) {
        appName = application.getPackageName();
    }

    public static String getAppName() {
        return appName;
    }
}
