/*
 * Shared base for plain activities; the process check runs after super.onCreate, so the activity
 * is fully created before it may finish.
 */
package com.cyvofen.watch;

import android.app.Activity;
import android.os.Bundle;

import com.cyvofen.watch.biz.loading.LoadingActivity;

/**
 * Activity基类，当前进程与记录的进程不一致时关闭自身并跳转到加载页
 */
public class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppInitializer.isMainProcess()){
            finish();
            LoadingActivity.start(this);
        }
    }
}
