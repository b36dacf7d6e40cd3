/*
 * Exposes typed references to the alarm activity layout's views and to the bound AlarmViewModel,
 * and provides static factories that inflate R.layout.activity_alarm or bind a view already
 * inflated from it. The constructor takes every view in a fixed parameter order and stores each in
 * a final field. A subclass supplies setViewModel and writes mViewModel. The inflate overloads
 * without a component argument delegate to the deprecated ones, passing the default component.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.AlarmViewModel;

public abstract class ActivityAlarmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurView;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ConstraintLayout constraintInternalAlarmFooter;

  @NonNull
  public final View customLoader;

  @NonNull
  public final Guideline glVerticalRight;

  @NonNull
  public final Guideline glVerticalVideo;

  @NonNull
  public final ImageView imgAlarm;

  @NonNull
  public final ImageView imgAlarmAudio;

  @NonNull
  public final ImageView imgAlarmBt;

  @NonNull
  public final ImageView imgAlarmMic;

  @NonNull
  public final ImageView imgCloseCall;

  @NonNull
  public final ImageView imgQualityAlarm;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtAlarmPlaceName;

  @NonNull
  public final TextView txtAlarmSubtitle;

  @NonNull
  public final TextView txtAlarmTimer;

  @NonNull
  public final TextView txtAlarmTitle;

  /**
   * Null until setViewModel is called on the subclass; getViewModel returns whatever was stored
   * last.
   */
  @Bindable
  protected AlarmViewModel mViewModel;

  /**
   * The argument order must match the order in which the subclass passes the mapped views.
   * Swapping two arguments of the same type, such as two ImageViews, would still compile but would
   * store the wrong views.
   */
  protected ActivityAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurView, ConstraintLayout constraintHeader,
      ConstraintLayout constraintInternalAlarmFooter, View customLoader, Guideline glVerticalRight,
      Guideline glVerticalVideo, ImageView imgAlarm, ImageView imgAlarmAudio, ImageView imgAlarmBt,
      ImageView imgAlarmMic, ImageView imgCloseCall, ImageView imgQualityAlarm,
      ConstraintLayout layoutMainContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, TextView txtAlarmPlaceName, TextView txtAlarmSubtitle,
      TextView txtAlarmTimer, TextView txtAlarmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.constraintHeader = constraintHeader;
    this.constraintInternalAlarmFooter = constraintInternalAlarmFooter;
    this.customLoader = customLoader;
    this.glVerticalRight = glVerticalRight;
    this.glVerticalVideo = glVerticalVideo;
    this.imgAlarm = imgAlarm;
    this.imgAlarmAudio = imgAlarmAudio;
    this.imgAlarmBt = imgAlarmBt;
    this.imgAlarmMic = imgAlarmMic;
    this.imgCloseCall = imgCloseCall;
    this.imgQualityAlarm = imgQualityAlarm;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.txtAlarmPlaceName = txtAlarmPlaceName;
    this.txtAlarmSubtitle = txtAlarmSubtitle;
    this.txtAlarmTimer = txtAlarmTimer;
    this.txtAlarmTitle = txtAlarmTitle;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AlarmViewModel viewModel);

  @Nullable
  public AlarmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot true the view is added to root at once; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument of inflateInternal is inferred from the return type, with no explicit
    // witness.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the binding's root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_alarm, null, false, component);
  }

  /**
   * For a view that is already inflated; the view must come from activity_alarm.
   */
  public static ActivityAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the library creates, and the result is cast to this type.
    return (ActivityAlarmBinding)bind(component, view, R.layout.activity_alarm);
  }
}
