/*
 * Holds non-null references to the views of the activity_incoming_video_call layout, among them a
 * TextureView, a RecyclerView and an EntranceItem, plus a bindable IncomingVideoCallMainViewModel.
 * It is an abstract ViewDataBinding whose subclass supplies the view-model setter. Instances come
 * either from the inflate overloads, which inflate the layout, or from bind, which wraps a view
 * already inflated from it. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that do the work. The view
 * references are fixed at construction, and the view model stays null until the setter runs.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel;

/**
 * Each view field is final and assigned once in the constructor, so the binding keeps pointing at
 * the views of the tree it was created for.
 */
public abstract class ActivityIncomingVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activationsRecycler;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final LinearLayout callButtonsLayout;

  /**
   * Typed as plain View, like notificationModalLayout, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View customLoader;

  @NonNull
  public final EntranceItem entranceItem;

  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final Guideline glVerticalRight;

  @NonNull
  public final Guideline glVerticalVideo;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgBt;

  @NonNull
  public final ImageView imgCloseCall;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRefuseCall;

  @NonNull
  public final ImageView imgStartCall;

  @NonNull
  public final TextView labelConnecting;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextView txtCameraName;

  @NonNull
  public final TextView txtCameraPlace;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final ImageView videoQualityIcon;

  /**
   * A TextureView renders into a SurfaceTexture that becomes usable only after the view is
   * attached. This field only holds the reference and does nothing to prepare it.
   */
  @NonNull
  public final TextureView videoSurface;

  @Bindable
  protected IncomingVideoCallMainViewModel mIncomingVideoCallViewModel;

  /**
   * The view arguments come in the same alphabetical order as the fields. A subclass must keep
   * that order because many neighbours share ImageView or ConstraintLayout and would not fail a
   * cast if swapped.
   */
  protected ActivityIncomingVideoCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activationsRecycler, ImageView blurView,
      LinearLayout callButtonsLayout, View customLoader, EntranceItem entranceItem,
      Guideline glVerticalMiddle, Guideline glVerticalRight, Guideline glVerticalVideo,
      ImageView imgAudio, ImageView imgBt, ImageView imgCloseCall, ImageView imgMic,
      ImageView imgPlay, ImageView imgRefuseCall, ImageView imgStartCall, TextView labelConnecting,
      ConstraintLayout layoutMainContainer, ConstraintLayout layoutScrollContainer,
      ConstraintLayout layoutVideoContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, CustomLockableNestedScrollView scrollView,
      TextView txtCameraName, TextView txtCameraPlace, TextView txtPageSubtitle,
      ImageView videoQualityIcon, TextureView videoSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activationsRecycler = activationsRecycler;
    this.blurView = blurView;
    this.callButtonsLayout = callButtonsLayout;
    this.customLoader = customLoader;
    this.entranceItem = entranceItem;
    this.glVerticalMiddle = glVerticalMiddle;
    this.glVerticalRight = glVerticalRight;
    this.glVerticalVideo = glVerticalVideo;
    this.imgAudio = imgAudio;
    this.imgBt = imgBt;
    this.imgCloseCall = imgCloseCall;
    this.imgMic = imgMic;
    this.imgPlay = imgPlay;
    this.imgRefuseCall = imgRefuseCall;
    this.imgStartCall = imgStartCall;
    this.labelConnecting = labelConnecting;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.layoutVideoContainer = layoutVideoContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.txtCameraName = txtCameraName;
    this.txtCameraPlace = txtCameraPlace;
    this.txtPageSubtitle = txtPageSubtitle;
    this.videoQualityIcon = videoQualityIcon;
    this.videoSurface = videoSurface;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_incoming_video_call and returns the binding
    // attached to that tree, typed by the explicit type argument.
    return ViewDataBinding.<ActivityIncomingVideoCallBinding>inflateInternal(inflater, R.layout.activity_incoming_video_call, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomingVideoCallBinding>inflateInternal(inflater, R.layout.activity_incoming_video_call, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_incoming_video_call instead of inflating a new
   * tree.
   */
  public static ActivityIncomingVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  public static ActivityIncomingVideoCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type. It expects view to be the root of this
    // layout.
    return (ActivityIncomingVideoCallBinding)bind(component, view, R.layout.activity_incoming_video_call);
  }

  /**
   * Implemented by the subclass. Use it rather than writing the field so the change is applied to
   * the views.
   */
  public abstract void setIncomingVideoCallViewModel(
      @Nullable IncomingVideoCallMainViewModel incomingVideoCallViewModel);

  /**
   * Returns the last view model set, or null if none has been supplied.
   */
  @Nullable
  public IncomingVideoCallMainViewModel getIncomingVideoCallViewModel() {
    return mIncomingVideoCallViewModel;
  }
}
