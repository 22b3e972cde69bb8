/*
 * Holds the self-test screen's state and loads topics. loadNextTopic asks ListenRepository for the
 * next topic as a Single of a Notification, publishes its word and meaning, plays its word audio
 * and advances the loader, while error outcomes post a load-error message and a finish event.
 * submitAnswer removes the current word from topicQuery, saves a record and loads the next topic
 * at once, and checkFinished runs when the save emits and may export study info. topicQuery must
 * be set and topicLoader initialised before the first load. The audio player is stopped and
 * released along with the loader in onCleared.
 */
package com.cyvofen.watch.biz.learning.selftest;

import android.app.Application;
import android.graphics.Typeface;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.StudyInfoExporter;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.cyvofen.watch.manager.strategy.StrategyListener;
import com.cyvofen.watch.manager.topic.ListenRepository;

import io.reactivex.Notification;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.NotificationLite;

public class SelfTestViewModel extends AndroidViewModel {
  
  public TopicRecord currentTopic;
  
  public StrategyListener topicQuery;
  
  public ObservableField<Typeface> fontTypeface = new ObservableField();
  
  public MutableLiveData<String> wordText = new MutableLiveData();
  
  public MutableLiveData<String> meaningText = new MutableLiveData();
  
  MutableLiveData<String> errorText = new MutableLiveData();
  
  SingleLiveEvent<Void> finishEvent = new SingleLiveEvent();
  
  SingleLiveEvent<Void> completeEvent = new SingleLiveEvent();
  
  public MutableLiveData<TopicRecord> topicRecordEvent = new MutableLiveData();
  
  AudioPlayer audioPlayer;
  
  ListenRepository topicLoader = new ListenRepository();
  
  /**
   * Public and cleared by every loadNextTopic call; the fragment's onResume loads a topic when it
   * is true.
   */
  public boolean pendingReload = false;
  
  /**
   * Starts true so submitAnswer ignores answers until the first topic arrives; each load sets it
   * true again.
   */
  private boolean loading = true;
  
  public SelfTestViewModel(Application paramApplication) {
    super(paramApplication);
    this.audioPlayer = new AudioPlayer(getApplication());
  }
  
  public final void loadNextTopic() {
    this.loading = true;
    this.pendingReload = false;
    // A loader that isn't ready ends the test: the fragment starts CompleteActivity on the first
    // event and finishes the host activity on the second.
    if (!this.topicLoader.isReady()) {
      this.completeEvent.call();
      this.finishEvent.call();
      return;
    } 
    // The Disposable from onSubscribe is not kept, so this load cannot be cancelled from the view
    // model.
    this.topicLoader.nextTopic().subscribe(new SingleObserver() {
          @Override
          public final void onSubscribe(Disposable param1Disposable) {}
          
          @Override
          public final void onSuccess(Object param1Object) {
            Notification notification = (Notification)param1Object;
            // The Single can succeed while carrying an error notification; that case gets the same
            // handling as a failed Single.
            if (notification.isOnError()) {
              handleError(notification.getError());
              return;
            } 
            if (notification.isOnNext()) {
              TopicRecord topicRecord = (TopicRecord)notification.getValue();
              Logger.info("SelftestViewModel", "next %s", new Object[] { topicRecord.toString() });
              SelfTestViewModel.this.currentTopic = topicRecord;
              SelfTestViewModel.this.wordText.setValue(topicRecord.word);
              SelfTestViewModel.this.meaningText.setValue(topicRecord.meaning);
              AudioPlayHelper.play(SelfTestViewModel.this.audioPlayer, topicRecord, topicRecord.wordAudio);
              // The loader advances only after the topic has been published and its audio started.
              SelfTestViewModel.this.topicLoader.advance();
              SelfTestViewModel.this.loading = false;
            } else {
              // A notification that is neither a value nor an error is only logged, and loading
              // stays true, so submitAnswer keeps ignoring input.
              Logger.error("SelftestViewModel", "?????? %s", new Object[] { notification.toString() });
            } 
          }
          
          @Override
          public final void onError(Throwable param1Throwable) {
            handleError(param1Throwable);
          }
          
          // Shows the load-error string as a toast, finishes the activity and unblocks loading.
          private void handleError(Throwable param1Throwable) {
            Logger.errorWithStack("SelftestViewModel", "", param1Throwable);
            SelfTestViewModel.this.errorText.setValue(SelfTestViewModel.this.getApplication().getString(R.string.learning_load_error));
            SelfTestViewModel.this.finishEvent.call();
            SelfTestViewModel.this.loading = false;
          }
        });
  }
  
  public final void submitAnswer() {
    TopicRecord topicRecord = this.currentTopic;
    // Blocks answers while a topic is loading or before any topic has arrived.
    if (topicRecord == null || this.loading) {
      Logger.info("SelftestViewModel", "null topic %b", new Object[] { Boolean.valueOf(this.loading) });
      return;
    } 
    this.topicQuery.onWordRemoved(topicRecord.topicId);
    // The save is not awaited: loadNextTopic below runs at once, and checkFinished runs whenever
    // saveRecord emits.
    LearnRecordMgr.getInstance().saveRecord(topicRecord.topicId, 1).doOnNext(saved -> onSubmitted(saved)).subscribe();
    loadNextTopic();
  }
  
  private void onSubmitted(Boolean paramBoolean) {
    checkFinished();
  }
  
  public final void checkFinished() {
    int studyCount = ScheduleManager.getInstance().getStudyCount(1);
    int unfinishedCount = LearnRecordMgr.getInstance().countUnfinished(1);
    int bookCount = LearningMgr.getInstance().getBookCount();
    int recordCount = LearnRecordMgr.getInstance().getRecordCount(1);
    // Exports when the unfinished count is at or below the study count, or when the record count
    // equals the book count. For example, a study count of 20 with 18 unfinished exports, and so
    // do 100 records of a 100-topic book.
    if (unfinishedCount <= studyCount || recordCount == bookCount) {
      StudyInfoExporter.INSTANCE.export(getApplication());
    } 
  }
  
  @Override
  public final void onCleared() {
    super.onCleared();
    Logger.info("SelftestViewModel", "onCleared %d", new Object[] { Integer.valueOf(this.audioPlayer.hashCode()) });
    // Playback is stopped before the loader and the player are released.
    this.audioPlayer.stop();
    this.topicLoader.release();
    this.audioPlayer.release();
  }
}
