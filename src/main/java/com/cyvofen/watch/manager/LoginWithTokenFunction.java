package com.cyvofen.watch.manager;

import io.reactivex.h_2;

/**
 * Ignores the incoming code and starts a new poll with the token given at construction.
 */
public final class LoginWithTokenFunction implements io.reactivex.d.h<Integer, h_2<Integer>> {
    final LoginMgr mgr;
    final String token;

    public LoginWithTokenFunction(LoginMgr mgr, String token) {
        this.mgr = mgr;
        this.token = token;
    }

    @Override
    public h_2<Integer> apply(Integer integer) throws Exception {
        return LoginMgr.loginWithToken(token);
    }
}
