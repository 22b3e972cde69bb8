package com.cyvofen.watch.manager;

import io.reactivex.Observable;

/**
 * Ignores the incoming value and starts a new poll with the token given at construction.
 */
public final class LoginWithTokenFunction implements io.reactivex.functions.Function<Object, Observable<Integer>> {
    final LoginMgr mgr;
    final String token;

    public LoginWithTokenFunction(LoginMgr mgr, String token) {
        this.mgr = mgr;
        this.token = token;
    }

    @Override
    public Observable<Integer> apply(Object tick) throws Exception {
        return LoginMgr.loginWithToken(token);
    }
}
