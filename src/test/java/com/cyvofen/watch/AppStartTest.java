/*
 * Checks app start under Robolectric. The logger must write a single file that holds both its
 * start-up line and a later message. LaunchManager must answer UnPrivate, UnLogin, UnSelectBook
 * and then Success as consent, a login token and a chosen book are stored one by one.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.manager.LaunchManager;
import com.cyvofen.watch.manager.LaunchResult;
import com.cyvofen.watch.manager.ScheduleManager;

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
        // Static singletons outlive each test's Application, so they are reset before every test.
        FreshApp.reset();
    }

    @Test
    public void appStartsWithItsLogger() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Logger.info("AppStartTest", "logged %d", 42);
        File[] logs = new File(app.getFilesDir(), "log/xlog").listFiles();
        // Exactly one file is expected: the start-up line and this test's message go to the same
        // log.
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        // The text is the assertion message, so a failure prints the whole log.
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

        // Choosing book 1 with three words is expected to create two schedules, after which launch
        // reports Success.
        SignedIn.chooseBook(1, "Book", 3);
        assertEquals(2, ScheduleManager.getInstance().schedules.size());
        assertEquals(LaunchResult.Success, LaunchManager.INSTANCE.launch().blockingGet());
    }
}
