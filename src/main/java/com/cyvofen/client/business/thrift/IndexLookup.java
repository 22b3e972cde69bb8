package com.cyvofen.client.business.thrift;

/**
 * A value per request attempt: the primary and the secondary value of attempt {@code index}.
 */
public interface IndexLookup {
    int getPrimary(int index);

    int getSecondary(int index);
}
