/*
 * Signs the device in without user input. requestToken gets a token from the unified user service
 * and stores it under sp_key_login_token. loginWithToken polls watch_poll_login with a token and
 * stores a non-empty reply under the same key. checkLogin only tests whether that key holds a
 * value. The RPC paths report outcomes as codes instead of errors: 200 for success, 300 for an
 * empty poll reply, 400 for an exception. getDeviceUuid creates and saves a random id on first
 * use.
 */
package com.cyvofen.watch.manager;

import android.text.TextUtils;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.online.unified_user_service.UnifiedUserService;
import com.cyvofen.online.unified_user_service.UserTryResultForWatch;
import com.cyvofen.watch.base.PrefsHelper;

import io.reactivex.Observable;

import java.util.UUID;

/**
 * 这是静默登录的做法
 * 1. 访问服务器，获取一个token
 * 2. 将token保存，轮询返回值，如果没有数据则表示未返回，如果有数据则表示登录成功
 * 3. 将token保存到local中，之后从本地获取
 */
public class LoginMgr {

    private static volatile LoginMgr instance;

    public String loginToken;
    public LoginMgr() {}

    public static LoginMgr getInstance() {
        if (instance == null) {
            synchronized (LoginMgr.class) {
                if (instance == null) {
                    instance = new LoginMgr();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the stored value from preferences on each call.
     */
    public static String getLoginToken() {
        return PrefsHelper.getInstance().getString("sp_key_login_token");
    }

    /**
     * The first call stores a random UUID and later calls return it. A stored empty string counts
     * as missing and is replaced.
     */
    public static String getDeviceUuid() {
        String deviceId = PrefsHelper.getInstance().getString("sp_key_device_uuid");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PrefsHelper.getInstance().putString("sp_key_device_uuid", deviceId);
        }

        return deviceId;
    }

    /**
     * An empty or absent token emits onError("unLogin"). The onComplete that follows is then
     * ignored by the emitter, because the sequence has already ended.
     */
    public Observable<Boolean> checkLogin() {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
                String token = PrefsHelper.getInstance().getString("sp_key_login_token");
                if (TextUtils.isEmpty(token)) {
                    //未登录
                    emitter.onError(new RuntimeException("unLogin"));
                } else {
                    emitter.onNext(true);
                }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<Integer> requestToken() {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Integer> emitter)
                throws Exception {
                fetchToken(emitter);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static void fetchToken(io.reactivex.ObservableEmitter<Integer> emitter) {
        final RpcRequest<UnifiedUserService.Client> client = new RpcRequest<>("/rpc/unified_user_service");
        client.needLogin = false;
        final RpcRequest<UnifiedUserService.Client> readyClient = client.builder().build();
        try {
            // The returned token is stored at once, so once a non-empty token is saved, checkLogin
            // reports logged in even before any poll has succeeded.
            final UserTryResultForWatch result = readyClient.getClient().have_a_try_v3();
            PrefsHelper.getInstance().putString("sp_key_login_token", result.token);
            emitter.onNext(200);
            emitter.onComplete();
        } catch (Exception e) {
            Logger.errorWithStack("LoginMgr", "", e);
            emitter.onNext(400);
            emitter.onComplete();
        }
    }

    public static Observable<Integer> loginWithToken(final String token) {
        Logger.info("LoginMgr", "logingToken");
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Integer> emitter) throws Exception {
                doLogin(token, emitter);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static void doLogin(String token, io.reactivex.ObservableEmitter<Integer> emitter) {
        final RpcRequest<UnifiedUserService.Client> client = new RpcRequest<>("/rpc/unified_user_service");
        client.needLogin = false;
        final RpcRequest<UnifiedUserService.Client> readyClient = client.builder().build();
        try {
            //使用token 获取登录结果
            String loginResult = readyClient.getClient().watch_poll_login(token);
            // An empty poll reply emits 300 and leaves the stored token untouched;
            // TokenPresentPredicate drops 300.
            if (TextUtils.isEmpty(loginResult)) {
                emitter.onNext(300);
                emitter.onComplete();
                return;
            } else {
                // A non-empty poll reply replaces whatever token was stored before.
                PrefsHelper.getInstance().putString("sp_key_login_token", loginResult);
            }

            Logger.info("LoginMgr", "LOGIN SUCCESS");

            emitter.onNext(200);
            emitter.onComplete();
        } catch (Exception e) {
            Logger.errorWithStack("LoginMgr", "", e);
            emitter.onNext(400);
            emitter.onComplete();
        }
    }
}
