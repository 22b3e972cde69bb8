/*
 * Home screen showing the current book name from ScheduleManager, with three actions: two start
 * PrelearningActivity with mode 1 or 2, and the third opens settings. start launches the screen
 * with CLEAR_TOP and, if ActivityStack holds no MainPageActivity, finishes all tracked activities.
 * Each time the screen resumes with a stored login token, it builds a stats RPC request and runs
 * it through the ReportHelper steps on an io thread.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.business.report.ReportHelper;
import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.biz.prelearnpage.PrelearningActivity;
import com.cyvofen.watch.databinding.TripleClickBinding;
import com.cyvofen.watch.manager.LoginMgr;
import com.cyvofen.watch.manager.ScheduleManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MainPageActivity extends BaseActivity {

    public static final void start(Activity activity) {
        Logger.info("mainpage", "START");

        Intent intent = new Intent(activity, MainPageActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // The new instance is created later on the main thread, so this check can only find an
        // instance that was already open, and finishAll here runs before the new screen exists.
        boolean hasActivity = ActivityStack.hasActivity(candidate -> candidate instanceof MainPageActivity);
        if (!hasActivity) {
            ActivityStack.finishAll();
            Logger.info("mainpage", "finish all activity");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TripleClickBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mainpage);
        binding.titleText.setText(ScheduleManager.getInstance().getBookName());
        binding.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button sends mode 1 and the confirm button mode 2; both go to the
                // same prelearning screen.
                PrelearningActivity.start(MainPageActivity.this, 1);
            }
        });

        binding.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrelearningActivity.start(MainPageActivity.this, 2);
            }
        });

        binding.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.start(MainPageActivity.this);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();

        // 上报统计
        String token = LoginMgr.getLoginToken();
        // TextUtils.isEmpty is true for both null and "", so nothing is reported before a token is
        // stored.
        if (!TextUtils.isEmpty(token)) {
            // Addresses the "/rpc/stats" path with type 1 and the current token.
            RpcRequest request = new RpcRequest<>("/rpc/stats");
            request.type = 1;
            request.token = token;
            // The request is built and prepared before subscribing, and the ReportHelper classes
            // handle the response off the main thread.
            Observable.just(request.build().get())
                    .map(new ReportHelper.ClientFunction())
                    .doOnNext(new ReportHelper.SubmitLoginConsumer())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ReportHelper.ReportObserver());
        }
    }
}
