/*
 * Abstract binding for a layout with left and right views, a title text and three click listeners:
 * confirm, cancel and more. The views are fixed at construction. The listeners arrive through
 * abstract setters, and the subclass applies them to the views when bindings run.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleClickBinding extends ViewDataBinding {
  public final View leftView;

  public final View rightView;

  public final TextView titleText;

  /**
   * All three listeners are null until set. The subclass applies a null value too, which clears
   * that view's listener.
   */
  protected View.OnClickListener moreClickListener;

  protected View.OnClickListener cancelClickListener;

  protected View.OnClickListener confirmClickListener;

  protected TripleClickBinding(Object _bindingComponent, View _root,
      View leftView, View rightView, TextView titleText) {
    // No observed fields (0), which matches the implementation's onFieldChange always returning
    // false.
    super(_bindingComponent, _root, 0);
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleText = titleText;
  }

  public abstract void setMoreClickListener(View.OnClickListener moreClickListener);

  public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

  public abstract void setConfirmClickListener(View.OnClickListener confirmClickListener);
}
