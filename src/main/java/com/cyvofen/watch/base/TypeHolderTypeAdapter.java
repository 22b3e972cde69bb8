/*
 * Converts JsonAssetLoader objects to and from JSON, writing and reading only their type. Field
 * names are mapped to and from integer indexes by the FieldNameWriter and FieldNameReader passed
 * in, and Type values go through a Type adapter. Reading builds the loader with its no-argument
 * constructor and then sets type from the stream.
 */
package com.cyvofen.watch.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.lang.reflect.Type;

import json.adapter.support.AdapterLookup;
import json.adapter.support.FieldNameReader;
import json.adapter.support.FieldNameWriter;
import json.adapter.support.GeneratedTypeAdapter;

// Gson adapter for JsonAssetLoader; field index 4 holds its type
public final class TypeHolderTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private FieldNameReader fieldSelector;
    private FieldNameWriter fieldWriter;
    private Gson gson;

    public TypeHolderTypeAdapter(Gson gson, FieldNameReader fieldSelector, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.fieldWriter = fieldWriter;
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter writer, Object value) {
        // A null value is handled first and returns early, before the cast.
        if (value == null) {
            writer.e();
            return;
        }

        // Any non-null value that is not a JsonAssetLoader fails here with ClassCastException.
        JsonAssetLoader loader = (JsonAssetLoader) value;

        Gson gson = this.gson;
        FieldNameWriter fieldWriter = this.fieldWriter;

        writer.c();
        if (loader != loader.type) {

            // The name for index 4 goes first, then the value, through the adapter that
            // AdapterLookup returns for Type and the current type.
            fieldWriter.writeFieldName(writer, 4);

            final Type key = loader.type;
            TypeAdapter<Type> type = (TypeAdapter<Type>) AdapterLookup.getTypeAdapter(gson, Type.class, key);
            type.write(writer, key);
        }
        writer.d();
    }

    @Override
    public final Object read(JsonReader reader) {
        if (reader.f() == JsonToken.NULL) {
            reader.o();
            return null;
        }

        JsonAssetLoader ins = new JsonAssetLoader();

        Gson gson = this.gson;
        FieldNameReader fieldSelector = this.fieldSelector;
        reader.c();

        while (reader.e()) {

            // Each loop pass turns the next field name into an index; only 4 affects the loader,
            // and any other index takes the default branch and leaves it unchanged.
            int fieldIndex = fieldSelector.readFieldIndex(reader);
            boolean map = reader.f() != JsonToken.NULL;

            switch (fieldIndex) {
                case 4: {

                    if (map) {
                        // Reading uses Gson's own adapter for Type, whereas write gets its adapter
                        // from AdapterLookup.
                        TypeAdapter<Type> value = gson.getAdapter(Type.class);
                        ins.type = value.read(reader);
                    } else {
                        // An explicit JSON null sets type to null instead of passing it to the
                        // Type adapter.
                        ins.type = null;
                        reader.k();
                    }
                    break;
                }
                default: {
                    reader.o();
                    break;
                }
            }
        }
        reader.d();
        return ins;
    }

}
