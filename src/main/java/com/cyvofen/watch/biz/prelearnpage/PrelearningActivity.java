/*
 * Shows the pre-learning page for one schedule type. The launching intent carries the type, and
 * the view model holds the values the layout binds to. Three one-shot events from the view model
 * open the schedule screen, open the learning screen or show a long toast. Each onResume cancels
 * the previous study-day refresh and subscribes a new RefreshObserver, which stores its
 * subscription back in the view model so the next resume can cancel it.
 */
package com.cyvofen.watch.biz.prelearnpage;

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
import com.cyvofen.watch.biz.learning.LearningActivity;
import com.cyvofen.watch.biz.schedulemanage.ScheduleManageActivity;
import com.cyvofen.watch.databinding.PrelearnPageBinding;
import com.cyvofen.watch.manager.StudyDayCheck;

public class PrelearningActivity extends BaseCompatActivity {

    private static final String TAG = "Prelearning";

    private static final String PARAM_TYPE = "param_schedule_type";

    private PrelearnPageBinding binding;
    private PrelearningViewModel viewModel;

    /**
     * Static launcher; the type is the only extra, and onCreate reads it back under the same key.
     */
    public static final void start(Activity ctx, int scheduleType) {
        Logger.info(TAG, "START , %d", scheduleType);
        Intent intent = new Intent(ctx, PrelearningActivity.class);
        intent.putExtra(PARAM_TYPE, scheduleType);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int scheduleType = getIntent().getIntExtra(PARAM_TYPE, -1);
        // A missing extra yields -1; it is only logged, and the page still opens with that type.
        if (scheduleType == -1) {
            Logger.error(TAG, "type -1");
        }

        // The type is set on the view model before the layout is bound, so the first binding pass
        // already sees it.
        viewModel = ViewModelProviders.of(this).get(PrelearningViewModel.class);
        viewModel.scheduleType.set(scheduleType);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_prelearning);
        binding.setPrelearnPage(viewModel);

        viewModel.scheduleEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ScheduleManageActivity.start(PrelearningActivity.this, integer);
            }
        });

        viewModel.startEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LearningActivity.start(PrelearningActivity.this, integer);
            }
        });
        viewModel.toastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String toast) {
                ToastUtils.show(toast, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 先取消上一次的刷新订阅
        if (viewModel.disposable != null) {
            viewModel.disposable.dispose();
        }
        StudyDayCheck.INSTANCE.checkStudyDay().subscribe(new RefreshObserver(viewModel));
    }

}
