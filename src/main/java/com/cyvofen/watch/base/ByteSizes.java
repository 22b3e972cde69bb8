package com.cyvofen.watch.base;

import java.io.File;
import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Static definitions of constants for byte sizes as {@link BigInteger}
 * instances.
 */
@SuppressWarnings("WeakerAccess")
public final class ByteSizes {

    /**
     * Number of bytes in a kilobyte.
     */
    public static final BigInteger KB = BigInteger.valueOf(1024);
    /**
     * Number of bytes in a megabyte.
     */
    public static final BigInteger MB = KB.multiply(KB);
    /**
     * Number of bytes in a gigabyte.
     */
    public static final BigInteger GB = KB.multiply(MB);
    /**
     * Number of bytes in a terabyte.
     */
    public static final BigInteger TB = KB.multiply(GB);
    /**
     * Number of bytes in a petabyte.
     */
    public static final BigInteger PB = KB.multiply(TB);
    /**
     * Number of bytes in an exabyte.
     */
    public static final BigInteger EB = KB.multiply(PB);

    /**
     * Matches a non-empty run of word characters and % + , . / = _ -; spaces or quotes prevent a
     * match.
     */
    private static final Pattern SAFE_PATH_CHARS = Pattern.compile("[\\w%+,./=_-]+");


    /**
     * Returns the last path segment, e.g. "a/b/c.txt" gives "c.txt"; the file need not exist, and
     * null throws.
     */
    public static String getFileName(String filePath) {
        File file = new File(filePath);
        return file.getName();
    }
}
