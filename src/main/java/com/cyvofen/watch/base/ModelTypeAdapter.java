/*
 * Gson TypeAdapter that reads JSON into AudioPlayHelper instances by handing the reader and the
 * FieldNameReader to the new instance's readFields. It extends the raw TypeAdapter, so read
 * returns a plain Object and write takes one. The three collaborators come in through the
 * constructor and are kept in fields.
 */
package com.cyvofen.watch.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.adapter.support.FieldNameReader;
import json.adapter.support.FieldNameWriter;
import json.adapter.support.GeneratedTypeAdapter;

public final class ModelTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private FieldNameReader fieldSelector;
    private FieldNameWriter fieldWriter;
    private Gson gson;

    public ModelTypeAdapter(Gson gson, FieldNameReader fieldSelector, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        if (value == null) {
            writer.e();
            return;
        }

        writer.c();
        writer.d();
    }

    @Override
    public Object read(JsonReader reader) {
        // A JSON null is handled before any object is built and yields null.
        if (reader.f() == JsonToken.NULL) {
            reader.o();
            return null;
        }

        // A fresh instance is created on every read; every field value comes from readFields, and
        // the populated object is returned.
        AudioPlayHelper ins = new AudioPlayHelper();

        FieldNameReader fieldSelector = this.fieldSelector;
        ins.readFields(reader, fieldSelector);

        return ins;
    }
}
