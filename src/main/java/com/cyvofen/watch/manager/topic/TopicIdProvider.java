package com.cyvofen.watch.manager.topic;

import java.util.List;

public interface TopicIdProvider {

  /**
   * Topic ids that belong to the book identified by bookId.
   */
  List<Integer> getTopicIds(int bookId);

  boolean isAvailable();
}
