/*
 * Checks where launching the app leads from a fresh install: first to the consent screen, then,
 * once consent is stored, to the login screen. A second test stores consent, a token and a book,
 * then launches with deep-link data. It checks that the page parameter picks the screen: the grade
 * picker, a self-test learning session, or the main page for an unknown page name.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.learning.LearningActivity;
import com.cyvofen.watch.biz.simpleActivity.LoginActivity;
import com.cyvofen.watch.biz.simpleActivity.MainPageActivity;
import com.cyvofen.watch.biz.simpleActivity.PermissionActivity;
import com.cyvofen.watch.biz.simpleActivity.SelectGradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshInstall() {
        // Each test starts from a reset install without the SignedIn rule, so no consent and no
        // token are stored.
        FreshApp.reset();
    }

    @Test
    public void freshInstallAsksConsentThenLogin() {
        AppLauncher.start(AppLauncher.launcherIntent(null));
        Activity permission = AppLauncher.follow(5000);
        assertEquals(PermissionActivity.class, permission.getClass());

        // Agreeing stores the consent flag at once and finishes the screen.
        Ui.tap(permission, permission.getString(R.string.permission_agree));
        assertTrue(PrefsHelper.getInstance().getBoolean("permission_granted", false));
        assertTrue(permission.isFinishing());

        // A second launch, now with consent but no token, lands on the login screen.
        AppLauncher.start(AppLauncher.launcherIntent(null));
        assertEquals(LoginActivity.class, AppLauncher.follow(5000).getClass());
    }

    @Test
    public void deepLinksFromOtherAppsRouteOnceTheLaunchSucceeds() {
        SignedIn.consent(true);
        SignedIn.chooseBook(1, "Starter words", 3);

        AppLauncher.start(AppLauncher.launcherIntent(Uri.parse("example://open?page=selectBook")));
        assertEquals(SelectGradeActivity.class, AppLauncher.follow(5000).getClass());
        AppLauncher.start(AppLauncher.launcherIntent(Uri.parse("example://open?page=selfTest")));
        Activity learning = AppLauncher.follow(5000);
        assertEquals(LearningActivity.class, learning.getClass());
        // selfTest starts learning with schedule type 1, the same type that the main page's
        // self-test entry uses.
        assertEquals(1, learning.getIntent().getIntExtra("param_schedule_type", -1));
        AppLauncher.start(AppLauncher.launcherIntent(Uri.parse("example://open?page=unknown")));
        // An unknown page name falls back to the main page instead of failing the launch.
        assertEquals(MainPageActivity.class, AppLauncher.follow(5000).getClass());
    }
}
