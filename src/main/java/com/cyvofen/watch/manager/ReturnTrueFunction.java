package com.cyvofen.watch.manager;

/**
 * Maps any login code to TRUE, including 300 and 400.
 */
public final class ReturnTrueFunction implements io.reactivex.functions.Function<Integer, Boolean> {
    final LoginMgr mgr;

    public ReturnTrueFunction(LoginMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public Boolean apply(Integer integer) throws Exception {
        return Boolean.TRUE;
    }
}
