/*
 * Serves as the login entry screen, with four click targets bound from the layout. Listener A
 * opens QR code login when the network is up, B and C open the user agreement and privacy policy
 * text, and D asks LoginMgr for a token directly. The token result is handled on the main thread:
 * status 200 opens grade selection and finishes all tracked activities, and any other status or an
 * error closes this screen. The root view is disabled while a request runs and enabled again when
 * the stream completes.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.network.NetworkUtil;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.databinding.LoginBindingBase;
import com.cyvofen.watch.manager.LoginMgr;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final void start(Activity activity) {
        Logger.info("login", "START");

        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Kept as a field because the login observer toggles binding.root while a request runs.
     */
    LoginBindingBase binding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setOnClickListenerA(this);
        binding.setOnClickListenerB(v -> showUserAgreement(v));
        binding.setOnClickListenerC(v -> showPrivacyPolicy(v));
        binding.setOnClickListenerD(v -> login(v));
    }

    // 用户协议
    private void showUserAgreement(View v) {
        ProtocolActivity.startUserAgreement(this);
    }

    // 隐私协议
    private void showPrivacyPolicy(View v) {
        ProtocolActivity.startPrivacyPolicy(this);
    }

    // 显示二维码
    @Override public void onClick(View v) {
        // Offline, the screen shows a short toast and stays open instead of starting the QR code
        // screen.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.prelearning_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        QRCodeActivity.start(this);
    }

    private void login(View view) {
        // Only observeOn is set here, so requestToken decides which thread the request uses, and
        // the callbacks below run on the main thread.
        LoginMgr.requestToken().observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer <Integer>() {
                     @Override
                     public final void onSubscribe(Disposable disposable) {
                         // onSubscribe runs on the subscribing thread before any result, so the
                         // view is disabled before onNext can fire.
                         binding.root.setEnabled(false);
                         Toast.makeText(LoginActivity.this, R.string.login_start, Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public final void onNext(Integer s) {
                         // equals on an Integer with 200 autoboxes the literal and compares
                         // values, not references.
                         if (s.equals(200)) {
                             SelectGradeActivity.start(LoginActivity.this);
                             // The next screen is started before finishAll runs. The toast still
                             // uses this activity as its context afterwards.
                             ActivityStack.finishAll();
                             Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                         } else {
                             Toast.makeText(LoginActivity.this, R.string.login_later, Toast.LENGTH_SHORT).show();
                             finish();
                         }
                     }

                     @Override
                     public final void onError(Throwable e) {
                         Logger.errorWithStack("login", "", e);
                         // Under the Rx contract, onComplete never follows onError, so on this
                         // path the root stays disabled and the screen closes instead.
                         finish();
                     }

                     @Override
                     public final void onComplete() {
                         // Runs only after a normal end, after onNext.
                         binding.root.setEnabled(true);
                     }
                 });
    }
}
