/*
 * Hosts the learning flow. start() puts a schedule type in the intent, and both onCreate and
 * onNewIntent read it and add the matching fragment into the layout's frame. Type 1 gives the
 * self-test page; any other value, including the -1 default when the extra is missing, gives the
 * listen page.
 */
package com.cyvofen.watch.biz.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseCompatActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.biz.learning.listen.ListenFragment;
import com.cyvofen.watch.biz.learning.selftest.SelfTestFragment;
import com.cyvofen.watch.databinding.FrameBindingBase;

public class LearningActivity extends BaseCompatActivity {

    private static final String LOGTAG = "LearningActivity_TAG";
    private static final String PARAM_SCHEDULE_TYPE = "param_schedule_type";

    private FrameBindingBase binding;

    public static final void start(Activity activity, int scheduleType) {
        Logger.info(LOGTAG, "START %d", scheduleType);
        Intent intent = new Intent(activity, LearningActivity.class);
        intent.putExtra(PARAM_SCHEDULE_TYPE, scheduleType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept because showFragment needs the frame's id as its container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learning);

        int scheduleType = getIntent().getIntExtra(PARAM_SCHEDULE_TYPE, -1);
        showFragment(scheduleType);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the intent passed in, because getIntent() still returns the one the activity was
        // created with.
        int scheduleType = intent.getIntExtra(PARAM_SCHEDULE_TYPE, -1);
        showFragment(scheduleType);
    }

    private void showFragment(int scheduleType) {
        Fragment fragment;
        // schedule type 1 shows the self-test page, anything else the listen page
        if (scheduleType == 1) {
            fragment = SelfTestFragment.newInstance();
        } else {
            fragment = ListenFragment.newInstance();
        }

        // Uses add rather than replace, so a fragment shown for an earlier intent stays in the
        // frame beneath the new one.
        getSupportFragmentManager().beginTransaction()
                .add(binding.frameRoot.getId(), fragment)
                .commit();
    }
}
