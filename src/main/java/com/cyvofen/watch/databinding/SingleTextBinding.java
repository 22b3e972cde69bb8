/*
 * Abstract binding for layouts whose only exposed view is one text view. It observes no fields,
 * and ProtocolContentBindingImpl is one subclass.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  public final TextView contentText;

  protected SingleTextBinding(Object _bindingComponent, View _root, TextView contentText) {
    super(_bindingComponent, _root, 0);
    this.contentText = contentText;
  }
}
