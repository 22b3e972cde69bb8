/*
 * Shows the listen page: first the word and its caption, then the example sentence, driven by
 * LiveData from the activity-scoped ListenViewModel. onCreateView wires the observers, registers
 * the SOS content observer, sets up the view model's repository and audio listeners, and then asks
 * it to load a topic. Switching between word and sentence uses 400 ms alpha fades. AnimatorTracker
 * holds every running fade so that a new update can cancel them, and AnimatorChain starts the next
 * fade only when the previous one ends without being cancelled.
 */
package com.cyvofen.watch.biz.learning.listen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ToastUtils;
import com.cyvofen.watch.base.TypefaceCache;
import com.cyvofen.watch.biz.SentenceUtils;
import com.cyvofen.watch.biz.simpleActivity.CompleteActivity;
import com.cyvofen.watch.biz.wiki.WikiActivity;
import com.cyvofen.watch.databinding.LearningBaseBinding;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.entity.TopicRecord;

import java.util.ArrayList;
import java.util.List;

public final class ListenFragment extends Fragment{

    LearningBaseBinding binding;
    private ListenViewModel viewModel;

    public static ListenFragment newInstance() {
        return new ListenFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listen, container, false);
        // Scoped to the activity, so the same view model, with its player, repository and state,
        // is reused when this view is recreated.
        ListenViewModel vm = ViewModelProviders.of(getActivity()).get(ListenViewModel.class);
        this.viewModel = vm;
//        binding需要viewModel的初始化
        binding.setLearningViewModel(vm);

        // Observers are bound to the fragment's lifecycle, so they stop receiving updates once it
        // is destroyed.
        vm.topicLiveData.observe(this, (s)->{
            final TopicRecord record = (TopicRecord) s;
            if (record == null) return;

            // Empty word text means no topic has been shown in this view yet, so the first topic
            // appears at once without fading.
            final boolean firstLoad = TextUtils.isEmpty(binding.autofitTextView.getText());
            if (firstLoad) {
                binding.autofitTextView.setText(record.word);
                binding.firstTextView.setText(record.caption);
            } else {
                // Cancelling first stops an unfinished fade from an earlier update from
                // overwriting the alphas set below. Chains attached to the cancelled fades then
                // start nothing.
                animators.cancelAll();
                binding.autofitTextView.setAlpha(0);
                binding.firstTextView.setAlpha(0);

                ObjectAnimator firstFadeIn = ObjectAnimator.ofFloat(binding.firstTextView, "alpha", 0, 1).setDuration(400);
                firstFadeIn.addListener(animators);
                ObjectAnimator autofitFadeIn = ObjectAnimator.ofFloat(binding.autofitTextView, "alpha", 0, 1).setDuration(400);
                autofitFadeIn.addListener(animators);
                ObjectAnimator thirdFadeOut = ObjectAnimator.ofFloat(binding.thirdTextView, "alpha", 1, 0).setDuration(400);
                thirdFadeOut.addListener(animators);
                // Sequence: the sentence fades out over 400 ms, then the caption and word fade in
                // together over the next 400 ms. The texts below change at once, while those views
                // are still at alpha 0, so the swap is not seen.
                thirdFadeOut.addListener(new AnimatorChain(firstFadeIn, autofitFadeIn));
                thirdFadeOut.start();

                binding.firstTextView.setText(record.caption);
                binding.autofitTextView.setText(record.word);
            }
        });

        vm.answerLiveData.observe(this, (s)->{
            final TopicRecord record = (TopicRecord) s;
            if (record == null) return;

            animators.cancelAll();
            binding.thirdTextView.setAlpha(0);
            // The sentence is set while hidden, with the word highlighted by SentenceUtils.
            binding.thirdTextView.setText(SentenceUtils.highlight(record.sentence, record.word));

            ObjectAnimator firstFadeOut = ObjectAnimator.ofFloat(binding.firstTextView, "alpha", 1, 0).setDuration(400);
            firstFadeOut.addListener(animators);
            ObjectAnimator autofitFadeOut = ObjectAnimator.ofFloat(binding.autofitTextView, "alpha", 1, 0).setDuration(400);
            autofitFadeOut.addListener(animators);
            ObjectAnimator thirdFadeIn = ObjectAnimator.ofFloat(binding.thirdTextView, "alpha", 0, 1).setDuration(400);
            thirdFadeIn.addListener(animators);
            // Word and caption fade out in parallel. The sentence fades in only after the
            // caption's fade-out ends, so the two texts are never visible together.
            firstFadeOut.addListener(new AnimatorChain(thirdFadeIn));

            firstFadeOut.start();
            autofitFadeOut.start();
        });

        vm.errorLiveData.observe(this, (s)-> {
            ToastUtils.show((String) s, Toast.LENGTH_LONG);
        });

        vm.wikiLiveData.observe(this, (s)->{
            final TopicRecord record = (TopicRecord) s;
            WikiActivity.start(getActivity(), record);
        });

        // finishEvent and completeEvent are SingleLiveEvents, so each call is acted on once and is
        // not replayed to a view created later.
        vm.finishEvent.observe(this, (s)->{
            if (getActivity() != null){
                getActivity().finish();
            }
        });

        vm.completeEvent.observe(this, (s)->{
            FragmentActivity activity = getActivity();
            if (activity != null) CompleteActivity.start(activity);
        });

        // Registered each time the view is created, replacing the one an earlier view registered.
        // ListenViewModel.onCleared() unregisters the last one.
        if (vm.sosObserver != null) vm.getApplication().getContentResolver().unregisterContentObserver(vm.sosObserver);
        // SosObserver is an inner class of the view model, so it reads and toggles that view
        // model's playing state.
        vm.sosObserver = vm.new SosObserver();
        // Watches the system setting event_sos_end, including descendant uris.
        vm.getApplication().getContentResolver().registerContentObserver(Settings.System.getUriFor("event_sos_end"), true, vm.sosObserver);

        vm.typeface.set(TypefaceCache.get());
        // The store must be set before loadTopic, because loading commits the previous topic's
        // favourite state to it once a record exists, as when the view is recreated.
        vm.favoriteStore = LearningMgr.getInstance().getBookState(2);
        // The repository is initialised from the store's cursor and the current book id before any
        // topic is requested.
        vm.repository.init(vm.favoriteStore.createCursor(), ScheduleManager.getInstance().currentBookId);
        vm.audioPlayer.errorListener = ((what, extra) -> {
            Logger.error("ListenViewModel", "[what, extra][%d, %d]", what, extra);
        });
        // The view model receives the player's state changes, which drive the word, then sentence,
        // then next-topic sequence, and it also receives audio focus changes.
        vm.audioPlayer.stateListener = vm;
        vm.audioPlayer.focusListener = vm;

        // This runs on every view creation, so a recreated view also requests a new topic.
        vm.loadTopic();
        // The sentence view starts hidden and is shown only by the answer observer's fade-in.
        binding.thirdTextView.setAlpha(0);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and clears pausedByFocusLoss, so a later focus gain does not resume it.
        if (viewModel.playing.get()) {
            Logger.info("ListenViewModel", "onPause stop");
            // Flips playing to false, and pauses the player if a clip is in progress.
            viewModel.togglePlayback();
            viewModel.pausedByFocusLoss = false;
        }
    }

    // 记录正在运行的动画，以便统一取消
    final class AnimatorTracker implements Animator.AnimatorListener {

        private List<Animator> animators = new ArrayList<>();

        @Override
        public void onAnimationStart(Animator animation) {
            // Added on start so cancelAll can reach it. Fades still waiting in a chain are not
            // listed until they start.
            animators.add(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animators.remove(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animators.remove(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        public void cancelAll() {
            // Iterates over a copy because cancel() triggers onAnimationCancel and onAnimationEnd,
            // which remove entries from the list during the loop.
            for (Animator a : new ArrayList<>(animators)) {
                a.cancel();
            }
        }
    }

    AnimatorTracker animators = new AnimatorTracker();

    /**
     * Starts the given animators when the watched one ends. A cancelled animator also reports its
     * end, so the chain remembers the cancel and starts nothing.
     */
    final class AnimatorChain implements Animator.AnimatorListener {

        private Animator[] animators;
        /**
         * Set once and never reset, so a new chain is created for every fade sequence.
         */
        private boolean cancelled;

        AnimatorChain(Animator... animators) {
            this.animators = animators;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cancelled) return;
            for (Animator a : animators) {
                a.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
