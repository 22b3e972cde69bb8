/*
 * Runs a listen session. It fetches topics from ListenRepository, plays each topic's word audio
 * and then its sentence audio, and sends topics, answers, errors and finish events to the fragment
 * through LiveData. status tracks loading, loaded, playing or sentence pending, and wordPhase
 * tells which clip is playing. The player's Completed callback moves on to the sentence or to the
 * next topic. playing holds the play/pause intent; togglePlayback flips it and acts on the current
 * status, and focus loss and the SOS setting pause through the same method.
 */
package com.cyvofen.watch.biz.learning.listen;

import android.app.Application;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.client.framework.audio.AudioFocusListener;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.audio.IAudioPlayer;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.cyvofen.watch.manager.strategy.StrategyListener;
import com.cyvofen.watch.manager.topic.ListenRepository;

import io.reactivex.functions.Function;
import io.reactivex.Notification;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class ListenViewModel extends androidx.lifecycle.AndroidViewModel implements IAudioPlayer.StateListener, AudioFocusListener {

    private static final String LOGTAG = "ListenViewModel";

    // 播放状态
    private static final int LOADING = 1;
    private static final int LOADED = 2;
    private static final int PLAYING = 3;
    private static final int SENTENCE_PENDING = 4;

    // 外部可见的
    public ObservableField<Typeface> typeface = new ObservableField<>();
    MutableLiveData<TopicRecord> topicLiveData = new MutableLiveData<>();
    MutableLiveData<TopicRecord> answerLiveData = new MutableLiveData<>();
    MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    SingleLiveEvent<Void> completeEvent = new SingleLiveEvent<>();
    public MutableLiveData<TopicRecord> wikiLiveData = new MutableLiveData<>();

    public TopicRecord currentRecord;

    /**
     * Starts true, so the first loaded topic plays without a tap.
     */
    public ObservableBoolean playing = new ObservableBoolean(true);

    SosObserver sosObserver;
    AudioPlayer audioPlayer = new AudioPlayer(getApplication());
    StrategyListener favoriteStore;
    ListenRepository repository = new ListenRepository();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // 内部状态
    public boolean favorite = false;
    private int status = LOADING;
    /**
     * Delay before the next fetch; it alternates between 0 and 1500 ms, as traced in onSubscribe.
     */
    private int loadDelay = 0;
    private boolean wordPhase = true;

    /**
     * Set when focus loss paused playback, so onFocusGained resumes only what focus loss paused.
     * onPause clears it.
     */
    public boolean pausedByFocusLoss = false;

    public ListenViewModel(Application app) {
        super(app);
    }

    final class SosObserver extends ContentObserver {

        private boolean pausedBySos = false;

        public SosObserver() {
            // A handler on the main looper makes onChange, and therefore togglePlayback, run on
            // the main thread.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // A missing setting reads as 1. Only a value of 0 while playing causes a pause.
            final int end = Settings.System.getInt(getApplication().getContentResolver(), "event_sos_end", 1);
            Logger.info(LOGTAG, "sos %d", end);
            if (playing.get() && end == 0) {
                pausedBySos = true;
                togglePlayback();
                Logger.info(LOGTAG, "pause by SOS");
            }
        }
    }

    void loadTopic() {
        // The previous topic's favourite state is committed first, including when the session is
        // about to end.
        commitFavorite();
        if (!repository.isReady()) {
            // 课程结束
            completeEvent.call();
            // Finish follows completeEvent, so the fragment starts CompleteActivity before the
            // activity closes.
            finishEvent.call();
            return;
        }

        // The delay is read here, before onSubscribe toggles it.
        Single.timer(loadDelay, TimeUnit.MILLISECONDS)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return repository.nextTopic();
                    }
                })
                .subscribe(new io.reactivex.SingleObserver() {

                    private void handleError(Throwable throwable) {
                        Logger.errorWithStack(LOGTAG, "", throwable);
                        errorLiveData.setValue(getApplication().getString(R.string.learning_load_error));
                        finishEvent.call();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                        // Example: the first load waits 0 ms and sets 1500, the next waits 1500 ms
                        // and sets 0, and so on.
                        loadDelay = loadDelay == 0 ? 1500 : 0;
                        status = LOADING;
                        Logger.info(LOGTAG, "loadding STATUS %d", status);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The repository yields a Notification. An error goes to handleError, a
                        // value becomes the current record, and a completion does neither, leaving
                        // status at LOADED.
                        Notification notification = (Notification) result;
                        status = LOADED;
                        Logger.info(LOGTAG, "loaded STATUS %d", status);
                        if (notification.isOnError()) {
                            handleError(notification.getError());
                        }

                        if (notification.isOnNext()) {
                            Logger.info(LOGTAG, "next %s , status %d", notification.toString(), status);
                            currentRecord = (TopicRecord) notification.getValue();
                            // If paused, the record waits in LOADED until togglePlayback plays it.
                            if (playing.get()) playWord();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });
    }

    private void commitFavorite() {
        if (currentRecord != null) {
            // A kept topic is reported as delayed. Otherwise it is removed from the store, and
            // saveRecord is called with the topic id and 2 without waiting for its result.
            if (favorite) {
                favoriteStore.onWordDelayed(currentRecord.topicId);
            } else {
                favoriteStore.onWordRemoved(currentRecord.topicId);
                LearnRecordMgr.getInstance().saveRecord(currentRecord.topicId, 2).subscribe();
            }
        }

        favorite = false;
    }

    private void playWord() {
        topicLiveData.setValue(currentRecord);
        AudioPlayHelper.play(audioPlayer, currentRecord, currentRecord.wordAudio);
        // The repository moves past this topic as soon as its word starts playing.
        repository.advance();
        status = PLAYING;
        Logger.info(LOGTAG, "publishProblem STATUS %d", status);
    }


    private void playSentence() {
        status = PLAYING;
        Logger.info(LOGTAG, "paly sentence STATUS %d", status);
        AudioPlayHelper.play(audioPlayer, currentRecord, currentRecord.sentenceAudio);
        // The answer is published after the sentence audio starts, so the fragment fades the
        // sentence in alongside the audio.
        answerLiveData.setValue(currentRecord);
    }

    public final void togglePlayback() {
        // Before the first record arrives, a tap is ignored and playing is not flipped.
        if (null == currentRecord) {
            Logger.error(LOGTAG, "null == mCurrent, operate too early");
            return;
        }

        Logger.info(LOGTAG, "onOperate %d %b", status, playing.get());
        // The flag is flipped before the switch, so each case reads the new intent. Example: in
        // LOADED with playing false, a tap sets it to true and plays the word.
        playing.set(!playing.get());

        switch (status) {
            case LOADED: {
                if (playing.get()) {
                    playWord();
                    Logger.info(LOGTAG, "publishProblem %d %b", status, playing.get());
                }
                break;
            }
            case PLAYING: {
                // 播放过程中
                if (!playing.get()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.resume();
                }
                break;
            }
            case SENTENCE_PENDING: {
                if (playing.get()) {
                    playSentence();
                    return;
                }
                break;
            }
            // LOADING is the remaining status; only the flag changes here, and onSuccess reads it
            // when the topic arrives.
            default: {
                Logger.info(LOGTAG, "doNoting %d %b", status, playing.get());
            }
        }
    }

    @Override
    public void onCleared() {
        // Unregisters the last SOS observer the fragment registered.
        getApplication().getContentResolver().unregisterContentObserver(sosObserver);
        super.onCleared();

        // stop
        audioPlayer.stop();
        // drop all
        disposables.dispose();

        // Pending loads were disposed above, so no timer or fetch callback reaches the repository
        // or player after release.
        repository.release();
        audioPlayer.release();
    }

    @Override
    public void onStateChanged(IAudioPlayer.State state) {
        Logger.info(LOGTAG, "%s %b", state.toString(), wordPhase);

        // Only completion matters. With wordPhase true the word clip has just ended; otherwise the
        // sentence clip has.
        if (IAudioPlayer.State.Completed.equals(state)) {
            if (wordPhase) {
                wordPhase = false;
                if (playing.get()) playSentence();
                else {
                    Logger.info(LOGTAG, "About to play Sencente %d", status);
                    // Playback was paused during the word, so the sentence waits until
                    // togglePlayback sees SENTENCE_PENDING.
                    status = SENTENCE_PENDING;
                }
            } else {
                wordPhase = true;
                // After the sentence, the cycle restarts with the next topic, and loadTopic also
                // commits the favourite choice.
                loadTopic();
            }
        }
    }

    @Override
    public void onFocusGained() {
        Logger.info(LOGTAG, "%b, %b", playing.get(), pausedByFocusLoss);
        // Resumes only when playback is paused and the pause came from focus loss.
        if (!playing.get() && pausedByFocusLoss) {
            togglePlayback();
            pausedByFocusLoss = false;
        }
    }

    @Override
    public void onFocusLost(boolean transientLoss) {
        Logger.info(LOGTAG, "%b, %b, %b", playing.get(), pausedByFocusLoss, transientLoss);
        // Transient and permanent loss are handled alike; only the playing flag decides.
        if (playing.get()) {
            // togglePlayback does not touch pausedByFocusLoss, so it is set here to let
            // onFocusGained resume playback.
            togglePlayback();
            pausedByFocusLoss = true;
        }
    }
}
