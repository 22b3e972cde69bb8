/*
 * Word-selection strategy that hands out topic-id cursors and reacts to removed or delayed words.
 */
package com.cyvofen.watch.manager.strategy;

import com.cyvofen.watch.manager.topic.TopicIdProvider;

public interface StrategyListener {
  TopicIdProvider createCursor();

  void onWordRemoved(int wordId);
  void onWordDelayed(int wordId);
}
