/*
 * Holds one statistics log entry whose payload is a Gson JsonObject, seeded at construction with
 * the log time, product and action. Callers add fields to content and read them back through the
 * typed get*Extra methods. getLogId builds ids on its own, independent of any record.
 */
package com.cyvofen.client.business.report;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StatLogRecord {
    /**
     * The formatter and the Random are static and shared across threads, so getLogId is
     * synchronized on the class and SimpleDateFormat's mutable state is never used by two threads
     * at once.
     */
    private static final SimpleDateFormat LOGID_FMT = new SimpleDateFormat("MMddHHmmssSSS", Locale.US);
    private static final Random LOGID_RND = new Random();

    private int id;
    private int level;
    private String tag;
    private String product;
    private String action;
    private long timestamp;
    private JsonObject content;

    /**
     * Leaves content null, so setContent or setContentRawJson must run before getContentRawJson or
     * any extra getter.
     */
    StatLogRecord() {
    }

    public StatLogRecord(int level, String tag, String product, String action) {
        this.level = level;
        this.tag = tag;
        this.product = product;
        this.action = action;
        this.timestamp = System.currentTimeMillis();
        this.content = new JsonObject();
        this.content.add("log_time", new JsonPrimitive(this.timestamp));
        this.content.addProperty("product", product);
        this.content.addProperty("action", action);
    }

    /**
     * Copies only level, tag, product and action, so the copy gets a new timestamp and fresh
     * content, and its id stays 0.
     */
    public StatLogRecord(StatLogRecord other) {
        this(other.level, other.tag, other.product, other.action);
    }

    @Override
    public String toString() {
        return "StatLogRecord{" +
                "id=" + id +
                ", level=" + level +
                ", product='" + product + '\'' +
                ", action='" + action + '\'' +
                ", timestamp=" + timestamp +
                ", tag='" + tag + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * The result is "a", then 13 time digits, then the random draw zero-padded to five digits, 19
     * characters in all; a draw of 42 ends in 00042.
     */
    public static synchronized String getLogId() {
        return String.format("a%s%05d", LOGID_FMT.format(new Date(System.currentTimeMillis())),
                LOGID_RND.nextInt(100000));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Changing timestamp does not touch the log_time already stored in content.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }

    public String getContentRawJson() {
        return content.toString();
    }

    public void setContentRawJson(String json) {
        // Throws when the text is not a JSON object, and content then keeps its old value because
        // the assignment never runs.
        this.content = JsonParser.parseReader(new StringReader(json)).getAsJsonObject();
    }

    /**
     * Only a missing key gives the default; a present value that Gson cannot convert, such as
     * non-numeric text read by getIntExtra, makes the getAs call throw.
     */
    public boolean getBooleanExtra(String name, boolean defBoolean) {
        JsonElement element = this.content.get(name);
        if (element == null) return defBoolean;
        return element.getAsBoolean();
    }

    public int getIntExtra(String name, int defInt) {
        JsonElement element = this.content.get(name);
        if (element == null) return defInt;
        return element.getAsInt();
    }

    public long getLongExtra(String name, long defLong) {
        JsonElement element = this.content.get(name);
        if (element == null) return defLong;
        return element.getAsLong();
    }

    public double getDoubleExtra(String name, double defDouble) {
        JsonElement element = this.content.get(name);
        if (element == null) return defDouble;
        return element.getAsDouble();
    }

    public String getStringExtra(String name, String defStr) {
        JsonElement element = this.content.get(name);
        if (element == null) return defStr;
        return element.getAsString();
    }
}
