/*
 * AppCompat base that finishes itself and opens LoadingActivity when
 * AppInitializer.isMainProcess() is false, the same check BaseActivity makes.
 */
package com.cyvofen.watch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvofen.watch.biz.loading.LoadingActivity;

public class BaseCompatActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppInitializer.isMainProcess()){
            finish();
            LoadingActivity.start(this);
        }
    }
}
