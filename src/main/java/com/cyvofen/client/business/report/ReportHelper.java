/*
 * Rx building blocks for one login stat report. ClientFunction maps an RpcRequest to a new stats
 * client, SubmitLoginConsumer sends one signed record through it, and ReportObserver logs the
 * result and disposes the subscription when it ends.
 */
package com.cyvofen.client.business.report;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.online.bs_stats.ConanService;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * The steps of the login stat report that the main page sends to the stats service: make the
 * client, submit the record, log the outcome.
 */
public final class ReportHelper {
    public static final class ClientFunction implements Function {
        @Override
        public final Object apply(Object request) throws IllegalAccessException, InstantiationException, TTransportException {
            // createClient() makes a new client and transport each time rather than the one
            // getClient() caches.
            return ((RpcRequest) request).createClient();
        }
    }

    public static final class SubmitLoginConsumer implements Consumer {
        @Override
        public final void accept(Object value) throws TException {
            ConanService.Client client = (ConanService.Client) value;
            StatLogRecord record = new StatLogRecord(0, "tag", "wordapp", "count");
            record.getContent().addProperty("count_id", "login_watch-app.wordapp.watch");
            record.getContent().add("is_today_register", new JsonPrimitive(Boolean.FALSE));
            List jsArray = new ArrayList();
            // The list holds one element, so its toString puts the record's raw JSON inside square
            // brackets, a one-element JSON array.
            jsArray.add(record.getContentRawJson());
            String jsonText = jsArray.toString();
            // The signature covers the exact text that is sent, so the two must change together.
            String sign = RequestSigner.sign(jsonText);
            String logId = StatLogRecord.getLogId();
            Logger.debug("ReportHelper", "send_submit_text_json_array" + sign + ", " + logId);
            // A TException thrown here leaves accept and reaches the observer through Rx as an
            // error.
            client.submitTextJsonArray(jsonText, sign, logId);
        }
    }

    public static final class ReportObserver implements Observer {
        private Disposable disposable;

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Rx calls onSubscribe before any other method, so the disposable is set by the time
            // onError or onComplete runs.
            this.disposable = disposable;
        }

        @Override
        public final void onError(Throwable e) {
            this.disposable.dispose();
        }

        @Override
        public final void onComplete() {
            this.disposable.dispose();
        }

        @Override
        public final void onNext(Object value) {
            Logger.info("REPORT", "REPORT");
        }
    }
}
