/*
 * Per-attempt timeout table; RpcRequest asks it with the attempt number as index.
 */
package com.cyvofen.client.business.thrift;

/**
 * The timeouts of request attempt {@code index}, in milliseconds.
 */
public interface IndexLookup {
    int getConnectTimeout(int index);

    int getReadTimeout(int index);
}
