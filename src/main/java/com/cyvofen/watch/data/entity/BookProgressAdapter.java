/*
 * Converts BookProgress to and from JSON with Gson's streaming types, naming each field by a
 * numeric index rather than a literal key. The writer passes the index to TagWriter, and the
 * reader gets one back from FieldSelector. Indexes 13, 5, 7, 1 and 3 must stay paired with id,
 * bookId, studyIndex, courseIndex and bookName in both methods, or values land in the wrong field.
 * Keys absent from the input leave the defaults of a new BookProgress: 0 for the numbers and null
 * for bookName.
 */
package com.cyvofen.watch.data.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.adapter.support.AdapterResolver;
import json.adapter.support.FieldSelector;
import json.adapter.support.GeneratedAdapter;
import json.adapter.support.TagWriter;

public final class BookProgressAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;

    private FieldSelector fieldSelector;

    private TagWriter tagWriter;

    public BookProgressAdapter(Gson gson, FieldSelector fieldSelector, TagWriter tagWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.tagWriter = tagWriter;
    }

    @Override
    public final void a(JsonWriter out, Object o) {
        // A null object calls only e() on the writer and writes no fields.
        if (o == null) {
            out.e();
            return;
        }
        BookProgress __ost = (BookProgress) o;
        Gson gson = this.gson;
        TagWriter tagWriter = this.tagWriter;
        out.c();

        // field names are written by their index in the shared name table
        tagWriter.write(out, 13);
        // The long id goes through an adapter resolved from Gson, while the three ints are passed
        // directly as boxed Integers.
        AdapterResolver.resolve(gson, long.class, __ost.id).a(out, __ost.id);

        tagWriter.write(out, 5);
        out.a(Integer.valueOf(__ost.bookId));

        tagWriter.write(out, 7);
        out.a(Integer.valueOf(__ost.studyIndex));

        tagWriter.write(out, 1);
        out.a(Integer.valueOf(__ost.courseIndex));

        // A null bookName leaves its key out; reading then keeps bookName null by default.
        if (__ost.bookName != null) {
            tagWriter.write(out, 3);
            out.b(__ost.bookName);
        }

        out.d();
    }

    @Override
    public final Object a(JsonReader in) {
        // A NULL token for the whole value returns null instead of a BookProgress.
        if (in.f() == JsonToken.NULL) {
            in.o();
            return null;
        }
        BookProgress __ost = new BookProgress();
        Gson gson = this.gson;
        FieldSelector fieldSelector = this.fieldSelector;
        in.c();
        while (in.e()) {
            int __ost_index = fieldSelector.select(in);
            boolean __ost_assigned;

            // Tested before the switch. For an int field a NULL value is consumed with k() and the
            // field keeps its current value. A repeated key overwrites, so the last value wins.
            __ost_assigned = in.f() != JsonToken.NULL;
            switch (__ost_index) {
                case 3:
                    if (__ost_assigned) {
                        // A boolean token is kept as text, so true becomes "true".
                        __ost.bookName = in.f() != JsonToken.BOOLEAN ? in.i() : Boolean.toString(in.j());
                        break;
                    }
                    __ost.bookName = null;
                    in.k();
                    break;
                case 1:
                    if (__ost_assigned) {
                        try {
                            __ost.courseIndex = in.n();
                            break;
                        } catch (NumberFormatException ex) {
                            // A NumberFormatException from n() reaches the caller as a
                            // JsonSyntaxException.
                            throw new JsonSyntaxException(ex);
                        }
                    }
                    in.k();
                    break;
                case 5:
                    if (__ost_assigned) {
                        try {
                            __ost.bookId = in.n();
                            break;
                        } catch (NumberFormatException ex) {
                            throw new JsonSyntaxException(ex);
                        }
                    }
                    in.k();
                    break;
                case 7:
                    if (__ost_assigned) {
                        try {
                            __ost.studyIndex = in.n();
                            break;
                        } catch (NumberFormatException ex) {
                            throw new JsonSyntaxException(ex);
                        }
                    }
                    in.k();
                    break;
                case 13:
                    if (__ost_assigned) {
                        // Read through Gson's Long adapter and unboxed; a NULL token never gets
                        // here because __ost_assigned excludes it.
                        __ost.id = (Long) gson.a(Long.class).a(in);
                        break;
                    }
                    in.k();
                    break;
                default:
                    // Any index without a case calls o(), and the loop goes on with the next key.
                    in.o();
                    break;
            }
        }
        in.d();
        return __ost;
    }
}
