/*
 * Holds typed handles to every view of the news screen and the static factories that create or
 * attach a binding for it. The concrete subclass looks the views up and hands them to the
 * protected constructor, which only stores them, so each field keeps the same view for the
 * binding's life. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_news, and both bind overloads end in ViewDataBinding.bind with that id.
 * Overloads without a component argument pass the default component registered with
 * DataBindingUtil.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;

/**
 * Typed references to the views of activity_news: the announcements list, the "read" check box with
 * its label and the Continue button. The layout has no variables.
 */
public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Declared as plain View, so any API beyond View needs a cast by the caller.
   */
  @NonNull
  public final View customLoader;

  @NonNull
  public final ImageView imgCheckboxEnable;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtCheckboxEnable;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * The view parameters follow the field names in alphabetical order, not their order in the
   * layout; a subclass passing them in another order would store views under the wrong fields.
   */
  protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, View customLoader, ImageView imgCheckboxEnable,
      ConstraintLayout layoutMainContainer, RecyclerView newsRecycler, View notificationModalLayout,
      ConstraintLayout rootContainer, TextView txtCheckboxEnable, TextView txtPageTitle) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.customLoader = customLoader;
    this.imgCheckboxEnable = imgCheckboxEnable;
    this.layoutMainContainer = layoutMainContainer;
    this.newsRecycler = newsRecycler;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.txtCheckboxEnable = txtCheckboxEnable;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // binding that matches the layout id.
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_news layout, because the result is cast to this
   * type.
   */
  public static ActivityNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around the existing view tree instead of inflating a new one.
    return (ActivityNewsBinding)bind(component, view, R.layout.activity_news);
  }
}
