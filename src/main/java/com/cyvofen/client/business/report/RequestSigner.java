/*
 * Derives a hex signature from a text by adding its UTF-8 bytes to a seed and a fixed salt, then
 * scaling that sum. sign is the entry point, and it turns null input or any encoding failure into
 * null.
 */
package com.cyvofen.client.business.report;

public final class RequestSigner {

    public static String sign(String input) {
        try {
            return input == null ? null : signBytes(input.getBytes("UTF-8"), "string");
        } catch (Exception ex) {
            return null;
        }
    }

    // Sums the salt and data bytes and mixes the sum into a hex signature.
    private static String signBytes(byte[] data, String slat) {
        if (data == null) return null;
        byte[] pd;
        try {
            pd = slat.getBytes("UTF-8");
        } catch (Exception ex) {
            pd = new byte[]{0x00, 0x00, 0x00};
        }
        long ds = 2835163628l;
        for (byte aPd : pd) {
            ds += aPd;
        }
        for (byte d : data) {
            ds += d;
        }
        String dss = "" + Math.abs(ds);
        int lds = dss.length();
        // lds is the number of decimal digits in |ds|, and the products wrap on long overflow.
        return Long.toHexString(Math.abs(ds * (lds * (ds % 1000) * 664547l + 1543572893l + lds))).toLowerCase();
    }
}
