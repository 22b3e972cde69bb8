/*
 * Gives each test a freshly reset app, a local server started before the test and stopped after
 * it, and a user who has consented. Tests that do not use the rule can call the same setup steps.
 * The server's URL is put in the system property named by RpcRequest.HOST_PROPERTY, so the app
 * sends its requests to that server.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.standin.StandInServer;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.selectbook.SelectBookViewModel;
import com.cyvofen.watch.manager.entity.BookInfo;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * A fresh install whose user has consented (and, unless told otherwise, holds a login token),
 * with the stand-in server on a free loopback port as the app's host.
 */
public final class SignedIn extends ExternalResource {

    public StandInServer server;
    /**
     * When false, consent is stored but no login token is stored.
     */
    private final boolean withToken;

    public SignedIn() {
        this(true);
    }

    public SignedIn(boolean withToken) {
        this.withToken = withToken;
    }

    @Override
    protected void before() throws Exception {
        // The reset comes first because it clears the stored consent and token that consent() then
        // writes.
        FreshApp.reset();
        // Port 0 lets the system pick a free port, and getUrl reports the port that was chosen.
        server = StandInServer.start(0);
        System.setProperty(RpcRequest.HOST_PROPERTY, server.getUrl());
        consent(withToken);
    }

    @Override
    protected void after() {
        // The host property is cleared before the server stops, so later tests are not pointed at
        // a server that is gone.
        System.clearProperty(RpcRequest.HOST_PROPERTY);
        server.stop();
    }

    /** The user has consented and, with a token, is logged in. */
    public static void consent(boolean withToken) {
        PrefsHelper.getInstance().putBoolean("permission_granted", true);
        if (withToken) {
            PrefsHelper.getInstance().putString("sp_key_login_token", "token-1");
        }
    }

    /** Chooses the book as the select-book screen does, and waits for the study info it then sends. */
    public static void chooseBook(int id, String name, int count) {
        BookInfo book = new BookInfo();
        book.id = id;
        book.name = name;
        book.count = count;
        Application app = RuntimeEnvironment.getApplication();
        // Broadcasts are counted before the choice, so the wait below looks for a new broadcast
        // even when earlier steps already sent some.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // selectBook finishes asynchronously, so returning from this call does not mean the book
        // is stored yet.
        new SelectBookViewModel(app).selectBook(book);
        assertTrue("book " + id + " chosen", AppLauncher.idleUntil(() -> shadowOf(app).getBroadcastIntents().size() > sent, 5000));
    }
}
