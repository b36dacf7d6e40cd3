/*
 * Gives typed access to the views of the activity_alarm_video layout and to an AlarmVideoViewModel
 * bound to it. Every static inflate and bind method ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_alarm_video, which produces the concrete subclass. That subclass's
 * constructor then fills all view fields once through the protected constructor. The model is kept
 * in mViewModel, and pushing it to the views is left to the subclass through setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.viewmodels.AlarmVideoViewModel;

@SuppressWarnings("unused")
public abstract class ActivityAlarmVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurView;

  @NonNull
  public final TextView connectingWarning;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final EntranceItem entranceItem;

  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final Guideline glVerticalRight;

  @NonNull
  public final Guideline glVerticalVideo;

  @NonNull
  public final ImageView imgAudioAlarm;

  @NonNull
  public final ImageView imgBtAlarm;

  @NonNull
  public final ImageView imgCloseCall;

  @NonNull
  public final ImageView imgMicAlarm;

  @NonNull
  public final ImageView imgOpenAudioAlarm;

  @NonNull
  public final ImageView imgQualityAlarm;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  /**
   * Held only as a plain View, so code that needs a more specific type has to cast it.
   */
  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final TextView txtSenderName;

  /**
   * Being a TextureView, its content goes into a SurfaceTexture that takes part in normal view
   * transforms and alpha like any other view.
   */
  @NonNull
  public final TextureView videoSurface;

  @Bindable
  protected AlarmVideoViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass can watch at once; the subclass
   * in this document passes 3, one slot each for the sender name, place name and
   * connecting-warning fields. The view arguments come in the same order as the fields and are
   * stored as given, without checks.
   */
  protected ActivityAlarmVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurView, TextView connectingWarning, ConstraintLayout constraintHeader,
      EntranceItem entranceItem, Guideline glVerticalMiddle, Guideline glVerticalRight,
      Guideline glVerticalVideo, ImageView imgAudioAlarm, ImageView imgBtAlarm,
      ImageView imgCloseCall, ImageView imgMicAlarm, ImageView imgOpenAudioAlarm,
      ImageView imgQualityAlarm, ConstraintLayout layoutMainContainer,
      ConstraintLayout layoutScrollContainer, ConstraintLayout layoutVideoContainer,
      View notificationModalLayout, ConstraintLayout rootContainer,
      CustomLockableNestedScrollView scrollView, TextView txtPlaceName, TextView txtSenderName,
      TextureView videoSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.connectingWarning = connectingWarning;
    this.constraintHeader = constraintHeader;
    this.entranceItem = entranceItem;
    this.glVerticalMiddle = glVerticalMiddle;
    this.glVerticalRight = glVerticalRight;
    this.glVerticalVideo = glVerticalVideo;
    this.imgAudioAlarm = imgAudioAlarm;
    this.imgBtAlarm = imgBtAlarm;
    this.imgCloseCall = imgCloseCall;
    this.imgMicAlarm = imgMicAlarm;
    this.imgOpenAudioAlarm = imgOpenAudioAlarm;
    this.imgQualityAlarm = imgQualityAlarm;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.layoutVideoContainer = layoutVideoContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.txtPlaceName = txtPlaceName;
    this.txtSenderName = txtSenderName;
    this.videoSurface = videoSurface;
  }

  @NonNull
  public static ActivityAlarmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. If root is non-null and attachToRoot is
    // false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the object returned is the binding that
    // inflateInternal builds for this layout id.
    return ViewDataBinding.<ActivityAlarmVideoBinding>inflateInternal(inflater, R.layout.activity_alarm_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmVideoBinding>inflateInternal(inflater, R.layout.activity_alarm_video, null, false, component);
  }

  public static ActivityAlarmVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an inflated activity_alarm_video layout,
    // because bind picks the binding class from that layout id.
    return (ActivityAlarmVideoBinding)bind(component, view, R.layout.activity_alarm_video);
  }

  @Nullable
  public AlarmVideoViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind, so the views read
   * the new model on the next pass.
   */
  public abstract void setViewModel(@Nullable AlarmVideoViewModel viewModel);
}
