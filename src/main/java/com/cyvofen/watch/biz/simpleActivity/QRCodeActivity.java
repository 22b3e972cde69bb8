/*
 * Logs in by QR code. onCreate makes a one-time login token, renders a QR image of a URL carrying
 * it on an io thread, and at the same time asks LoginMgr.loginWithToken for a status. zip pairs
 * the two results, and status 400 fails the chain. Once the image is shown, the chain polls every
 * second through LoginWithTokenFunction and keeps only results that TokenPresentPredicate passes.
 * The first 200 opens grade selection and finishes all tracked activities; any other result or an
 * error closes this screen, and onDestroy cuts the subscription held in disposables.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.CommonUtils;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ActivityStack;
import com.cyvofen.watch.base.QrCodeOnSubscribe;
import com.cyvofen.watch.databinding.QrCodeBinding;
import com.cyvofen.watch.manager.LoginMgr;
import com.cyvofen.watch.manager.LoginWithTokenFunction;
import com.cyvofen.watch.manager.TokenPresentPredicate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 扫码登录
 *
 */
public class QRCodeActivity extends BaseActivity {
    /**
     * One shared generator supplies the random part of each login token.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private QrCodeBinding binding;
    /**
     * Holds the subscription so onDestroy can stop the one-second interval, which has no end of
     * its own.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set after the first 200 so later poll results, which keep arriving until disposal, are
     * ignored.
     */
    private boolean loginDone = false;

    /**
     * 启动扫码过程
     */
    public static final void start(Activity activity) {
        Logger.info("QRCodeTag", "START");

        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);

        // The QR bitmap is 450dp square, converted to pixels for this screen's density.
        int size = CommonUtils.dp2px(this, 450);

        // The token is the device uuid, the current millis and 32 hex characters, joined by '-'.
        // It is stored on the LoginMgr singleton, where the polling below reads it back. Each
        // onCreate makes a new token, so a recreated screen shows a fresh code.
        LoginMgr.getInstance().loginToken = LoginMgr.getDeviceUuid() + "-" + System.currentTimeMillis() + "-" + randomHex();
        LoginMgr loginMgr = LoginMgr.getInstance();

        Logger.info("LoginMgr", "QRcode");
        // The only argument is a String, so the locale passed here does not change the output.
        String content = String.format(Locale.getDefault(), "example://login?token=%s", loginMgr.loginToken);
        // zip emits only when both sides have emitted, pairing the nth bitmap with the nth status.
        // QR rendering runs on io and its result is moved to the main thread.
        Observable.zip(Observable.create(new QrCodeOnSubscribe(content, size, size))
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread()),
                LoginMgr.loginWithToken(LoginMgr.getInstance().loginToken),
                new BiFunction <Bitmap, Integer, Bitmap>() {
                    @Override
                    public final Bitmap apply(Bitmap bitmap, Integer status) throws Exception {
                        // Status 400 turns into an exception that skips polling and reaches
                        // onError, which closes the screen. Any other status lets the bitmap
                        // through.
                        if (status.equals(400)) {
                            throw new RuntimeException("error " + status);
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer <Bitmap>() {
                    @Override public final void accept(Bitmap bitmap) throws Exception {
                        Logger.info("QRCodeTag", "refresh code");
                        // Runs on the main thread because of the observeOn just above, so the
                        // ImageView is updated from the UI thread.
                        binding.imageView.setImageBitmap(bitmap);
                    }
                })
                .flatMap(new Function <Bitmap, Observable <Integer>>() {
                    @Override
                    public final Observable <Integer> apply(Bitmap bitmap) throws Exception {
                        // 每秒轮询一次登录结果
                        LoginMgr mgr = LoginMgr.getInstance();
                        String token = mgr.loginToken;
                        // Polls every second, with the first tick after one second, for the token
                        // read when this bitmap arrived.
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .flatMap(new LoginWithTokenFunction(mgr, token))
                                .filter(new TokenPresentPredicate(mgr))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer <Integer>() {
                    @Override public final void onSubscribe(Disposable disposable) {
                        // The Disposable is added as soon as the chain subscribes, so onDestroy
                        // can cancel it at any stage.
                        disposables.add(disposable);
                    }

                    @Override public final void onNext(Integer result) {
                        if (!loginDone) {
                            // A non-200 result that passed the filter closes the screen without
                            // setting loginDone.
                            if (result.equals(200)) {
                                SelectGradeActivity.start(QRCodeActivity.this);
                                ActivityStack.finishAll();
                                Toast.makeText(QRCodeActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();

                                loginDone = true;
                            } else {
                                Toast.makeText(QRCodeActivity.this, R.string.login_later, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override public final void onError(Throwable e) {
                        Logger.errorWithStack("QRCodeTag", "", e);
                        // Errors from QR rendering, the first status check or polling all end here
                        // and close the screen.
                        finish();
                    }

                    @Override public final void onComplete() {

                    }
                });
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Disposing cancels the interval and any pending requests, so no callback touches the
        // binding after destruction.
        disposables.dispose();
    }

    /**
     * Draws 16 random bytes and writes each as two lowercase hex digits, always 32 characters.
     * %02x formats a negative byte as its unsigned value, so -1 becomes "ff".
     */
    private static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }
}
