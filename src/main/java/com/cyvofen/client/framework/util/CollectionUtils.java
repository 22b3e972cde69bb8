/*
 * Treats null and zero-size collections alike as empty.
 */
package com.cyvofen.client.framework.util;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        if (collection == null || 0 == collection.size()) {
            return true;
        }
        return false;
    }
}
