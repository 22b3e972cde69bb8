package com.cyvofen.client.business.thrift;

/**
 * The URL of attempt {@code host_index} out of {@code total_count} attempts.
 */
public interface UrlProvider {
    String buildUrl(int host_index, int total_count);
}
