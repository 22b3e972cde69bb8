/*
 * Shows the schedule management page for one schedule type taken from the launching intent. Before
 * binding the layout, it fills the view model with the book name and study count from
 * ScheduleManager, so the first binding pass shows them. After that, it closes itself on
 * finishEvent and shows short toasts from toastEvent.
 */
package com.cyvofen.watch.biz.schedulemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseCompatActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ToastUtils;
import com.cyvofen.watch.databinding.ScheduleManageBinding;
import com.cyvofen.watch.manager.ScheduleManager;

public class ScheduleManageActivity extends BaseCompatActivity {

    private static final String TAG = "ScheduleManage";
    private static final String PARAM_SCHEDULE_TYPE = "param_schedule_type";

    private ScheduleManageViewModel viewModel;
    private ScheduleManageBinding binding;

    /**
     * The extra key has the same value as PrelearningActivity's, which passes the integer from its
     * scheduleEvent here.
     */
    public static final void start(Activity ctx, int type) {
        Logger.info(TAG, "START");
        Intent intent = new Intent(ctx, ScheduleManageActivity.class);
        intent.putExtra(PARAM_SCHEDULE_TYPE, type);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(ScheduleManageViewModel.class);
        // A missing extra gives -1, which is passed to getStudyCount unchanged.
        viewModel.scheduleType = getIntent().getIntExtra(PARAM_SCHEDULE_TYPE, -1);
        ScheduleManager scheduleMgr = ScheduleManager.getInstance();
        viewModel.title.set(scheduleMgr.getBookName());
        viewModel.wordCount.set(scheduleMgr.getStudyCount(viewModel.scheduleType));
        Logger.info("ScheduleManageViewModel ", "%d", viewModel.scheduleType);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedulemanage);
        binding.setScheduleManage(viewModel);

        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(@Nullable Void v) {
                // Closes only this page, so the previous activity in the back stack shows again.
                finish();
            }
        });

        viewModel.toastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String toast) {
                ToastUtils.show(toast, Toast.LENGTH_SHORT);
            }
        });
    }

}
