/*
 * Drives the main page of a signed-in install that has book 1 chosen, and checks two things.
 * Resuming the page reports a login count to the server only while a token is stored. Logging out
 * from settings takes effect only after the confirm screen returns OK. Each test gets a fresh
 * server, consent and token from the SignedIn rule, and the @Before step adds a chosen book with
 * three words. Results between activities are handed over by hand, because Robolectric does not
 * deliver them.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvofen.client.business.report.RequestSigner;
import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.standin.StandInServer;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.simpleActivity.ConfirmActivity;
import com.cyvofen.watch.biz.simpleActivity.LoginActivity;
import com.cyvofen.watch.biz.simpleActivity.MainPageActivity;
import com.cyvofen.watch.biz.simpleActivity.SettingActivity;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Rule
    public final SignedIn app = new SignedIn();

    @Before
    public void chooseBook() {
        // Choosing a book first makes the launcher land on the main page rather than the grade
        // picker; chooseBook waits for the broadcast that the choice sends.
        SignedIn.chooseBook(1, "Book", 3);
    }

    @Test
    public void resumeReportsTheLoginCountOnlyWithAToken() {
        // setup() runs create, start and resume, so the first report comes from this resume.
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        // The report is sent asynchronously, so idleUntil keeps running the app's queued work
        // until the server holds exactly one request, or until 5000 ms pass.
        assertTrue(AppLauncher.idleUntil(() -> app.server.received().size() == 1, 5000));
        StandInServer.Received report = app.server.received().get(0);
        JsonArray records = JsonParser.parseString(report.json).getAsJsonArray();
        assertEquals(1, records.size());
        assertEquals("login_watch-app.wordapp.watch", records.get(0).getAsJsonObject().get("count_id").getAsString());
        // The sign field must equal what RequestSigner computes over the exact JSON body that the
        // server received.
        assertEquals(RequestSigner.sign(report.json), report.sign);

        PrefsHelper.getInstance().putString("sp_key_login_token", "");
        // With the token blanked, a new pause and resume must send nothing; assertFalse requires
        // the count to stay at one for the whole 1000 ms wait.
        main.pause().resume();
        assertFalse(AppLauncher.idleUntil(() -> app.server.received().size() > 1, 1000));
    }

    @Test
    public void logOutAfterConfirmClearsTheSession() {
        // One learn record of schedule type 1 is stored first, so the test can see whether log-out
        // deletes it; blockingLast waits for the save to finish.
        LearnRecordMgr.getInstance().saveRecord(1001, 1).blockingLast();
        AppLauncher.start(AppLauncher.launcherIntent(null));
        Activity main = AppLauncher.follow(5000);
        assertEquals(MainPageActivity.class, main.getClass());
        ArrayList<View> icon = new ArrayList<>();
        // The settings entry is an icon, so it is found by its content description rather than by
        // shown text.
        main.getWindow().getDecorView().findViewsWithText(icon, main.getString(R.string.settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icon.get(0).performClick();
        Activity settings = AppLauncher.follow(5000);
        assertEquals(SettingActivity.class, settings.getClass());

        // Cancel is answered first and must leave everything as it was. OK is answered second and
        // ends the loop, so the checks after the loop see the effect of OK only.
        for (String answer : new String[]{main.getString(R.string.cancel), main.getString(R.string.ok)}) {
            Ui.tap(settings, settings.getString(R.string.setting_logout));
            Activity confirm = AppLauncher.follow(5000);
            assertEquals(ConfirmActivity.class, confirm.getClass());
            Ui.tap(confirm, answer);
            assertTrue(confirm.isFinishing());
            // Robolectric does not return a finished activity's result by itself, so the confirm
            // screen's result code and data are passed to the settings screen here.
            shadowOf(settings).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
            if (main.getString(R.string.ok).equals(answer)) {
                break;
            }
            // Lets any work started by the cancel result run before checking that the token and
            // the record are still there.
            AppLauncher.idle();
            assertEquals("token-1", PrefsHelper.getInstance().getString("sp_key_login_token"));
            assertEquals(1, records().size());
        }

        assertEquals(LoginActivity.class, AppLauncher.follow(5000).getClass());
        assertEquals("", PrefsHelper.getInstance().getString("sp_key_login_token"));
        assertEquals(0, records().size());
        // Log-out also deletes the chosen book's schedule rows and extra-count rows, not only its
        // learn records.
        assertEquals(0, FreshApp.db(db -> db.studyScheduleDao().findByBookId(1)).size());
        assertEquals(0, FreshApp.db(db -> db.extraCountRecordDao().findByBookId(1)).size());
        assertTrue(settings.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest study-info broadcast, sent after log-out, must carry only the Unavailable
        // status.
        assertEquals("com.cyvofen.watch.STUDY_INFO_CHANGE", sent.get(sent.size() - 1).getAction());
        assertEquals("{\"status\":\"Unavailable\"}", sent.get(sent.size() - 1).getStringExtra("result"));
    }

    private static List<?> records() {
        return FreshApp.db(db -> db.learnRecordDao().findByBookAndScheduleType(1, 1));
    }
}
