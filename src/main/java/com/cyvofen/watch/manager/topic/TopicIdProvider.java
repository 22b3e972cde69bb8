package com.cyvofen.watch.manager.topic;

import java.util.List;

public interface TopicIdProvider {

  /**
   * At most count topic ids that this cursor has not handed out yet.
   */
  List<Integer> getTopicIds(int count);

  boolean isAvailable();
}
