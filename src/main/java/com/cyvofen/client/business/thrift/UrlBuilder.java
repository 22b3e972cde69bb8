/*
 * Builds request URLs from a path and the first two hosts given, appending appName and the current
 * time in milliseconds.
 */
package com.cyvofen.client.business.thrift;

import java.util.Locale;

public final class UrlBuilder implements UrlProvider {
    private String path;
    private String primaryHost;
    private String fallbackHost;
    String appName;

    public UrlBuilder(String path, String... hosts) {
        this.path = path;
        this.primaryHost = hosts[0];
        // With one host the fallback equals the primary, and an empty hosts array throws on
        // hosts[0].
        this.fallbackHost = hosts.length > 1 ? hosts[1] : primaryHost;
    }

    @Override
    public final String buildUrl(int attempt, int attempts) {
        long timestamp = System.currentTimeMillis();
        String host = primaryHost;

        // The last attempt goes to the fallback host.
        if (attempt == attempts - 1) {
            if (fallbackHost != null) {
                host = fallbackHost;
            }
        }
        // For example, host h, path /p, appName x and time 123 give h/p/x/123.
        return String.format(Locale.US, "%s%s/%s/%d", host, path, appName, timestamp);
    }
}
