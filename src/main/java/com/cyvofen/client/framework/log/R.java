package com.cyvofen.client.framework.log;

/**
 * Resource ids of this module
 */
public final class R {

    public static final class string {
        public static final int app_name = 2131755035;

        private string() { }
    }
}
