package com.cyvofen.watch.biz.wiki;

import android.app.Application;
import android.graphics.Typeface;

import androidx.databinding.ObservableField;
import androidx.lifecycle.o;

import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.squareup.picasso.u;

/**
 * Holds the fields the wiki layout binds to. The audio player lives as long as this view model.
 */
public class WikiViewModel extends androidx.lifecycle.a_2 {

    AudioPlayer audioPlayer;

    public ObservableField<String> title = new ObservableField();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<Typeface> typeface = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();

    public o<TopicRecord> topicLiveData = new o();
    public ObservableField<String> note = new ObservableField();

    public o<u> audioLiveData = new o<u>();

    TopicRecord topic;

    public WikiViewModel(Application application) {
        super(application);

        audioPlayer = new AudioPlayer(application);
    }

    public o<String> toastLiveData = new o<>();

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    /**
     * WikiActivity assigns topic before the layout is bound. If topic is still null, this throws
     * NullPointerException.
     */
    public final void playWordAudio() {
        AudioPlayHelper.playAudio(audioPlayer, topic, topic.wordAudio);
    }

    public final void playSentenceAudio() {
        AudioPlayHelper.playAudio(audioPlayer, topic, topic.sentenceAudio);
    }

    @Override
    public final void a() {
        super.a();
        //release player
        audioPlayer.release();
    }

}
