/*
 * Gives typed, non-null references to the four views of the fragment_camera layout, plus the entry
 * points that create or attach them. The inflate overloads build a new view tree from
 * R.layout.fragment_camera. The bind overloads wrap a tree that is already inflated. Both go
 * through ViewDataBinding with the layout id and cast the result to this type. The fields are
 * final, so the protected constructor sets them once and they stay for the binding's life.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;

/**
 * Typed references to the views of fragment_camera, the cameras tab: the header with the page title
 * and the list of cameras of every place. The layout has no variables.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cameraRecycler;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ImageView imgSeparator;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * A subclass calls this with views it has already found in the tree. _localFieldCount is how
   * many observables that subclass may register, and ViewDataBinding sizes its listener slots from
   * it.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cameraRecycler, ConstraintLayout constraintHeader, ImageView imgSeparator,
      TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraRecycler = cameraRecycler;
    this.constraintHeader = constraintHeader;
    this.imgSeparator = imgSeparator;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set process-wide, or null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With root null the tree is only
    // inflated and gets no layout params from a parent.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_camera layout, because the result is cast to this
   * type.
   */
  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
