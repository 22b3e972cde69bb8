/*
 * Abstract binding for a layout with seven text views, two of which, leftText and rightText, take
 * click listeners. The constructor stores the views it is given, and the subclass implements the
 * two setters and applies the stored listeners when bindings run.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DoubleClickTextBinding extends ViewDataBinding {
  public final TextView leftText;

  public final TextView rightText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  /**
   * The subclass's executeBindings() reads this listener; a null value clears the click listener
   * on rightText.
   */
  protected View.OnClickListener rightListener;

  protected View.OnClickListener leftListener;

  protected DoubleClickTextBinding(Object _bindingComponent, View _root,
      TextView leftText, TextView rightText, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, 0);
    this.leftText = leftText;
    this.rightText = rightText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  public abstract void setRightListener(View.OnClickListener rightListener);

  public abstract void setLeftListener(View.OnClickListener leftListener);
}
