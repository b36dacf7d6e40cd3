/*
 * Base binding for the wizard activity layout. It exposes five views as final fields and provides
 * static factories that either inflate R.layout.activity_wizard or attach to an already-inflated
 * copy of it. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which hand off to ViewDataBinding's inflateInternal or bind to create the
 * concrete binding for this layout. That binding fills the fields through the protected
 * constructor.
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

public abstract class ActivityWizardBinding extends ViewDataBinding {
    @NonNull
    public final View customLoader;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ConstraintLayout layoutMainContainer;
    @NonNull
    public final View notificationModalLayout;
    @NonNull
    public final ConstraintLayout rootContainer;

    protected ActivityWizardBinding(Object _bindingComponent, View _root, int _localFieldCount, View customLoader,
            FrameLayout fragmentContainer, ConstraintLayout layoutMainContainer, View notificationModalLayout,
            ConstraintLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customLoader = customLoader;
        this.fragmentContainer = fragmentContainer;
        this.layoutMainContainer = layoutMainContainer;
        this.notificationModalLayout = notificationModalLayout;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding is created, so the cast to
        // ActivityWizardBinding relies on this layout mapping to that class.
        return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout parameters are not resolved until the view
        // is added somewhere.
        return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, null, false,
                component);
    }

    public static ActivityWizardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWizardBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_wizard layout for the cast to hold.
        return (ActivityWizardBinding) bind(component, view, R.layout.activity_wizard);
    }
}
