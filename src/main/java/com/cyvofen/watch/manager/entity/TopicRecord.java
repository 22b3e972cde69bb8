/*
 * Holds one word's texts, the paths of its media files and the package row it came from, so it can
 * be sent inside a Parcel. The Parcel constructor must read exactly what writeToParcel writes, in
 * the same order and with the same int or string kinds. Android calls CREATOR to rebuild a single
 * record or an array of records.
 */
package com.cyvofen.watch.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvofen.watch.base.NoProguard;

/**
 * One word of a book as read from its word package. The text fields come from the package's
 * topic.json; wordAudio, sentenceAudio and image hold absolute paths of the unpacked files.
 */
public final class TopicRecord implements Parcelable, NoProguard {
    public int topicId;
    public String word;
    public String meaning;
    public String caption;
    public String sentence;
    public String subtitle;
    public String content;
    public String note;
    public String wordAudio;
    public String sentenceAudio;
    public String image;

    /**
     * These four fields are set through setZpkInfo, not from topic.json.
     */
    public int bookId;
    public String zpkUri;
    public String zpkMd5;
    public int zpkVersion;

    public TopicRecord() {
    }

    /**
     * Attaches the package row the record was read from.
     */
    public final void setZpkInfo(int bookId, String zpkUri, String zpkMd5, int zpkVersion) {
        this.bookId = bookId;
        this.zpkUri = zpkUri;
        this.zpkMd5 = zpkMd5;
        this.zpkVersion = zpkVersion;
    }

    @Override
    public String toString() {
        // Only the id, the word, the book and the package path appear here, so the long texts and
        // the media paths stay out of the string.
        return "TopicRecord{" + topicId + ", " + word + ", book " + bookId + ", " + zpkUri + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record carries only ints and strings and no file descriptors.
        return 0;
    }

    // The constructor below reads the fields back in this order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topicId);
        dest.writeString(word);
        dest.writeString(meaning);
        dest.writeString(caption);
        dest.writeString(sentence);
        dest.writeString(subtitle);
        dest.writeString(content);
        dest.writeString(note);
        dest.writeString(wordAudio);
        dest.writeString(sentenceAudio);
        dest.writeString(image);
        dest.writeInt(bookId);
        dest.writeString(zpkUri);
        dest.writeString(zpkMd5);
        dest.writeInt(zpkVersion);
    }

    /**
     * Other code rebuilds records through CREATOR. A new field must be read here at the same
     * position where writeToParcel writes it.
     */
    TopicRecord(Parcel in) {
        topicId = in.readInt();
        word = in.readString();
        meaning = in.readString();
        caption = in.readString();
        sentence = in.readString();
        subtitle = in.readString();
        content = in.readString();
        note = in.readString();
        wordAudio = in.readString();
        sentenceAudio = in.readString();
        image = in.readString();
        bookId = in.readInt();
        zpkUri = in.readString();
        zpkMd5 = in.readString();
        zpkVersion = in.readInt();
    }

    public static final Creator<TopicRecord> CREATOR = new Creator<TopicRecord>() {
        @Override
        public TopicRecord createFromParcel(Parcel in) {
            return new TopicRecord(in);
        }

        @Override
        public TopicRecord[] newArray(int size) {
            // The slots start as null and Android fills them.
            return new TopicRecord[size];
        }
    };
}
