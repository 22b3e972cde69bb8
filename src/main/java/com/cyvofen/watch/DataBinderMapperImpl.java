/*
 * Turns an inflated layout into its data binding object. layoutIds maps each of nineteen layout
 * resource ids to a case number from 1 to 19. getDataBinder looks the id up, checks that the root
 * view carries the matching "layout/<name>_0" tag and constructs the binding class for that case.
 * Layouts that are not registered yield null, and collectDependencies adds the data binding
 * library's base adapters mapper as a dependency.
 */
package com.cyvofen.watch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.databinding.FrameBinding;
import com.cyvofen.watch.databinding.ImageButtonBinding;
import com.cyvofen.watch.databinding.DialogBindingImpl;
import com.cyvofen.watch.databinding.DoubleClickTextBindingImpl;
import com.cyvofen.watch.databinding.ItemFrameBinding;
import com.cyvofen.watch.databinding.ItemTextBinding;
import com.cyvofen.watch.databinding.ListenBinding;
import com.cyvofen.watch.databinding.LoginBinding;
import com.cyvofen.watch.databinding.PrelearnPageBindingImpl;
import com.cyvofen.watch.databinding.ProtocolContentBindingImpl;
import com.cyvofen.watch.databinding.QrCodeBindingImpl;
import com.cyvofen.watch.databinding.ScheduleManageBindingImpl;
import com.cyvofen.watch.databinding.SelectBookBindingImpl;
import com.cyvofen.watch.databinding.SelectCategoryBindingImpl;
import com.cyvofen.watch.databinding.SelftestBinding;
import com.cyvofen.watch.databinding.SettingBinding;
import com.cyvofen.watch.databinding.ThreeButtonBinding;
import com.cyvofen.watch.databinding.TripleClickBindingImpl;
import com.cyvofen.watch.databinding.WikiBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Initial capacity 19 matches the nineteen entries put below. Keys are R.layout ids and values
   * are the switch cases in getDataBinder; the order of the puts does not matter.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    layoutIds.put(R.layout.activity_complete, 1);
    layoutIds.put(R.layout.activity_confirm, 2);
    layoutIds.put(R.layout.activity_learning, 3);
    layoutIds.put(R.layout.activity_login, 4);
    layoutIds.put(R.layout.activity_mainpage, 5);
    layoutIds.put(R.layout.activity_permission, 6);
    layoutIds.put(R.layout.activity_prelearning, 7);
    layoutIds.put(R.layout.activity_protocol, 8);
    layoutIds.put(R.layout.activity_qrcode, 9);
    layoutIds.put(R.layout.activity_schedulemanage, 10);
    layoutIds.put(R.layout.activity_select_book, 11);
    layoutIds.put(R.layout.activity_select_category, 12);
    layoutIds.put(R.layout.activity_select_grade, 13);
    layoutIds.put(R.layout.activity_setting, 14);
    layoutIds.put(R.layout.activity_wiki, 15);
    layoutIds.put(R.layout.fragment_listen, 16);
    layoutIds.put(R.layout.fragment_selftest, 17);
    layoutIds.put(R.layout.select_book_item, 18);
    layoutIds.put(R.layout.select_category_item, 19);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so 0 means "not a layout of this mapper" and
    // the method falls through to null; every registered value is 1 or more.
    int id = layoutIds.get(layoutId);
    if (id > 0) {
      Object tag = view.getTag();
      // A registered layout inflated without its binding tag on the root cannot be matched to a
      // binding, so it fails here rather than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (id) {
        // Each case accepts only the one exact tag for its layout and otherwise throws
        // IllegalArgumentException naming the received tag. Class names do not follow layout names
        // here: activity_complete builds ImageButtonBinding, activity_confirm builds
        // ThreeButtonBinding and activity_learning builds FrameBinding.
        case  1: {
          if ("layout/activity_complete_0".equals(tag)) {
            return new ImageButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_confirm_0".equals(tag)) {
            return new ThreeButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_learning_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_mainpage builds TripleClickBindingImpl and activity_permission builds
        // DoubleClickTextBindingImpl.
        case  5: {
          if ("layout/activity_mainpage_0".equals(tag)) {
            return new TripleClickBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mainpage is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new DoubleClickTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        // Cases 7 to 12 build Impl classes in order: PrelearnPageBindingImpl,
        // ProtocolContentBindingImpl, QrCodeBindingImpl, ScheduleManageBindingImpl,
        // SelectBookBindingImpl and SelectCategoryBindingImpl.
        case  7: {
          if ("layout/activity_prelearning_0".equals(tag)) {
            return new PrelearnPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_prelearning is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ProtocolContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new QrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_schedulemanage_0".equals(tag)) {
            return new ScheduleManageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedulemanage is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_select_book_0".equals(tag)) {
            return new SelectBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_book is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_select_category_0".equals(tag)) {
            return new SelectCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
        }
        // activity_select_grade builds DialogBindingImpl.
        case  13: {
          if ("layout/activity_select_grade_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_grade is invalid. Received: " + tag);
        }
        // Example: a view inflated from R.layout.activity_setting gives id 14. With root tag
        // "layout/activity_setting_0" the result is a new SettingBinding, while a tag such as
        // "layout/activity_wiki_0" throws.
        case  14: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_wiki builds WikiBinding, whose constructor maps eight view slots from this
        // root.
        case  15: {
          if ("layout/activity_wiki_0".equals(tag)) {
            return new WikiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wiki is invalid. Received: " + tag);
        }
        // The two fragment layouts map to ListenBinding and SelftestBinding.
        case  16: {
          if ("layout/fragment_listen_0".equals(tag)) {
            return new ListenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_selftest_0".equals(tag)) {
            return new SelftestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selftest is invalid. Received: " + tag);
        }
        // The list item layouts select_book_item and select_category_item build ItemTextBinding
        // and ItemFrameBinding.
        case  18: {
          if ("layout/select_book_item_0".equals(tag)) {
            return new ItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_book_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/select_category_item_0".equals(tag)) {
            return new ItemFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_category_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since every registered case returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. It returns null in every case, but for a
   * registered layout it first requires the first view to carry a tag and throws otherwise.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if (id > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {  
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The returned list holds exactly one mapper, the library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
