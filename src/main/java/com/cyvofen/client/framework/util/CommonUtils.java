/*
 * Provides static helpers: an MD5 hex digest of a string, dp-to-pixel conversion by screen
 * density, and a process name read from /proc by pid.
 */
package com.cyvofen.client.framework.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyvofen.client.framework.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CommonUtils {
    public static final String md5(String s) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it; a null
            // input throws NullPointerException here.
            instance.update(s.getBytes());
            byte[] digest = instance.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, so -1 gives ff rather than
                // ffffffff. The loop left-pads single digits, so 0x0a gives 0a and the result is
                // 32 hex characters.
                s = Integer.toHexString(b & 255);
                while (s.length() < 2) {
                    s = "0".concat(s);
                }
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int dp2px(Context context, float f) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5, plus 0.5 gives 28.
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static String getProcessName(int pid) {
        BufferedReader bufferedReader = null;
        String str;
        try {
            // cmdline separates arguments with NUL characters, so readLine returns the name with
            // any trailing NULs. trim removes those, because they sort below space.
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            str = bufferedReader.readLine();
            if (!TextUtils.isEmpty(str)) {
                str = str.trim();
            }
        } catch (Throwable th) {
            try {
                Logger.errorWithStack("Common", "getProcessName", th);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Logger.errorWithStack("Common", "getProcessName", e);
                    }
                }
            }
            // Any failure, including a missing /proc entry for the pid, is logged and gives null
            // after the reader is closed.
            return null;
        }
        try {
            bufferedReader.close();
        } catch (IOException e) {
            Logger.errorWithStack("Common", "getProcessName", e);
        }
        // An empty cmdline makes readLine return null, which is returned as is.
        return str;
    }
}
