/*
 * Declares the binding for the activity_app_settings layout: it holds five views set once at
 * construction and offers static inflate and bind helpers, which all reach ViewDataBinding with
 * that layout's resource id.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public abstract class ActivityAppSettingsBinding extends ViewDataBinding {

    public final View customLoader;

    public final FrameLayout fragmentContainer;

    public final ConstraintLayout layoutMainContainer;

    public final View notificationModalLayout;

    public final ConstraintLayout rootContainer;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the views arrive from a subclass and are
     * stored in parameter order.
     */
    protected ActivityAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View customLoader, FrameLayout fragmentContainer, ConstraintLayout layoutMainContainer,
            View notificationModalLayout, ConstraintLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customLoader = customLoader;
        this.fragmentContainer = fragmentContainer;
        this.layoutMainContainer = layoutMainContainer;
        this.notificationModalLayout = notificationModalLayout;
        this.rootContainer = rootContainer;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_app_settings with the given component, attaching the result to
     * root only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppSettingsBinding>inflateInternal(inflater, R.layout.activity_app_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent's layout params are applied and the caller must add
     * the root view itself.
     */
    @NonNull
    @Deprecated
    public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAppSettingsBinding>inflateInternal(inflater, R.layout.activity_app_settings, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityAppSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_app_settings.
        return (ActivityAppSettingsBinding)bind(component, view, R.layout.activity_app_settings);
    }
}
