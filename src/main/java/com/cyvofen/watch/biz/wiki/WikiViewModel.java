/*
 * Holds the display state for one wiki topic and owns the audio player used to play it.
 * WikiActivity sets topic and the observable fields, and the layout binds to those fields and
 * calls the click methods. The player lives from construction until onCleared.
 */
package com.cyvofen.watch.biz.wiki;

import android.app.Application;
import android.graphics.Typeface;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.squareup.picasso.RequestCreator;

public class WikiViewModel extends androidx.lifecycle.AndroidViewModel {

    AudioPlayer audioPlayer;

    public ObservableField<String> title = new ObservableField();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<Typeface> typeface = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();

    public MutableLiveData<TopicRecord> topicLiveData = new MutableLiveData<>();
    public ObservableField<String> note = new ObservableField();

    public MutableLiveData<RequestCreator> imageLiveData = new MutableLiveData<>();

    TopicRecord topic;

    public WikiViewModel(Application application) {
        super(application);

        // The player is created once per view model, so it survives configuration changes along
        // with it.
        audioPlayer = new AudioPlayer(application);
    }

    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    /**
     * WikiActivity must set topic before this is called. It plays the word's audio, while
     * onDetailClick plays the sentence's.
     */
    public final void onTitleClick() {
        AudioPlayHelper.play(audioPlayer, topic, topic.wordAudio);
    }

    public final void onDetailClick() {
        AudioPlayHelper.play(audioPlayer, topic, topic.sentenceAudio);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        //release player
        audioPlayer.release();
    }

}
