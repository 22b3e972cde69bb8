/*
 * Abstract binding for the schedule management layout. It holds three plain views, header, day and
 * count texts, and the ScheduleManageViewModel that drives them. Subclasses supply
 * setScheduleManage(), and the protected scheduleManage field holds the view model for them to
 * read when binding.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.schedulemanage.ScheduleManageViewModel;

public abstract class ScheduleManageBinding extends ViewDataBinding {
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final TextView headerText;

  public final TextView dayText;

  public final TextView countText;

  /**
   * Null until a view model is set, because the constructor does not assign it.
   */
  protected ScheduleManageViewModel scheduleManage;

  protected ScheduleManageBinding(Object _bindingComponent, View _root,
      View firstView, View secondView, View thirdView, TextView headerText, TextView dayText,
      TextView countText) {
    // 2 observed fields for this layout; the implementation's onFieldChange must handle local field
    // ids 0 and 1.
    super(_bindingComponent, _root, 2);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.headerText = headerText;
    this.dayText = dayText;
    this.countText = countText;
  }

  public abstract void setScheduleManage(ScheduleManageViewModel scheduleManage);
}
