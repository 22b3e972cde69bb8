/*
 * Tests login under Robolectric against the server held by the SignedIn rule. It covers one-tap
 * token login, QR login in which the test decodes the displayed code and scans it as a phone
 * would, a QR screen that keeps polling until the server stops, and one-tap login with the server
 * already stopped. Every test starts from the launcher intent and follows the screens it starts. A
 * success stores the server's token in prefs and opens grade selection. A failure shows
 * login_later and stores nothing.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.simpleActivity.LoginActivity;
import com.cyvofen.watch.biz.simpleActivity.QRCodeActivity;
import com.cyvofen.watch.biz.simpleActivity.SelectGradeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final SignedIn app = new SignedIn(false);


    private Activity loginScreen() {
        // With no token stored, the launcher is expected to reach the login screen within 5
        // seconds.
        AppLauncher.start(AppLauncher.launcherIntent(null));
        Activity login = AppLauncher.follow(5000);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    private static String token() {
        // This reads back as an empty string when no token has been written.
        return PrefsHelper.getInstance().getString("sp_key_login_token");
    }

    @Test
    public void tokenLoginStoresTheTokenAndOpensTheGrades() {
        Activity login = loginScreen();
        Ui.tap(login, login.getString(R.string.login_one_tap));
        assertEquals(SelectGradeActivity.class, AppLauncher.follow(5000).getClass());
        // The stored token is the first one the server issued.
        assertEquals(app.server.issued().get(0), token());
        // The login screen finishes, so back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the QR bitmap's pixels
    public void qrLoginShowsTheCodeAndPollsUntilScanned() throws Exception {
        Activity login = loginScreen();
        Ui.tap(login, login.getString(R.string.login_qr));
        Activity qr = AppLauncher.follow(5000);
        assertEquals(QRCodeActivity.class, qr.getClass());
        ImageView image = qr.findViewById(R.id.img_qrcode);
        // The code is drawn after the screen opens, so the test waits up to 5 seconds for it.
        assertTrue(AppLauncher.idleUntil(() -> image.getDrawable() != null, 5000));

        // The phone reads the code and scans its token.
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row into the array zxing's luminance source
        // reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText(); // the code has no quiet zone
        String prefix = "example://login?token=" + PrefsHelper.getInstance().getString("sp_key_device_uuid") + "-";
        // The expected shape is the prefix with the device uuid, then digits, a dash and 32
        // lowercase hex characters. The text is the assertion message, so a failure shows it.
        assertTrue(text, text.startsWith(prefix) && text.substring(prefix.length()).matches("\\d+-[0-9a-f]{32}"));

        // Everything after '=' is what the phone sends. The server answers with the token it
        // grants for that scan.
        String result = app.server.scan(text.substring(text.indexOf('=') + 1));
        assertEquals(SelectGradeActivity.class, AppLauncher.follow(5000).getClass());
        assertEquals(result, token());
        // Both the QR screen and the login screen beneath it finish.
        assertTrue(qr.isFinishing() && login.isFinishing());
    }

    @Test
    public void pollCode300IsFilteredAnd400EndsTheQrScreen() {
        Activity login = loginScreen();
        Ui.tap(login, login.getString(R.string.login_qr));
        Activity qr = AppLauncher.follow(5000);
        // Not scanned yet: each poll answers 300, which is filtered, so the screen stays.
        assertFalse(AppLauncher.idleUntil(qr::isFinishing, 2500));
        app.server.stop();
        // Once the server is gone the polling fails, and the QR screen closes with login_later.
        assertTrue(AppLauncher.idleUntil(qr::isFinishing, 5000));
        assertEquals(qr.getString(R.string.login_later), ShadowToast.getTextOfLatestToast());
        // No token is written on this path.
        assertEquals("", token());
    }

    @Test
    public void unreachableServerEndsTokenLoginAndWritesNoToken() {
        Activity login = loginScreen();
        app.server.stop();
        // The server is stopped before the tap, so the token request cannot reach it.
        Ui.tap(login, login.getString(R.string.login_one_tap));
        assertTrue(AppLauncher.idleUntil(login::isFinishing, 5000));
        assertEquals(login.getString(R.string.login_later), ShadowToast.getTextOfLatestToast());
        // follow(0) returning null means no further screen was started.
        assertNull(AppLauncher.follow(0));
        assertEquals("", token());
    }
}
