/*
 * Resolves a name against the application's private files directory, producing a File object
 * without creating anything on disk.
 */
package com.cyvofen.watch.base;

import com.cyvofen.client.framework.app.ApplicationHolder;

import java.io.File;

public final class AppFiles {

    public static File getInternalFile(String name) {
        return new File(ApplicationHolder.application.getFilesDir(), name);
    }
}
