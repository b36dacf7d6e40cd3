/*
 * Abstract binding for the home page layout, holding 21 final view references and the
 * HomePageMainViewModel variable. The concrete implementation casts each view out of mapBindings
 * and passes them to this constructor, where each is assigned once and never replaced. The view
 * model is written only through setHomePageViewModel, which subclasses implement, and
 * getHomePageViewModel returns whatever was stored last.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

/**
 * Typed references to the views of fragment_home_page, the home tab, plus the bound
 * HomePageMainViewModel: greeting and user picture, current place, cover error box, missed calls
 * box, status line and the lists of entrances and lights. Instances come from inflate or bind.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
  /**
   * This class sets no adapter on entranceRecycler or lightRecycler; their contents come from
   * whoever holds the binding.
   */
  @NonNull
  public final RecyclerView entranceRecycler;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgCoverError;

  @NonNull
  public final ImageView imgOrangeVerticalBar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgUncontactableLocation;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final ConstraintLayout layoutBoxMissedCalls;

  /**
   * Neither layoutCoverError nor layoutBoxMissedCalls has its visibility or content set by
   * anything in this class.
   */
  @NonNull
  public final ConstraintLayout layoutCoverError;

  @NonNull
  public final RecyclerView lightRecycler;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Typed as CustomLockableNestedScrollView so callers can use its own methods without a cast. The
   * layout must use that class, or the implementation's cast fails.
   */
  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextView txtCoverErrorSubtitle;

  @NonNull
  public final TextView txtCoverErrorTitle;

  @NonNull
  public final TextView txtLightsTitle;

  @NonNull
  public final TextView txtMissedCallsSubtitle;

  @NonNull
  public final TextView txtMissedCallsTitle;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtWelcome;

  @Bindable
  protected HomePageMainViewModel mHomePageViewModel;

  /**
   * Parameters follow field order. Many share ImageView or TextView, so a swapped argument still
   * compiles and silently binds the wrong view.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView entranceRecycler, ImageView imgArrowDown, ImageView imgCoverError,
      ImageView imgOrangeVerticalBar, ImageView imgStatus, ImageView imgUncontactableLocation,
      ImageView imgUserProfile, ConstraintLayout layoutBoxMissedCalls,
      ConstraintLayout layoutCoverError, RecyclerView lightRecycler, ConstraintLayout mainContainer,
      CustomLockableNestedScrollView scrollView, TextView txtCoverErrorSubtitle,
      TextView txtCoverErrorTitle, TextView txtLightsTitle, TextView txtMissedCallsSubtitle,
      TextView txtMissedCallsTitle, TextView txtPlaceName, TextView txtStatus, TextView txtUserName,
      TextView txtWelcome) {
    // _localFieldCount is the number of observable slots the implementation will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.entranceRecycler = entranceRecycler;
    this.imgArrowDown = imgArrowDown;
    this.imgCoverError = imgCoverError;
    this.imgOrangeVerticalBar = imgOrangeVerticalBar;
    this.imgStatus = imgStatus;
    this.imgUncontactableLocation = imgUncontactableLocation;
    this.imgUserProfile = imgUserProfile;
    this.layoutBoxMissedCalls = layoutBoxMissedCalls;
    this.layoutCoverError = layoutCoverError;
    this.lightRecycler = lightRecycler;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.txtCoverErrorSubtitle = txtCoverErrorSubtitle;
    this.txtCoverErrorTitle = txtCoverErrorTitle;
    this.txtLightsTitle = txtLightsTitle;
    this.txtMissedCallsSubtitle = txtMissedCallsSubtitle;
    this.txtMissedCallsTitle = txtMissedCallsTitle;
    this.txtPlaceName = txtPlaceName;
    this.txtStatus = txtStatus;
    this.txtUserName = txtUserName;
    this.txtWelcome = txtWelcome;
  }

  /**
   * Whether setting the model causes a rebind is left to the implementation.
   */
  public abstract void setHomePageViewModel(@Nullable HomePageMainViewModel homePageViewModel);

  /**
   * Null until setHomePageViewModel is called.
   */
  @Nullable
  public HomePageMainViewModel getHomePageViewModel() {
    return mHomePageViewModel;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one last installed with DataBindingUtil.setDefaultComponent, or
    // null when none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params for the root element.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shares inflateInternal with the four-argument form; only the null parent and the false
    // attach flag differ.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_home_page layout, because the result is cast to
   * this type.
   */
  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped bind looks up the implementation registered for this layout id, and the cast
    // narrows it to this type.
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }
}
