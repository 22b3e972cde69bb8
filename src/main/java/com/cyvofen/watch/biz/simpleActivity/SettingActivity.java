/*
 * Shows the settings screen: a version line, a row that opens the grade picker, and a row that
 * asks for logout confirmation through ConfirmActivity. The logout itself runs in
 * onActivityResult, once a result with request code 103 and result code 200 arrives. It rewrites
 * stored preferences, then clears learning records and schedule data in sequence off the main
 * thread. Back on the main thread it opens the login screen, finishes the activity stack and
 * exports study info.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.framework.util.PackageUtils;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.QuadTextBinding;
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.manager.StudyInfoExporter;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.ClearAllRecordsOnSubscribe;
import com.cyvofen.watch.manager.LoginMgr;
import com.cyvofen.watch.manager.ReturnTrueFunction;
import com.cyvofen.watch.manager.ScheduleManager;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "setting";

    public static final void start(Activity activity) {
        Logger.info(TAG, "START");

        final Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final QuadTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        // The version name of the installed package is formatted into the setting_version string
        // resource.
        binding.fourthTextView.setText(getString(R.string.setting_version, PackageUtils.getVersionName(this)));
        binding.secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ConfirmActivity.start(SettingActivity.this, getString(R.string.setting_confirm_logout));
            }
        });
        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SelectGradeActivity.start(SettingActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the preferences, records and schedule data
        // untouched.
        if (requestCode == 103 && resultCode == 200) {
            final LoginMgr loginMgr = LoginMgr.getInstance();

            PrefsHelper.getInstance().putString("sp_key_login_token", "");
            // Setting wiki_toast back to true makes WikiActivity show its voice tip again for the
            // next topic it opens.
            PrefsHelper.getInstance().putBoolean("wiki_toast", true);

            final LearnRecordMgr learnRecordMgr = LearnRecordMgr.getInstance();
            // clears the records, then the schedule data, then runs the login manager's step; the result is handled on the main thread
            Observable.concat(Observable.create(new ClearAllRecordsOnSubscribe(learnRecordMgr)).subscribeOn(io.reactivex.schedulers.Schedulers.single()), ScheduleManager.getInstance().clearDataAsync())
                    .lastOrError()
                    .map(new ReturnTrueFunction(loginMgr))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver() {
                        @Override
                        public void onSubscribe(final io.reactivex.disposables.Disposable disposable) {

                        }

                        // Runs only after both clear steps and the map step have succeeded. If the
                        // concatenated stream emits no item, lastOrError fails the chain and
                        // onError is called instead.
                        @Override
                        public void onSuccess(final Object o) {
                            // The login screen is started before finishAll runs. The export then
                            // uses the application context, which outlives the finished
                            // activities.
                            LoginActivity.start(SettingActivity.this);

                            ActivityStack.finishAll();

                            StudyInfoExporter.INSTANCE.export(getApplication());
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // A failure in either clear step or in the map step ends up here and
                            // is only logged. No screen is opened and no activity is finished.
                            Logger.errorWithStack(TAG, "", e);
                        }
                    });
        }
    }

}
