/*
 * Abstract binding for a layout with an image view and a title text. It has no variables and
 * observes no fields, so it passes 0 to the superclass.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  protected QrCodeBinding(Object _bindingComponent, View _root,
      ImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
