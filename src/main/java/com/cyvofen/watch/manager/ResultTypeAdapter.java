/*
 * Converts StudyInfoResponse to and from JSON streams using the same numbered-field scheme as
 * BookItemTypeAdapter, with status as number 16 and studyInfo as number 9. The nested BookItem is
 * handed to another adapter in both directions. A top-level null writes or reads as a Java null,
 * and unlisted numbers are passed to reader.o().
 */
package com.cyvofen.watch.manager;

import com.google.gson.p;
import com.google.gson.stream.JsonToken;

public final class ResultTypeAdapter extends p implements a.a.a.f {
    private com.google.gson.e gson;
    private a.a.a.d factory;
    private a.a.a.b fieldSelector;

    public ResultTypeAdapter(com.google.gson.e gson, a.a.a.b fieldSelector, a.a.a.d factory) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(com.google.gson.stream.b writer, Object value) {

        {
            if (value == null) {
                writer.e();
                return;
            }
        }

        final StudyInfoResponse object = (StudyInfoResponse)value;
        final com.google.gson.e gson = this.gson;
        final a.a.a.d factory = this.factory;

        writer.c();
        if (value != object.status) {
            factory.a(writer, 16);
            writer.b(object.status);
        }

        if (value != object.studyInfo) {
            factory.a(writer, 9);
            // The nested object is written by a com.google.gson.p obtained for BookItem.class and
            // the current studyInfo, so its inner fields follow that adapter's rules rather than
            // this one's.
            com.google.gson.p adapter1 = a.a.a.a_2.a(gson, BookItem.class, object.studyInfo);
            adapter1.a(writer, object.studyInfo);
        }

        writer.d();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(com.google.gson.stream.a_2 reader) {
        {
            if (reader.f() == JsonToken.NULL) {
                reader.o();
                return null;
            }
        }
        StudyInfoResponse result = new StudyInfoResponse();

        final com.google.gson.e gson = this.gson;
        final a.a.a.b selector = this.fieldSelector;

        reader.c();

        while (reader.e()) {
            int field = selector.a(reader);
            boolean read = true;
            {
                read &= reader.f() != JsonToken.NULL;
            }

            switch (field) {
                case 16:
                    if (read) {
                        // A boolean token is stored as text, so "status": false reads as "false".
                        // A JSON null sets status to null.
                        result.status = reader.f() != JsonToken.BOOLEAN ? reader.i() : Boolean.toString(reader.j());
                        continue;
                    } else {
                        result.status = null;
                    }
                    break;

                case 9:
                    if (read) {
                        // The nested value is read by the adapter that gson.a returns for
                        // BookItem.class. The continue skips the reader.k() below, which only the
                        // null branches reach.
                        result.studyInfo = (BookItem) gson.a(BookItem.class).a(reader);
                        continue;
                    } else {
                        result.studyInfo = null;
                    }
                    break;

                default:
                    // Entries with any other number go to reader.o(), and the loop moves on
                    // without calling reader.k().
                    reader.o();
                    continue;
            }
            // consume the JSON null of a field that was set to null
            reader.k();
        }

        reader.d();

        return result;
    }
}
