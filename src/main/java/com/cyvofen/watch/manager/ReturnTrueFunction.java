package com.cyvofen.watch.manager;

/**
 * Maps any value to TRUE; logout applies it to the clean-up's last result.
 */
public final class ReturnTrueFunction implements io.reactivex.functions.Function<Object, Boolean> {
    final LoginMgr mgr;

    public ReturnTrueFunction(LoginMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public Boolean apply(Object ignored) throws Exception {
        return Boolean.TRUE;
    }
}
