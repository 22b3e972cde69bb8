/*
 * Converts BookItem to and from JSON streams one field at a time, tying each of the five fields to
 * a fixed number. The writer passes that number to factory.a before each value. The reader gets an
 * int from fieldSelector for each entry and switches on it. Both directions must use the same
 * numbers, so changing a number on one side alone breaks round trips. A top-level null writes or
 * reads as a Java null, and entries with an unlisted number do not stop the read loop.
 */
package com.cyvofen.watch.manager;

import com.google.gson.p;
import com.google.gson.stream.JsonToken;

public final class BookItemTypeAdapter extends p implements a.a.a.f {
    private com.google.gson.e gson;
    private a.a.a.d factory;
    private a.a.a.b fieldSelector;

    public BookItemTypeAdapter(com.google.gson.e gson, a.a.a.b fieldSelector, a.a.a.d factory) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(com.google.gson.stream.b writer, Object value) {
        {
            // A null BookItem produces only writer.e(); nothing else is written for it.
            if (value == null) {
                writer.e();
                return;
            }
        }

        final BookItem object = (BookItem)value;
        final a.a.a.d factory = this.factory;

        writer.c();
        // The field numbers are id 1, count 8, name 3, desc 15 and img 6. The read method's switch
        // uses the same values, so any change here needs the matching case changed there.
        factory.a(writer, 1);
        writer.a(Integer.valueOf(object.id));

        factory.a(writer, 8);
        writer.a(Integer.valueOf(object.count));

        if (value != object.name) {
            factory.a(writer, 3);
            writer.b(object.name);
        }

        if (value != object.desc) {
            factory.a(writer, 15);
            writer.b(object.desc);
        }

        if (value != object.img) {
            factory.a(writer, 6);
            writer.b(object.img);
        }

        writer.d();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(com.google.gson.stream.a_2 reader) {
        {
            // When reader.f() yields JsonToken.NULL at the start, reader.o() is called and the
            // whole result is null rather than an empty BookItem.
            if (reader.f() == JsonToken.NULL) {
                reader.o();
                return null;
            }
        }
        BookItem result = new BookItem();

        final a.a.a.b selector = this.fieldSelector;

        reader.c();

        while (reader.e()) {
            // The switch below branches on this number, not on the entry's text, so a new field
            // needs a case with the number that fieldSelector returns for it.
            int field = selector.a(reader);
            boolean read = true;
            {
                // read turns false only when the value token is JsonToken.NULL.
                read &= reader.f() != JsonToken.NULL;
            }

            switch (field) {
                case 1:
                    if (read) {
                        try {
                            // A NumberFormatException from reader.n() is rethrown as Gson's
                            // JsonSyntaxException. A JSON null for id or count leaves the value
                            // that new BookItem() gave it.
                            result.id = reader.n();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new com.google.gson.JsonSyntaxException(e);
                        }
                    }
                    break;

                case 8:
                    if (read) {
                        try {
                            result.count = reader.n();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new com.google.gson.JsonSyntaxException(e);
                        }
                    }
                    break;

                case 3:
                    if (read) {
                        // A boolean token is stored as text, so "name": true reads as "true". Any
                        // other non-null token goes through reader.i(). A JSON null sets the field
                        // to null.
                        result.name = reader.f() != JsonToken.BOOLEAN ? reader.i() : Boolean.toString(reader.j());
                        continue;
                    } else {
                        result.name = null;
                    }
                    break;

                case 15:
                    if (read) {
                        result.desc = reader.f() != JsonToken.BOOLEAN ? reader.i() : Boolean.toString(reader.j());
                        continue;
                    } else {
                        result.desc = null;
                    }
                    break;

                case 6:
                    if (read) {
                        result.img = reader.f() != JsonToken.BOOLEAN ? reader.i() : Boolean.toString(reader.j());
                        continue;
                    } else {
                        result.img = null;
                    }
                    break;

                // Entries with any other number go to reader.o(). The continue skips the
                // reader.k() call below, which only the null branches reach.
                default:
                    reader.o();
                    continue;
            }
            // consume the JSON null of a field that was not read
            reader.k();
        }

        reader.d();

        return result;
    }
}
