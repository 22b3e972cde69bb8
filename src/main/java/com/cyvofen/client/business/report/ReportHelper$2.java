package com.cyvofen.client.business.report;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.online.bs_stats.ConanService;
import com.google.gson.JsonPrimitive;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public final class ReportHelper$2 implements Consumer {
    @Override
    public final void accept(Object value) throws TException {
        ConanService.Client client = (ConanService.Client) value;
        StatLogRecord record = new StatLogRecord(0, "tag", "wordapp", "count");
        record.getContent().addProperty("count_id", "login_watch-app.wordapp.watch");
        record.getContent().add("is_today_register", new JsonPrimitive(Boolean.FALSE));
        List jsArray = new ArrayList();
        jsArray.add(record.getContentRawJson());
        String jsonText = jsArray.toString();
        String sign = RequestSigner.sign(jsonText);
        String logId = StatLogRecord.getLogId();
        Logger.debug("ReportHelper", "send_submit_text_json_array" + sign + ", " + logId);
        client.submitTextJsonArray(jsonText, sign, logId);
    }
}
