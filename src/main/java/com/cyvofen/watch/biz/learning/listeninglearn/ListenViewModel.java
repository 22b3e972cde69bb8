/*
 * Runs a listening-practice screen that loads topics one at a time, plays each topic's word audio
 * and then its sentence audio, and moves to the next topic once both finish. The loadStatus value
 * (loading, ready, playing, gap) and the playing flag together decide what togglePlayback does.
 * onStateChanged uses sentenceMode to step from word to sentence to the next load. Audio
 * interruptions pause playback and resume it when they end, and an SOS setting change can also
 * pause it. Results reach the UI through the LiveData fields and events.
 */
package com.cyvofen.watch.biz.learning.listeninglearn;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.database.ContentObserver;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.cyvofen.client.framework.audio.AudioInterruptListener;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.log.LogHelper;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.AudioHelper;
import com.cyvofen.watch.biz.EventLiveData;
import com.cyvofen.watch.manager.BookListRepository;
import com.cyvofen.watch.manager.loader.TopicLoader;
import com.cyvofen.watch.manager.store.TopicRecordStore;
import com.cyvofen.watch.manager.entity.TopicRecord;

import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 示例方法：
 * <ul>
 *     <li>{@link #togglePlayback()}</li>
 * </ul>
 * <p>
 * 示例状态：
 * <ul>
 *     <li>{@link #topicLiveData} 当前的题目</li>
 *     <li>{@link #sentenceLiveData} 当前题目的句子</li>
 *     <li>{@link #typeface}  题库字体</li>
 *     <li>{@link #playing} 是否正在播放</li>
 * </ul>
 * <p>
 * 示例事件：
 * <ul>
 *     <li>{@link #errorMessage} error message</li>
 *     <li>{@link #loadErrorEvent} 加载错误</li>
 * </ul>
 */
public class ListenViewModel extends AndroidViewModel implements AudioPlayer.OnStateChangedListener, AudioInterruptListener {

    public ObservableField<Typeface> typeface = new ObservableField<>();

    MutableLiveData<TopicRecord> topicLiveData = new MutableLiveData<>();

    MutableLiveData<TopicRecord> sentenceLiveData = new MutableLiveData<>();

    MutableLiveData<String> errorMessage = new MutableLiveData<>();

    EventLiveData<Void> loadErrorEvent = new EventLiveData<>();

    EventLiveData<Void> emptyEvent = new EventLiveData<>();

    public MutableLiveData<TopicRecord> topicSelection = new MutableLiveData<>();

    /**
     * Starts true, so the first topic that loads is shown and played at once, because onSuccess
     * checks this flag.
     */
    public ObservableBoolean playing = new ObservableBoolean(true);

    AudioPlayer audioPlayer = new AudioPlayer(getApplication());

    TopicLoader topicLoader = new TopicLoader();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read by updateLearningRecord on the next load: when true, the outgoing topic is marked
     * skipped instead of learned. It is reset to false after every load.
     */
    public boolean isSkipped = false;

    // 当前正加载题目
    private int loadStatus = CONTENT_LOADDING;

    // 当前题目
    public TopicRecord currentTopic;
    /**
     * Flipped in onSubscribe after the timer has already read it, so loads wait 0 ms, then 1500
     * ms, then 0 ms, and so on.
     */
    private int retryDelay = 0;
    /**
     * True while the word audio is the one playing, so its completion plays the sentence. False
     * after that, so the next completion loads a new topic.
     */
    private boolean sentenceMode = true;

    TopicRecordStore recordStore;
    SosObserver sosObserver;

    // 同SOS事件里的pausedBySos 作用相同
    public boolean pausedAutomatically = false;

    public ListenViewModel(@NonNull Application application) {
        super(application);
    }

    final class SosObserver extends ContentObserver {
        private boolean pausedBySos = false;

        public SosObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reads the system setting with a default of 1. Only a value of 0 while playing pauses
            // playback, and nothing in this observer resumes it.
            int isSos = Settings.System.getInt(getApplication().getContentResolver(), "event_sos_end", 1);
            LogHelper.info(TAG, "sos %d", isSos);
            if (playing.get() && isSos == 0) {
                pausedBySos = true;
                togglePlayback();
                LogHelper.info(TAG, "pause by SOS");
            }
        }
    }

    @Override
    public final void onInterrupted(boolean appInfore) {

        LogHelper.info(TAG, "%b, %b, %b", playing.get(), pausedAutomatically, appInfore);
        // Pauses only if playing and records that the pause was automatic. onInterruptEnded then
        // resumes only this kind of pause, not one the user made.
        if (playing.get()) {
            togglePlayback();
            pausedAutomatically = true;
        }
    }

    @Override
    public final void onInterruptEnded() {
        LogHelper.info(TAG, "%b, %b", playing.get(), pausedAutomatically);

        // Both conditions must hold, so a user who paused during the interruption stays paused.
        if (!playing.get() && pausedAutomatically) {
            togglePlayback();
            pausedAutomatically = false;
        }
    }

    private final static int CONTENT_LOADDING	= 1;
    private final static int CONTENT_READY		= 2;	// 内容加载完成
    private final static int CONTENT_PLAYING	= 3;	// 正在播放
    private final static int CONTENT_GAP		= 4;	// 中间未播放状态
    private static final String TAG = "ListenViewModel";

    /**
     * Records the outgoing topic before loading. When the loader has no more topics, it fires both
     * emptyEvent and loadErrorEvent. Otherwise it waits retryDelay ms and asks the loader for the
     * next topic.
     */
    final void loadNextTopic() {
        updateLearningRecord();

        if (!topicLoader.hasNext()) {
            emptyEvent.setValue(null);
            loadErrorEvent.setValue(null);
        } else {
            Single.timer(retryDelay, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<Long, SingleSource<Notification<TopicRecord>>>() {
                        @Override
                        public SingleSource<Notification<TopicRecord>> apply(Long aLong) throws Exception {
                            return topicLoader.loadNext();
                        }
                    })
                    .subscribe(new SingleObserver<Notification<TopicRecord>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // Example: the first call builds a 0 ms timer and sets this to 1500,
                            // so the second call waits 1500 ms and sets it back to 0.
                            retryDelay = (retryDelay == 0) ? 1500 : 0;

                            loadStatus = CONTENT_LOADDING;
                            LogHelper.info(TAG, "loadding STATUS %d", loadStatus);
                        }

                        @Override
                        public void onSuccess(Notification<TopicRecord> t) {
                            loadStatus = CONTENT_READY;
                            LogHelper.info(TAG, "loaded STATUS %d", loadStatus);
                            // The loader reports failures as an error Notification, not through
                            // onError. It is forwarded by hand so the UI gets the error message
                            // and event, even though loadStatus was already set to READY.
                            if (t.isOnError()) {
                                onError(t.getError());
                            }
                            if (t.isOnNext()) {
                                LogHelper.info(TAG, "next %s , status %d", t.toString(), loadStatus);
                                currentTopic = t.getValue();
                                // When paused, the topic is only stored with status READY. A later
                                // togglePlayback then calls showProblem.
                                if (playing.get()) {
                                    showProblem();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogHelper.exception(TAG, "", e);
                            errorMessage.setValue(getApplication().getString(R.string.learning_load_error));
                            loadErrorEvent.setValue(null);
                        }
                    });
        }
    }

    private void updateLearningRecord() {
        if (currentTopic != null) {
            // Learned topics are also reported to the book list repository, while skipped ones are
            // only stored.
            if (isSkipped) {
                recordStore.markSkipped(currentTopic.topicId);
            } else {
                recordStore.markLearned(currentTopic.topicId);
                BookListRepository.getInstance().recordTopic(currentTopic.topicId, 2);
            }
        }
        isSkipped = false;
    }

    /**
     * Needs a non-null currentTopic. It publishes the topic, starts its word audio, tells the
     * loader the topic was shown, and marks the status PLAYING so toggles pause or resume the
     * player.
     */
    private void showProblem() {
        topicLiveData.setValue(currentTopic);

        AudioHelper.playAudio(audioPlayer, currentTopic, currentTopic.wordAudio);
        topicLoader.onTopicShown();

        loadStatus = CONTENT_PLAYING;
        LogHelper.info(TAG, "publishProblem STATUS %d", loadStatus);
    }

    public final void togglePlayback() {
        // Before the first topic arrives, a toggle is ignored and the flag is left unchanged.
        if (null == currentTopic) {
            LogHelper.error(TAG, "null == mCurrent, operate too early");
            return;
        }

        LogHelper.info(TAG, "onOperate %d %b", loadStatus, playing.get());

        // The flag is flipped first, so each case below tests the new state. Example: in READY
        // with playing false, the flag becomes true and the topic is shown. While LOADING only the
        // flag changes, and onSuccess later reads it.
        playing.set(!playing.get());

        switch (loadStatus) {
            case CONTENT_READY:
                if (playing.get()) {
                    showProblem();
                    LogHelper.info(TAG, "publishProblem %d %b", loadStatus, playing.get());
                }
                break;
            case CONTENT_PLAYING:
                if (!playing.get()) {
                    audioPlayer.pause();        // pause
                } else {
                    audioPlayer.resume();
                }
                break;
            // GAP means the word audio finished while paused, so resuming plays the sentence
            // rather than the word again.
            case CONTENT_GAP:
                if (playing.get()) {
                    playSentence();
                }
                break;
            default:
                LogHelper.info(TAG, "doNoting %d %b", loadStatus, playing.get());
        }
    }

    @Override
    public void onCleared() {
        // The SOS observer is unregistered first so it cannot call togglePlayback on a player that
        // is being stopped and released.
        getApplication().getContentResolver().unregisterContentObserver(sosObserver);
        super.onCleared();
        audioPlayer.stop();
        disposables.dispose();
        topicLoader.release();
        audioPlayer.release();
    }

    /**
     * {@link AudioPlayer.OnStateChangedListener}
     */
    @Override
    public final void onStateChanged(AudioPlayer.State state) {
        LogHelper.info(TAG, "%s %b", state.toString(), sentenceMode);

        // Only completion events drive the flow; other player states are just logged.
        if (AudioPlayer.State.Completed.equals(state)) {
            if (sentenceMode) {
                sentenceMode = false;
                if (playing.get()) {
                    playSentence();
                } else {
                    LogHelper.info(TAG, "About to play Sencente %d", loadStatus);
                    // The sentence is held back until togglePlayback resumes from the GAP state.
                    loadStatus = ListenViewModel.CONTENT_GAP;
                }
            } else {
                sentenceMode = true;
                // sentenceMode is reset before loading so the next topic's word audio is treated
                // as the first clip. loadNextTopic records this topic as learned or skipped.
                loadNextTopic();
            }
        }
    }

    private void playSentence() {
        // Set before starting the audio so a toggle during the sentence pauses or resumes the
        // player.
        loadStatus = CONTENT_PLAYING;
        LogHelper.info(TAG, "paly sentence STATUS %d", loadStatus);

        AudioHelper.playAudio(audioPlayer, currentTopic, currentTopic.sentenceAudio);
        sentenceLiveData.setValue(currentTopic);
    }

}
