/*
 * Picks the URL for each try; RpcRequest calls it with attempts fixed at two.
 */
package com.cyvofen.client.business.thrift;

/**
 * The URL of attempt {@code attempt} out of {@code attempts} attempts.
 */
public interface UrlProvider {
    String buildUrl(int attempt, int attempts);
}
