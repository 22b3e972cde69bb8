/*
 * Room gets its open helper from create, which applies whatever write-ahead flag was last set; the
 * checkpoint setter ignores its argument.
 */
package com.tencent.wcdb.room.db;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for WCDB's Room open-helper factory (WCDB's SQLite is native Android code that no JVM
 * loads): hands on to androidx sqlite-framework's open helper, with write-ahead logging as set.
 * Checkpoints are left to SQLite itself.
 */
public class WCDBOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private boolean writeAheadLogging;

    public WCDBOpenHelperFactory writeAheadLoggingEnabled(boolean enabled) {
        writeAheadLogging = enabled;
        return this;
    }

    public WCDBOpenHelperFactory asyncCheckpointEnabled(boolean enabled) {
        return this;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        helper.setWriteAheadLoggingEnabled(writeAheadLogging);
        return helper;
    }
}
