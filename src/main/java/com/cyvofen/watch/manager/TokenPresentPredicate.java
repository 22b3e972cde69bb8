/*
 * Passes every login result code except 300, the code doLogin emits for an empty poll reply. The
 * cast throws if the value is not an Integer.
 */
package com.cyvofen.watch.manager;

public final class TokenPresentPredicate implements io.reactivex.functions.Predicate {
    final LoginMgr mgr;

    public TokenPresentPredicate(LoginMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public boolean test(Object o)
        throws Exception {
        final Integer code = (Integer) o;
        return !code.equals(300);
    }
}
