/*
 * Business-layer holder whose init() does nothing, so BaseApp calling it with the other holders
 * has no effect.
 */
package com.cyvofen.client.business;

import com.cyvofen.client.framework.app.ApplicationHolder;

/**
 * The business layer's holder. Its RPC set-up (ThriftClient) runs in the app's own
 * initializer, and the stat report needs none, so there is nothing left to do here.
 */
public final class BusinessInitializer extends ApplicationHolder {

    @Override
    public void init() {
    }
}
