/*
 * Maps a retry index to connect and read timeouts from one array, so every index past the end
 * reuses the final value.
 */
package com.cyvofen.client.business.thrift;

public final class IndexClampedLookup implements IndexLookup {
    private final int[] primary;
    private final int[] secondary;

    public IndexClampedLookup(int[] indexes) {
        this.primary = indexes;
        // Both fields reference one array, so both timeouts are equal at each index; with {1000,
        // 2000}, index 5 gives 2000.
        this.secondary = indexes;
    }

    // Indexes past the end map to the last entry.
    @Override
    public final int getReadTimeout(int index) {
        return secondary[index >= secondary.length ? secondary.length - 1 : index];
    }

    @Override
    public final int getConnectTimeout(int index) {
        return primary[index >= primary.length ? primary.length - 1 : index];
    }
}
