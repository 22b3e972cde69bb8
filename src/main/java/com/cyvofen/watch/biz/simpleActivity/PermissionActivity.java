/*
 * Asks the user for permission on a screen launched for result with request code 100. The right
 * button stores permission_granted as true in PrefsHelper, sets result 200 and closes only this
 * screen. The left button sets result 300 and calls ActivityStack.finishAll.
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
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.databinding.DoubleClickTextBinding;

/**
 * 请求权限的Activity
 *
 */
public class PermissionActivity extends BaseActivity {

    public static void start(Activity activity) {
        Logger.info("PermissionActivity_TAG", "START");

        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DoubleClickTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        binding.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("PermissionActivity_TAG", "cancel");

                // setResult must come before the activity finishes, or the code is not delivered,
                // so it precedes finishAll.
                setResult(300);
                ActivityStack.finishAll();
            }
        });

        binding.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("PermissionActivity_TAG", "confirm");

                // The flag is written before the screen closes, so a later read of the preference
                // sees it.
                PrefsHelper.getInstance().putBoolean("permission_granted", true);

                setResult(200);
                finish();
            }
        });
    }
}
