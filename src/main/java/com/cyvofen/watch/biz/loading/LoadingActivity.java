/*
 * Acts as the entry screen: it checks free storage and the task position, then runs
 * LaunchManager.launch and opens the screen that its LaunchResult selects. onResume starts a
 * launch only when no subscription is active and keeps the Disposable so that onDestroy can drop a
 * launch still in flight. A Success result first tries the intent's data URI through
 * handleDeepLink before it falls back to the main page. Every result except UnPrivate finishes
 * this activity; on UnPrivate it stays open, and onActivityResult finishes it for a
 * denied-permission result. onPause saves the current process id to preferences.
 */
package com.cyvofen.watch.biz.loading;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.learning.LearningActivity;
import com.cyvofen.watch.biz.simpleActivity.LoginActivity;
import com.cyvofen.watch.biz.simpleActivity.MainPageActivity;
import com.cyvofen.watch.biz.simpleActivity.PermissionActivity;
import com.cyvofen.watch.biz.simpleActivity.SelectGradeActivity;
import com.cyvofen.watch.manager.LaunchManager;
import com.cyvofen.watch.manager.LaunchResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoadingActivity extends Activity {
    
    Disposable disposable;

    public static void start(Activity activity) {
        Logger.info("LoadingActivity", "START", new Object[0]);
        activity.startActivity(new Intent(activity, LoadingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 52428800 bytes is 50 × 1024 × 1024, or 50 MiB; with that much usable space or less, the
        // app shows a toast and closes before any layout is set.
        if (getFilesDir().getUsableSpace() <= 52428800L) {
            Toast.makeText(this, R.string.not_enough_space, Toast.LENGTH_LONG).show();
            finish();
            return;
        } 
        // A launcher MAIN intent arriving while this activity is not the task root means the task
        // already exists, so this duplicate finishes instead of running a second launch.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                Logger.warn("LoadingActivity", "Main Activity is not the root. Finishing Main Activity instead of launching. " + intent);
                finish();
                return;
            } 
        } 
        setContentView(R.layout.activity_loading);
    }

    @Override
    protected void onResume() {
        // A live, undisposed subscription means a launch is already running, so a repeated resume
        // only logs.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            Logger.info("LoadingActivity", "launching", new Object[0]);
        } else {
            // Results are observed on the main thread because the callbacks start activities and
            // finish this one.
            LaunchManager.INSTANCE.launch().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
                        @Override
                        public final void onSubscribe(Disposable param1Disposable) {
                            // Stored so that onSuccess, onError and onDestroy can dispose the
                            // launch.
                            LoadingActivity.this.disposable = param1Disposable;
                        }

                        @Override
                        public final void onSuccess(Object param1Object) {
                            LaunchResult result = (LaunchResult)param1Object;
                            switch (result) {
                                case Success:
                                    // The main page opens only when the URI names no page that
                                    // handleDeepLink recognises.
                                    if (!handleDeepLink(LoadingActivity.this))
                                        MainPageActivity.start(LoadingActivity.this); 
                                    break;
                                case UnLogin:
                                    LoginActivity.start(LoadingActivity.this);
                                    break;
                                case UnPrivate:
                                    PermissionActivity.start(LoadingActivity.this);
                                    break;
                                case UnSelectBook:
                                    SelectGradeActivity.start(LoadingActivity.this);
                                    break;
                                // Any other result opens no screen, but the activity still
                                // finishes below.
                                default:
                                    break;
                            } 
                            if (result != LaunchResult.UnPrivate)
                                LoadingActivity.this.finish(); 
                            // Disposing here marks the launch as done, so a later onResume (for
                            // example, returning after UnPrivate) starts a fresh launch.
                            LoadingActivity.this.disposable.dispose();
                            Logger.info("LoadingActivity", "NEXT TTTT, %s", new Object[] { result.toString() });
                        }

                        @Override
                        public final void onError(Throwable param1Throwable) {
                            // A failed launch closes the screen without opening any other.
                            LoadingActivity.this.finish();
                            LoadingActivity.this.disposable.dispose();
                            Logger.errorWithStack("LoadingActivity", "", param1Throwable);
                        }
                    });
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("LoadingActivity", " %d, %d, %s", new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), data });
        // Only request code 100 with result 300 closes this activity; any other result leaves it
        // open.
        if (requestCode == 100 && resultCode == 300) {
            Logger.info("LoadingActivity", "PERMISSION NOT GRANTED", new Object[0]);
            finish();
        } 
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current process id is written on every pause.
        PrefsHelper.getInstance().putInt("current_process_id", android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        // A launch still running when the screen goes away is dropped, so it starts no screen.
        if (this.disposable != null) this.disposable.dispose();
        super.onDestroy();
    }

    /**
     * Returns true only for a data URI whose page query parameter is home, selectBook or selfTest,
     * after starting the matching screen. For example, a URI with page=selfTest starts
     * LearningActivity with 1. A null URI returns false with no error log, and a missing or
     * unknown page logs an error and returns false.
     */
    static boolean handleDeepLink(LoadingActivity activity) {
        Uri uri = activity.getIntent().getData();
        boolean handled = true;
        Logger.info("LoadingActivity", "%s", new Object[] { (uri == null) ? "null" : uri.toString() });
        String page = null;
        if (uri != null) {
            page = uri.getQueryParameter("page");
            if (page != null) {
                switch (page) {
                    case "home" :
                        MainPageActivity.start(activity);
                        return handled;
                    case "selectBook" :
                        SelectGradeActivity.start(activity);
                        return handled;
                    case "selfTest" :
                        LearningActivity.start(activity, 1);
                        return handled;
                } 
            }
            // Reached when the URI has no page parameter or one that matches no case.
            Logger.error("LoadingActivity", "error param do nothing %s", new Object[] { uri.toString() });
        } 

        return false;
    }
}
