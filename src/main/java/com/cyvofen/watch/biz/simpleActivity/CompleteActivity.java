/*
 * Shows a finishing screen whose layout gets this activity as its click listener, so any click
 * wired to that listener closes the screen through finish. start opens it with a plain intent and
 * logs the launch.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.ClickableBinding;

/**
 * 完成页面
 *
 */
public class CompleteActivity extends BaseActivity implements View.OnClickListener {
    public static final void start(Activity activity) {
        Logger.info("completepage", "START");

        activity.startActivity(new Intent(activity, CompleteActivity.class));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ClickableBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_complete);
        binding.setClickListener(this);
    }

    /**
     * The clicked view is ignored; every bound click has the same effect.
     */
    @Override public void onClick(View v) {
        finish();
    }
}
