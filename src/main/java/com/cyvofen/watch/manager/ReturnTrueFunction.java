package com.cyvofen.watch.manager;

/**
 * Maps any login code to TRUE, including 300 and 400.
 */
public final class ReturnTrueFunction implements io.reactivex.functions.Function<Object, Boolean> {
    final LoginMgr mgr;

    public ReturnTrueFunction(LoginMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public Boolean apply(Object integer) throws Exception {
        return Boolean.TRUE;
    }
}
