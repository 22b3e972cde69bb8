/*
 * Runs the self-test screen by binding a layout to an activity-scoped SelfTestViewModel and
 * reacting to its LiveData. New word and meaning values go into two text views, and once a view
 * already shows text the change cross-fades through TextFadeListener. Error text becomes a long
 * toast, a topic record opens WikiActivity, and the finish and complete events close the host
 * activity or start CompleteActivity. After the observers are registered, onCreateView points the
 * view model's loader at a cursor from the book-state query and asks for the first topic. onResume
 * loads another topic only when the view model has pendingReload set.
 */
package com.cyvofen.watch.biz.learning.selftest;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cyvofen.client.framework.audio.IAudioPlayer;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.base.ToastUtils;
import com.cyvofen.watch.base.TypefaceCache;
import com.cyvofen.watch.biz.simpleActivity.CompleteActivity;
import com.cyvofen.watch.biz.wiki.WikiActivity;
import com.cyvofen.watch.databinding.SelftestBindingBase;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.entity.TopicRecord;
import com.cyvofen.watch.manager.strategy.StrategyListener;
import com.cyvofen.watch.manager.topic.ListenRepository;

public final class SelfTestFragment extends Fragment {

  SelftestBindingBase binding;
  private SelfTestViewModel viewModel;

  public static SelfTestFragment newInstance() {
    return new SelfTestFragment();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_selftest, container, false);
    // The provider is keyed on the activity, so every fragment of that activity gets the same view
    // model, and it outlives this fragment's view.
    this.viewModel = ViewModelProviders.of(getActivity()).get(SelfTestViewModel.class);
    binding.setViewModel(viewModel);
    this.viewModel.meaningText.observe(this, new Observer() {
      @Override
      public final void onChanged(Object param1Object) {
        String str = (String)param1Object;
        // The first value for an empty view is set directly with no animation; only later values
        // fade.
        if (TextUtils.isEmpty(binding.primaryText.getText())) {
          binding.primaryText.setText(str);
          return;
        }
        // The keyframes take alpha from 1 to 0 and back to 1 over 800 ms; the listener swaps the
        // text at fraction 0.5, where alpha is at 0, so the old text fades out and the new one
        // fades in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.primaryText, "alpha", new float[]{ 1.0F, 0.0F, 1.0F }).setDuration(800L);
        animator.addUpdateListener(new TextFadeListener(str, binding.primaryText));
        animator.start();
      }
    });
    this.viewModel.errorText.observe(this, new Observer() {
      @Override
      public final void onChanged(Object param1Object) {
        ToastUtils.show((String)param1Object, Toast.LENGTH_LONG);
      }
    });
    this.viewModel.wordText.observe(this, new Observer() {
      
      @Override
      public final void onChanged(Object param1Object) {
        String str = (String)param1Object;
        if (TextUtils.isEmpty(binding.secondaryText.getText())) {
          binding.secondaryText.setText(str);
          return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.secondaryText, "alpha", new float[]{ 1.0F, 0.0F, 1.0F }).setDuration(800L);
        animator.addUpdateListener(new TextFadeListener(str, binding.secondaryText));
        animator.start();
      }
    });
    this.viewModel.topicRecordEvent.observe(this, new Observer() {
      @Override
      public final void onChanged(Object param1Object) {
        WikiActivity.start(SelfTestFragment.this.getActivity(), (TopicRecord)param1Object);
      }
    });
    this.viewModel.finishEvent.observe(this, new Observer() {
      
      @Override
      public final void onChanged(Object param1Object) {
        // getActivity() returns null once the fragment is detached, so the event is dropped rather
        // than throwing.
        if (SelfTestFragment.this.getActivity() != null) {
          SelfTestFragment.this.getActivity().finish();
        }
      }
    });
    this.viewModel.completeEvent.observe(this, new Observer() {
      
      @Override
      public final void onChanged(Object param1Object) {
        // The activity is captured once so the null check and the start call use the same
        // reference.
        FragmentActivity fragmentActivity = SelfTestFragment.this.getActivity();
        if (fragmentActivity != null) {
          CompleteActivity.start(fragmentActivity);
        }
      }
    });
    // The typeface is pushed into an observable field, so bound views pick it up without a direct
    // setter call here.
    this.viewModel.fontTypeface.set(TypefaceCache.get());
    // topicQuery must be set before the init below, which builds its cursor from it; submitAnswer
    // also relies on it being non-null.
    this.viewModel.topicQuery = LearningMgr.getInstance().getBookState(1);
    SelfTestViewModel selfTestViewModel = this.viewModel;
    StrategyListener strategyListener = selfTestViewModel.topicQuery;
    ListenRepository listenRepository = selfTestViewModel.topicLoader;
    // The loader is initialised before loadNextTopic below, which checks the loader's readiness
    // and fires the complete and finish events when it isn't ready, so this order matters.
    listenRepository.init(strategyListener.createCursor(), ScheduleManager.getInstance().currentBookId);
    // Player errors are only logged with their what and extra codes; playback failure does not
    // stop the test.
    selfTestViewModel.audioPlayer.errorListener = new IAudioPlayer.OnErrorListener() {
      
      @Override
      public final void onError(int param1Int1, int param1Int2) {
        Logger.error("SelftestViewModel", "[what, extra][%d, %d]", Integer.valueOf(param1Int1), Integer.valueOf(param1Int2));
      }
    };
    this.viewModel.loadNextTopic();
    return binding.getRoot();
  }

  @Override
  public final void onResume() {
    super.onResume();
    SelfTestViewModel selfTestViewModel = this.viewModel;
    // loadNextTopic clears this flag, so a resume loads a topic only once per flag being set and
    // otherwise keeps the current one.
    if (selfTestViewModel.pendingReload) {
      selfTestViewModel.loadNextTopic();
    }
  }

  /**
   * Swaps a TextView's text exactly once, when its fade animation passes the halfway point.
   */
  final class TextFadeListener implements ValueAnimator.AnimatorUpdateListener {
    
    final String text;
    
    private TextView target;
    
    /**
     * Each fade creates a new listener, so this starts false per animation and keeps frames after
     * the midpoint from calling setText again.
     */
    boolean shown = false;

    TextFadeListener(String param1String, TextView param1TextView) {
      this.target = param1TextView;
      this.text = param1String;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator param1ValueAnimator) {
      // With 800 ms, the fraction reaches 0.5 at about 400 ms; the first frame at or past that
      // point sets the text.
      if (param1ValueAnimator.getAnimatedFraction() >= 0.5F && !this.shown) {
        this.target.setText(this.text);
        this.shown = true;
      } 
    }
  }
}
