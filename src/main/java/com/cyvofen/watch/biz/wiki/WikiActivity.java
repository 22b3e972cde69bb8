/*
 * Shows one topic passed in the launching intent and lets the user hear its word and sentence
 * audio. start() puts the TopicRecord into the intent as a parcelable extra. onCreate reads it,
 * fills the WikiViewModel's observable fields and live data, and binds the view model to the
 * layout. Its observers turn live data changes into an image load, highlighted sentence text, a
 * one-time toast and a finish, and audio stops whenever the activity pauses.
 */
package com.cyvofen.watch.biz.wiki;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseCompatActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.AudioPlayHelper;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.base.ToastUtils;
import com.cyvofen.watch.base.TypefaceCache;
import com.cyvofen.watch.biz.SentenceUtils;
import com.cyvofen.watch.databinding.WikiBaseBinding;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.squareup.picasso.RequestCreator;

public class WikiActivity extends BaseCompatActivity {

    private static final String TAG = "ScheduleManage";
    public static String topicParamKey = "param_key_topic";

    WikiBaseBinding binding;

    private WikiViewModel viewModel;

    public static final void start(final Activity activity, TopicRecord topicRecord) {
        Logger.info(TAG, "START");

        final Intent intent = new Intent(activity, WikiActivity.class);
        intent.putExtra(topicParamKey, topicRecord);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders ties the view model to this activity, so the same instance and its
        // audio player survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(WikiViewModel.class);

        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(final Void aVoid) {
                finish();
            }
        });

        // LiveData delivers values only once this activity is started, which is after onCreate has
        // assigned binding. That is why these observers can use binding even though the values are
        // set before it.
        viewModel.imageLiveData.observe(this, new Observer<RequestCreator>() {
            @Override
            public void onChanged(RequestCreator creator) {
                if (creator != null) {
                    // When loadImage returns null, the image view keeps whatever it already shows.
                    creator.into(binding.imageView, null);
                }
            }
        });

        viewModel.topicLiveData.observe(this, new Observer<TopicRecord>() {
            @Override
            public void onChanged(final TopicRecord topic) {

                if (topic == null) {
                    return;
                }

                // The text shown is what SentenceUtils.highlight returns for the topic's sentence
                // and word.
                binding.thirdTextView.setText(SentenceUtils.highlight(topic.sentence, topic.word));
            }
        });

        viewModel.toastLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                ToastUtils.show(text, Toast.LENGTH_SHORT);
            }
        });

        Intent intent = getIntent();
        TopicRecord topicRecord = intent.getParcelableExtra(topicParamKey);
        if (topicRecord != null) {
            viewModel.topic = topicRecord;
            viewModel.title.set(viewModel.topic.word);
            viewModel.subtitle.set(viewModel.topic.subtitle);

            viewModel.typeface.set(TypefaceCache.get());
            // Each double space in the content becomes a line break, so "a  b" is shown as "a" and
            // "b" on two lines.
            viewModel.content.set(viewModel.topic.content.replace("  ", "\n"));

            viewModel.topicLiveData.setValue(viewModel.topic);

            viewModel.note.set(viewModel.topic.note);

            //update icon
            viewModel.imageLiveData.setValue(AudioPlayHelper.loadImage(viewModel.topic, viewModel.topic.image));

            // wiki_toast defaults to true and is set to false right after the tip is queued. The
            // tip therefore shows once, until SettingActivity sets the flag back on logout.
            final boolean needToast = PrefsHelper.getInstance().getBoolean("wiki_toast", true);
            if (needToast) {
                viewModel.toastLiveData.postValue(viewModel.getApplication().getString(R.string.wiki_user_voice_tips));
                PrefsHelper.getInstance().putBoolean("wiki_toast", false);
            }
        } else {
            Logger.error(TAG, "ERROR null topicRecord");
            finish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wiki);
        binding.setWikiViewModel(viewModel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the activity leaves the foreground. The player itself is released
        // only in the view model's onCleared.
        viewModel.audioPlayer.stop();
    }
}
