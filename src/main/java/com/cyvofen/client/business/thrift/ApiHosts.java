/*
 * Routes each RPC path to an array of base URLs: getHostsForPath picks one of the singleton's
 * per-route fields, and each field starts out referencing a shared static array. Most arrays list
 * a primary host and then an alternate, a pair that UrlBuilder reads as its primary and fallback.
 */
package com.cyvofen.client.business.thrift;

public final class ApiHosts {
    public static final String[] webHosts        = {"http://www.wordapp.example", "http://wordapp-alt.example"};
    /**
     * Holds a single host, so UrlBuilder uses it for both the primary and the fallback attempt.
     */
    public static final String[] conanHosts      = {"http://conan.wordapp.example"};
    public static final String[] notifyHosts     = {"http://notify.wordapp.example", "http://notify.wordapp-alt.example"};
    public static final String[] passportHosts   = {"http://passport.wordapp.example", "http://passport.wordapp-alt.example"};
    public static final String[] learnHosts  = {"http://learn.wordapp.example", "http://learn.wordapp-alt.example"};
    public static final String[] assistantHosts  = {"http://assistant.wordapp.example", "http://assistant.wordapp-alt.example"};
    public static final String[] systemHosts     = {"http://system.wordapp.example", "http://system.wordapp-alt.example"};
    public static final String[] advertiseHosts  = {"http://advertise.wordapp.example", "http://advertise.wordapp-alt.example"};
    public static final String[] resourceHosts   = {"http://resource.wordapp.example", "http://resource.wordapp-alt.example"};
    public static final String[] pkHosts         = {"http://pk.wordapp.example", "http://pk.wordapp-alt.example"};
    public static final String[] emptyHosts      = {"", ""};

    private static ApiHosts instance;

    /**
     * These fields hold the same array objects as the public statics rather than copies, so a
     * change made through either one shows in both.
     */
    private String[] appHosts = webHosts;
    private String[] statsHosts = conanHosts;
    private String[] notifyRouteHosts = notifyHosts;
    private String[] unifiedUserHosts = passportHosts;
    private String[] userStudyHosts = learnHosts;
    private String[] assistantRouteHosts = assistantHosts;
    private String[] systemRouteHosts = systemHosts;
    private String[] advertiseRouteHosts = advertiseHosts;
    private String[] resourceRouteHosts = resourceHosts;
    private String[] pkRouteHosts = pkHosts;
    private String[] heroHostsAp = emptyHosts;

    private ApiHosts() {}

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each building an instance.
     */
    public static ApiHosts getInstance() {
        if (instance == null) {
            synchronized (ApiHosts.class) {
                if (instance == null) {
                    instance = new ApiHosts();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the stored array itself, so every caller shares the same object.
     */
    public final String[] getHostsForPath(String path) {
        if (path == null) return null;
        // Matching is exact, so a path with a trailing slash, a different case or no matching
        // route falls through to null.
        switch (path) {
            case "/rpc/words":
            case "/rpc/fights":
            case "/rpc/socials":
            case "/rpc/users":
            case "/rpc/studys":
                return appHosts;
            case "/rpc/stats":
                return statsHosts;
            case "/rpc/notify":
                return notifyRouteHosts;
            case "/rpc/unified_user_service":
                return unifiedUserHosts;
            case "/rpc/user_study":
                return userStudyHosts;
            case "/rpc/assistant":
                return assistantRouteHosts;
            case "/rpc/bcz_system":
                return systemRouteHosts;
            case "/rpc/advertise":
                return advertiseRouteHosts;
            case "/rpc/resource_api":
                return resourceRouteHosts;
            case "/rpc/pk":
                return pkRouteHosts;
            case "/rpc/hero_api":
                return heroHostsAp;
        }
        return null;
    }

}
