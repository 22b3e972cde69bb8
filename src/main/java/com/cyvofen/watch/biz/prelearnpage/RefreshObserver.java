/*
 * Recomputes the pre-learning page on each study-day check emission. It reads learned, total,
 * planned and unfinished counts from the managers for the view model's schedule type, then writes
 * the two count texts, the action label and the progress.
 */
package com.cyvofen.watch.biz.prelearnpage;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class RefreshObserver implements Observer {

    final PrelearningViewModel viewModel;

    RefreshObserver(PrelearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Kept in the view model so PrelearningActivity can cancel this refresh on its next
        // onResume.
        viewModel.disposable = d;
    }

    @Override
    public final void onNext(Object v) {
        int count = LearnRecordMgr.getInstance().getRecordCount(viewModel.scheduleType.get());
        int total = LearningMgr.getInstance().getBookCount();

        int hearNew = ScheduleManager.getInstance().getStudyCount(viewModel.scheduleType.get());
        int hearReview = ScheduleManager.getInstance().getExtraCount(viewModel.scheduleType.get());
        int pending = LearnRecordMgr.getInstance().countUnfinished(viewModel.scheduleType.get());

        // The required count is planned new plus review words, capped by the unlearned words plus
        // the pending ones; for example, count 30, total 100, new 10, review 5 and pending 3 give
        // min(15, 73) = 15, shown as 3/15 and 30/100.
        int reqCount = Math.min(hearNew + hearReview, total - count + pending);
        viewModel.remainingText.set(pending + "/" + reqCount);
        viewModel.learnedText.set(count + "/" + total);

        // Branch order matters: a finished book shows reset even when count is 0, and the example
        // above falls through to continue because 3 < 15.
        if (total <= count) {
            viewModel.actionText.set(viewModel.getApplication().getString(R.string.prelearning_reset_learning));
        } else if (count == 0) {
            viewModel.actionText.set(viewModel.getApplication().getString(R.string.prelearning_start_learning));
        } else if (pending >= reqCount) {
            viewModel.actionText.set(viewModel.getApplication().getString(R.string.prelearning_want_more));
        } else {
            viewModel.actionText.set(viewModel.getApplication().getString(R.string.prelearning_continue_learning));
        }

        viewModel.progressPermille.set((int) ((count * 1.0 / total) * 1000));
    }

    @Override
    public final void onError(Throwable e) {
        Logger.errorWithStack("PrelearningViewModel", "", e);
    }

    @Override
    public final void onComplete() {
    }

}
