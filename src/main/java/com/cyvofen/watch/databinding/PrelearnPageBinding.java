/*
 * Abstract binding for the pre-learning page, with an icon, an action button, hint and progress
 * texts and a progress bar, all driven by a PrelearningViewModel. The subclass registers the view
 * model's observable fields and refreshes the matching views when they change.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.prelearnpage.PrelearningViewModel;

public abstract class PrelearnPageBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView actionText;

  public final TextView hintText;

  public final ProgressBar progressBar;

  public final TextView startText;

  public final TextView endText;

  /**
   * Null until setPrelearnPage() is called. While it is null, the subclass shows empty texts and
   * ignores clicks.
   */
  protected PrelearningViewModel prelearnPage;

  protected PrelearnPageBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView actionText, TextView hintText, ProgressBar progressBar,
      TextView startText, TextView endText) {
    // 5 observed fields, matching local field ids 0 to 4 handled in the implementation's onFieldChange(int,
    // Object, int).
    super(_bindingComponent, _root, 5);
    this.iconView = iconView;
    this.actionText = actionText;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.startText = startText;
    this.endText = endText;
  }

  public abstract void setPrelearnPage(PrelearningViewModel prelearnPage);
}
