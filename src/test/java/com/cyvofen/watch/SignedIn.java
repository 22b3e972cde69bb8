package com.cyvofen.watch;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.standin.StandInServer;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.ScheduleManager$2;
import com.cyvofen.watch.manager.entity.BookInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

/**
 * A fresh install whose user has consented (and, unless told otherwise, holds a login token),
 * with the stand-in server on a free loopback port as the app's host.
 */
public final class SignedIn extends ExternalResource {

    public StandInServer server;
    private final boolean withToken;

    public SignedIn() {
        this(true);
    }

    public SignedIn(boolean withToken) {
        this.withToken = withToken;
    }

    @Override
    protected void before() throws Exception {
        FreshApp.reset();
        server = StandInServer.start(0);
        System.setProperty(RpcRequest.HOST_PROPERTY, server.getUrl());
        PrefsHelper.getInstance().putBoolean("permission_granted", true);
        if (withToken) {
            PrefsHelper.getInstance().putString("sp_key_login_token", "token-1");
        }
    }

    @Override
    protected void after() {
        System.clearProperty(RpcRequest.HOST_PROPERTY);
        server.stop();
    }

    /** Chooses the book as the select-book screen does (its schedules, then current_book_id). */
    public static void chooseBook(int id, String name, int count) {
        BookInfo book = new BookInfo();
        book.id = id;
        book.name = name;
        book.count = count;
        Observable.create(new ScheduleManager$2(ScheduleManager.getInstance(), book)).subscribeOn(Schedulers.io()).blockingLast();
    }
}
