/*
 * Turns stored zpk rows for a book into TopicRecord objects, either one topic at a time or as a
 * batch. Each row's zpkUri goes to AudioPlayHelper.createTopicRecord, and each record it creates
 * is stamped with the row's book id, uri, md5 and version. Failures are logged and become null or
 * an empty map instead of propagating.
 */
package com.cyvofen.watch.manager.topic;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.data.entity.ZpkRecord;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.manager.entity.TopicRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TopicRecordHelper {
  public static TopicRecord loadTopicRecord(Context context, int bookId, int topicId) {
    try {
      // A null row makes the next line throw on record.zpkUri; the catch turns that into a null
      // return.
      ZpkRecord record = StudyDatabase.getInstance(context).zpkRecordDao().findByTopicAndBook(topicId, bookId);
      TopicRecord topicRecord = AudioPlayHelper.createTopicRecord(bookId, record.zpkUri);
      if (topicRecord != null) {
        topicRecord.setZpkInfo(bookId, record.zpkUri, record.zpkMd5, record.zpkVersion);
      } else {
        Logger.error("TopicRecordHelper", "get book topic record failed, zpk name %s", record.zpkUri);
      }
      return topicRecord;
    } catch (Throwable t) {
      Logger.errorWithStack("TopicRecordHelper", "get book topic record failed.", t);
      return null;
    }
  }

  // Records whose topic record cannot be created are skipped; any failure yields an empty map.
  public static Map<Integer, TopicRecord> loadTopicRecords(Context context, int bookId, Collection<Integer> topicIds) {
    try {
      final List<ZpkRecord> records = StudyDatabase.getInstance(context).zpkRecordDao().findByBookAndTopics(bookId, new ArrayList<>(topicIds));
      final Map<Integer, TopicRecord> map = new ArrayMap<>(records.size());
      for (ZpkRecord record : records) {
        final TopicRecord tr = AudioPlayHelper.createTopicRecord(bookId, record.zpkUri);
        if (tr != null) {
          tr.setZpkInfo(bookId, record.zpkUri, record.zpkMd5, record.zpkVersion);
          // Keyed by the created record's topicId rather than the requested id, so a later row
          // yielding the same topicId replaces the earlier entry.
          map.put(tr.topicId, tr);
        }
      }
      return map;
    } catch (Throwable t) {
      Logger.errorWithStack("TopicRecordHelper", "load topic records failed.", t);
      return Collections.emptyMap();
    }
  }
}
