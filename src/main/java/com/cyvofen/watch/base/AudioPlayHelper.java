/*
 * Turns a word package into a TopicRecord and hands audio and image requests to the player and
 * Picasso. createTopicRecord unpacks the package on first use, reads topic.json with Gson, and
 * replaces each file name with the absolute path of the unpacked file after checking that the file
 * exists. Later calls find topic.json in place and skip the unpack, so the folder acts as a cache.
 */
package com.cyvofen.watch.base;

import android.text.TextUtils;

import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads word packages and plays their audio.
 * <p>
 * A word package (.zpk) is a zip file holding topic.json (the TopicRecord's text fields and the
 * names of its wordAudio, sentenceAudio and image files) and those files, all at the top level.
 * It is unpacked once into the folder "&lt;package file name&gt;.d" beside it.
 */
public final class AudioPlayHelper {

    private static final String TAG = "AudioPlayHelper";
    private static final String TOPIC_JSON = "topic.json";

    /**
     * zpkUri is an absolute path or a file: URI. Returns null when the package can't be read or a
     * file it names is missing; the file fields of the result hold absolute paths.
     */
    public static TopicRecord createTopicRecord(int bookId, String zpkUri) {
        try {
            File zpk = zpkUri.startsWith("file:") ? new File(URI.create(zpkUri)) : new File(zpkUri);
            // For example, words.zpk unpacks into words.zpk.d in the same folder.
            File dir = new File(zpk.getParentFile(), zpk.getName() + ".d");
            File json = new File(dir, TOPIC_JSON);
            if (!json.isFile()) {
                unpack(zpk, dir);
            }
            TopicRecord topic;
            // Read as UTF-8 whatever the platform default.
            try (Reader reader = new InputStreamReader(new FileInputStream(json), "UTF-8")) {
                topic = new Gson().fromJson(reader, TopicRecord.class);
            }
            // A topic.json that Gson reads as null ends here in a NullPointerException, which the
            // catch turns into a null result.
            topic.wordAudio = resolve(dir, topic.wordAudio);
            topic.sentenceAudio = resolve(dir, topic.sentenceAudio);
            topic.image = resolve(dir, topic.image);
            return topic;
        } catch (Exception e) {
            Logger.errorWithStack(TAG, "book " + bookId + " zpk " + zpkUri, e);
            return null;
        }
    }

    /**
     * Absolute path of a file the package names, null when it names none.
     */
    private static String resolve(File dir, String name) throws FileNotFoundException {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Only the last name segment is used, matching how unpack() flattened the entries, so
        // "audio/w1.mp3" resolves to dir/w1.mp3.
        File file = new File(dir, new File(name).getName());
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.getAbsolutePath();
    }

    /**
     * Unpacks into a temporary folder first, so an interrupted unpack leaves no topic.json behind.
     * Entries are written flat under their last name segment.
     */
    private static void unpack(File zpk, File dir) throws IOException {
        File tmp = new File(dir.getPath() + ".tmp");
        // Both folders are cleared first, so leftovers of an earlier failed unpack don't mix in
        // and the rename target doesn't exist.
        clear(tmp);
        clear(dir);
        if (!tmp.mkdirs()) {
            throw new IOException("mkdirs " + tmp);
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zpk))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = new File(entry.getName()).getName();
                // Entries sharing a last segment overwrite one another, and the later entry wins.
                if (entry.isDirectory() || name.isEmpty()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(tmp, name))) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        // topic.json appears in dir only through this rename, which is why its presence means a
        // complete unpack.
        if (!tmp.renameTo(dir)) {
            throw new IOException("rename " + tmp);
        }
    }

    private static void clear(File dir) {
        // Deletes one level of files, enough for the flat layout unpack() writes; listFiles
        // returns null when the folder doesn't exist.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /**
     * Plays one of the topic's audio files; a file that can't be played ends as Completed after
     * the player's error report.
     */
    public static void play(AudioPlayer player, TopicRecord topic, String path) {
        Logger.info(TAG, "play %d %s", topic.topicId, path);
        player.play(path);
    }

    /**
     * Picasso request for the topic's image file, null when the topic has none.
     */
    public static RequestCreator loadImage(TopicRecord topic, String image) {
        if (TextUtils.isEmpty(image)) {
            Logger.info(TAG, "no image %d", topic.topicId);
            return null;
        }
        // PicassoUtil.init must have run, or get() returns null.
        return PicassoUtil.get().load(new File(image));
    }
}
