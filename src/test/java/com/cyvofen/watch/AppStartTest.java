package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.crash.CrashHandler;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.manager.LaunchManager;
import com.cyvofen.watch.manager.LaunchResult;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.ScheduleManager$2;
import com.cyvofen.watch.manager.entity.BookInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshInstall() {
        FreshApp.reset();
    }

    @Test
    public void appStartsWithItsHoldersLoggerAndCrashHandler() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationHolder.application);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Logger.info("AppStartTest", "logged %d", 42);
        File[] logs = new File(app.getFilesDir(), "log/xlog").listFiles();
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("app init"));
        assertTrue(text, text.contains("logged 42"));
    }

    @Test
    public void launchChecksFollowPrefsAndDatabase() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        assertEquals(LaunchResult.UnPrivate, LaunchManager.INSTANCE.launch().blockingGet());

        prefs.putBoolean("permission_granted", true);
        assertEquals(LaunchResult.UnLogin, LaunchManager.INSTANCE.launch().blockingGet());

        prefs.putString("sp_key_login_token", "token");
        assertEquals(LaunchResult.UnSelectBook, LaunchManager.INSTANCE.launch().blockingGet());

        BookInfo book = new BookInfo();
        book.id = 1;
        book.name = "Book";
        book.count = 3;
        Observable.create(new ScheduleManager$2(ScheduleManager.getInstance(), book)).subscribeOn(Schedulers.io()).blockingLast();
        assertEquals(2, ScheduleManager.getInstance().schedules.size());
        assertEquals(LaunchResult.Success, LaunchManager.INSTANCE.launch().blockingGet());
    }
}
