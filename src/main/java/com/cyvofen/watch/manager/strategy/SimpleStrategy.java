/*
 * Chooses which word ids to study from a candidate list, skipping words that already have review
 * records, and serves them through Session cursors. Each session reads the shared selectedWords
 * list directly and keeps its own set of ids it has already returned. Removing or delaying a word
 * drops it from that set in every session still referenced. A delayed word is moved to the end of
 * the list, so it can be served again.
 */
package com.cyvofen.watch.manager.strategy;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.entity.ReviewRecord;
import com.cyvofen.watch.manager.topic.TopicIdProvider;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public final class SimpleStrategy implements StrategyListener {

  List<Integer> selectedWords = new LinkedList<>();

  private int remainingCount;

  private List<WeakReference<Session>> listeners = new LinkedList<>();

  //选词策略的刷新接口
  public final void refill(List<Integer> words, List<ReviewRecord> reviewRecords, int newCount, int reviewCount) {
    // Records with dayIndex 0 count against the quota: newCount 3, reviewCount 2 and two such
    // records leave room for 3 words.
    remainingCount = newCount + reviewCount;
    Set<Integer> remove = new HashSet<>();
    if (reviewRecords != null) {
      for (ReviewRecord record : reviewRecords) {
        remove.add(record.wordIndex);
        if (record.dayIndex == 0) {
          remainingCount -- ;
        }
      }
    }
    Logger.info(TAG, "today learn %d", newCount + reviewCount - remainingCount);
    // Stops once selectedWords reaches the quota, counting any entries already in the list.
    for (int i = 0; i < words.size() && selectedWords.size() < remainingCount; i++) {
      if (!remove.contains(words.get(i))) {
        selectedWords.add(words.get(i));
      }
    }
    remainingCount = selectedWords.size();
    Logger.info(TAG, "[%d, %s]", remainingCount, new Gson().toJson(selectedWords));
  }

  private static final String TAG = "SimpleStrategy";

  @Override
  public final TopicIdProvider createCursor() {
    Session c = new Session();
    listeners.add(new WeakReference<>(c));
    return c;
  }

  @Override
  public final void onWordRemoved(int wordId) {
    removeFromSessions(wordId);
    selectedWords.remove((Integer) wordId);
    Logger.info(TAG, "%d", wordId);
  }

  @Override
  public final void onWordDelayed(int wordId) {
    removeFromSessions(wordId);
    selectedWords.remove((Integer) wordId);
    selectedWords.add(wordId);
    Logger.info(TAG, "%d", wordId);
  }

  // Forgets the word in every session that is still alive.
  private void removeFromSessions(int wordId) {
    listeners.stream().map(
        WeakReference::get
    ).filter(
        Objects::nonNull
    ).forEach(
        cursor -> removeFromSession(wordId, cursor)
    );
  }

  private static void removeFromSession(int wordId, Session cursor) {
    cursor.served.remove(wordId);
  }

  final class Session implements TopicIdProvider {

    Set<Integer> served = new HashSet<>();

    @Override
    public final List<Integer> getTopicIds(int n) {
      // Takes the first n ids and drops those already served, so it can return fewer than n: with
      // [5, 7, 9], served {5} and n 2, it returns [7].
      List<Integer> ret = selectedWords.subList(0, Math.min(n, selectedWords.size())).stream().filter(
          this::isUnserved).collect(Collectors.toList());
      served.addAll(ret);
      return ret;
    }

    private boolean isUnserved(Integer wordId) {
      return !served.contains(wordId);
    }

    @Override
    public final boolean isAvailable() {
      // True while any word is selected, even if this session has already served all of them.
      return !selectedWords.isEmpty();
    }
  }
}
