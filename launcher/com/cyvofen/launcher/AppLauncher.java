/*
 * Runs the app under Robolectric as a watch launcher would and reports the screen it settles on.
 * launch() builds the start intent, start() turns an intent into a created and resumed activity,
 * and follow() keeps taking the next intent the app started until none comes within the wait.
 * idle() and idleUntil() drive the main looper between steps, so posted work and background
 * results land. At the end, texts() walks the front screen's view tree.
 */
package com.cyvofen.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.watch.biz.loading.LoadingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a watch's launcher does, with Robolectric as the host: LoadingActivity
 * from a MAIN/LAUNCHER intent (or a VIEW intent with -Dlaunch.uri=...), then each screen the app
 * starts, and prints the screen in front with its visible texts. The host's part and no more.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Runs the test through JUnitCore so RobolectricTestRunner provides the Android environment.
     * Each failure's trace is printed, and the exit code is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        String uri = System.getProperty("launch.uri");
        Activity screen = start(launcherIntent(uri == null ? null : Uri.parse(uri)));
        // Each pass waits up to 3000 ms for another started activity, so the loop ends on the
        // first screen that starts nothing in that time.
        for (Activity next = follow(3000); next != null; next = follow(3000)) {
            screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }

    /**
     * The intent a launcher sends; with a URI, the VIEW intent of a deep link as another app sends
     * it, naming no class.
     */
    public static Intent launcherIntent(Uri uri) {
        if (uri != null) {
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        // setClass gives this intent a component, so start() builds LoadingActivity directly; the
        // VIEW intent has none and goes through the package manager.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
    }

    /**
     * Creates, starts and resumes the activity the intent names, or the one the package manager
     * resolves it to, and lets the app run.
     */
    public static Activity start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved == null) {
                throw new ActivityNotFoundException("No activity found to handle " + intent);
            }
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            // The component is written back so the activity's getIntent() names it.
            intent.setComponent(component);
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and making it
            // visible; idle() then runs the work those steps posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the next screen the app asked for within the time given, or returns null. */
    public static Activity follow(long timeoutMillis) {
        Intent[] next = new Intent[1];
        // A lambda can't assign a local, so the one-element array carries the intent out.
        // getNextStartedActivity removes what it returns, so each started intent is followed once
        // and later ones wait for later calls.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0] == null ? null : start(next[0]);
    }

    /** Runs the main looper, while the app's background threads post to it, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The looper runs and the condition is checked before the deadline is, so the condition is
        // tested at least once even with a zero timeout.
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep gives background threads time to post to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag the sleep cleared and gives up as on a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree. Depth-first recursion, parent before
        // children, gives the layout order, and buttons and edit texts count as TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
