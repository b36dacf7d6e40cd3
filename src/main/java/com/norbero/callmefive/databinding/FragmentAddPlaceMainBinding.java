/*
 * Base binding for the add-place fragment layout. It exposes eleven views as final fields, holds
 * the AddPlaceViewModel variable and provides static factories that inflate or bind
 * R.layout.fragment_add_place_main. Subclasses implement setViewModel, and getViewModel returns
 * whatever value mViewModel currently holds. The factories without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which use ViewDataBinding's
 * inflateInternal or bind to create the concrete binding for this layout.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableBox;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;

public abstract class FragmentAddPlaceMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnBack;
    @NonNull
    public final ImageView imgBlueVerticalBar;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final ConstraintLayout layoutBoxNoPlaces;
    @NonNull
    public final ClickableBox layoutBoxQR;
    @NonNull
    public final ClickableBox layoutBoxWifi;
    @NonNull
    public final LinearLayout layoutScrollContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView txtBoxWarningUserDescription;
    @NonNull
    public final TextView txtDoYouNeedHelp;
    @NonNull
    public final TextView txtPageTitle;
    @Bindable
    protected AddPlaceViewModel mViewModel;

    /**
     * Subclasses must pass the views in exactly this parameter order, or a field receives the
     * wrong view. A mismatch in type fails at the cast in the subclass.
     */
    protected FragmentAddPlaceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnBack, ImageView imgBlueVerticalBar, ImageView imgInfo,
            ConstraintLayout layoutBoxNoPlaces, ClickableBox layoutBoxQR, ClickableBox layoutBoxWifi,
            LinearLayout layoutScrollContainer, ScrollView scrollView, TextView txtBoxWarningUserDescription,
            TextView txtDoYouNeedHelp, TextView txtPageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.imgBlueVerticalBar = imgBlueVerticalBar;
        this.imgInfo = imgInfo;
        this.layoutBoxNoPlaces = layoutBoxNoPlaces;
        this.layoutBoxQR = layoutBoxQR;
        this.layoutBoxWifi = layoutBoxWifi;
        this.layoutScrollContainer = layoutScrollContainer;
        this.scrollView = scrollView;
        this.txtBoxWarningUserDescription = txtBoxWarningUserDescription;
        this.txtDoYouNeedHelp = txtDoYouNeedHelp;
        this.txtPageTitle = txtPageTitle;
    }

    /**
     * getViewModel reads mViewModel, so the getter only reflects a new model once an
     * implementation has stored it there.
     */
    public abstract void setViewModel(@Nullable AddPlaceViewModel viewModel);

    @Nullable
    public AddPlaceViewModel getViewModel() {
        // Returns null before any view model is set, so callers must check.
        return mViewModel;
    }

    @NonNull
    public static FragmentAddPlaceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the fragment view is added to root. For a fragment's onCreateView
        // this is normally false, because the fragment manager attaches the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddPlaceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding is created, so this cast relies on that
        // layout mapping to FragmentAddPlaceMainBinding.
        return ViewDataBinding.<FragmentAddPlaceMainBinding>inflateInternal(inflater, R.layout.fragment_add_place_main,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddPlaceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddPlaceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout parameters are ignored until the view is
        // placed in a container.
        return ViewDataBinding.<FragmentAddPlaceMainBinding>inflateInternal(inflater, R.layout.fragment_add_place_main,
                null, false, component);
    }

    public static FragmentAddPlaceMainBinding bind(@NonNull View view) {
        // Uses the default component, so any binding adapters that need a component come from
        // DataBindingUtil's global setting.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddPlaceMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_add_place_main layout for this cast to
        // succeed.
        return (FragmentAddPlaceMainBinding) bind(component, view, R.layout.fragment_add_place_main);
    }
}
