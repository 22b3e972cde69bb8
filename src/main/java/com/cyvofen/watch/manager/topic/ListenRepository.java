/*
 * Serves the topics of one book one at a time. init sets the cursor and the book. nextTopic loads
 * the current topic on an io thread. advance lets the following call take a fresh id from the
 * cursor. Before a topic is read, a missing zpk_record row is created from a package shipped as an
 * asset. A failure reaches the subscriber as an error Notification inside a successful Single,
 * never as a Single error.
 */
package com.cyvofen.watch.manager.topic;

import android.content.Context;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.dao.ZpkRecordDao;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.ZpkRecord;
import com.cyvofen.watch.manager.entity.TopicRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the topics of one book in the order of a TopicIdProvider cursor.
 * <p>
 * A topic without a zpk_record row gets one from the package shipped as the asset
 * zpk/&lt;topicId&gt;.zpk, copied once to files/zpk/&lt;topicId&gt;.zpk.
 */
public final class ListenRepository {

  private static final String TAG = "ListenRepository";

  private TopicIdProvider cursor;

  private int bookId;

  /**
   * The topic handed out last; nextTopic hands it out again until advance is called.
   */
  private volatile Integer pendingId;

  public final void init(TopicIdProvider cursor, int bookId) {
    this.cursor = cursor;
    this.bookId = bookId;
    // Clearing pendingId makes the first nextTopic after init draw its id from the new cursor.
    this.pendingId = null;
  }

  public final boolean isReady() {
    return cursor != null && cursor.isAvailable();
  }

  /**
   * Loads on the io thread and answers on the main thread. A topic that can't be read comes as an
   * error notification.
   */
  public final Single<Notification<TopicRecord>> nextTopic() {
    return Single.fromCallable(this::loadNext)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Called once the topic has been shown, so the next call moves on to a new one.
   */
  public final void advance() {
    pendingId = null;
  }

  public final void release() {
    cursor = null;
    pendingId = null;
  }

  private Notification<TopicRecord> loadNext() {
    // A kept id is reused. A call made after a failed load, or before advance, loads the same
    // topic again without drawing from the cursor.
    if (pendingId == null) {
      List<Integer> ids = cursor.getTopicIds(1);
      if (ids.isEmpty()) {
        // The end of the book comes back as a value, so the Single itself still succeeds.
        return Notification.createOnError(new NoSuchElementException("no topic left in book " + bookId));
      }
      pendingId = ids.get(0);
    }
    final int topicId = pendingId;
    final Context context = ApplicationHolder.application;
    final ZpkRecordDao dao = StudyDatabase.getInstance(context).zpkRecordDao();
    // Only a topic with no row for this book gets the shipped package. An existing row is used as
    // it is, and whether its file exists is not checked here.
    if (dao.findByTopicAndBook(topicId, bookId) == null) {
      insertAssetPackage(context, dao, topicId);
    }
    TopicRecord topic = TopicRecordHelper.loadTopicRecord(context, bookId, topicId);
    if (topic == null) {
      // pendingId stays set, so the next nextTopic tries this same topic again.
      return Notification.createOnError(new IllegalStateException("no topic " + topicId + " in book " + bookId));
    }
    return Notification.createOnNext(topic);
  }

  private void insertAssetPackage(Context context, ZpkRecordDao dao, int topicId) {
    final String name = "zpk/" + topicId + ".zpk";
    final File file = new File(context.getFilesDir(), name);
    try {
      // A file already on disk is kept, and only the row is written. For example, topic 1001
      // copies the asset zpk/1001.zpk to files/zpk/1001.zpk.
      if (!file.isFile()) {
        copyAsset(context, name, file);
      }
      ZpkRecord record = new ZpkRecord();
      record.topicId = topicId;
      record.bookId = bookId;
      record.zpkUri = file.getAbsolutePath();
      record.zpkSize = file.length();
      record.zpkVersion = 1;
      dao.insert(record);
    } catch (IOException e) {
      // On failure no row is inserted, and loadNext still goes on to loadTopicRecord for the
      // topic.
      Logger.errorWithStack(TAG, "no package " + name, e);
    }
  }

  private static void copyAsset(Context context, String name, File file) throws IOException {
    // On a fresh install files/zpk may not exist yet.
    file.getParentFile().mkdirs();
    try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int n;
      // read returns -1 at the end of the stream, which ends the loop. try-with-resources closes
      // both streams even when a read or a write throws.
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
    }
  }
}
