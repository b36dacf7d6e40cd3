/*
 * Base type for the binding of the installation-name layout. It holds six views from the layout
 * and the view model field that a subclass fills through setViewModel. Its static factories either
 * inflate that layout or attach to a view already inflated from it. The forms without a component
 * argument pass DataBindingUtil's default component.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentFirstConfigurationSetInstallationNameBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton buttonContinue;
    @NonNull
    public final TextInputLayout inputName;
    @NonNull
    public final TextInputEditText inputNameField;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final TextView txtPageSubtitle;
    @NonNull
    public final TextView txtPageTitle;

    /**
     * Null until setViewModel runs. getViewModel returns whatever the subclass last stored here.
     */
    @Bindable
    protected DeviceConfigurationMainViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers. The
     * views arrive already located and cast.
     */
    protected FragmentFirstConfigurationSetInstallationNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton buttonContinue, TextInputLayout inputName, TextInputEditText inputNameField,
        ConstraintLayout layoutContainer, TextView txtPageSubtitle, TextView txtPageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContinue = buttonContinue;
        this.inputName = inputName;
        this.inputNameField = inputNameField;
        this.layoutContainer = layoutContainer;
        this.txtPageSubtitle = txtPageSubtitle;
        this.txtPageTitle = txtPageTitle;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

    @Nullable
    public DeviceConfigurationMainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFirstConfigurationSetInstallationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirstConfigurationSetInstallationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource under the given parent and returns the binding
        // created for it. attachToRoot decides whether the new view is added to that parent.
        return ViewDataBinding.<FragmentFirstConfigurationSetInstallationNameBinding>inflateInternal(inflater, R.layout.fragment_first_configuration_set_installation_name, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFirstConfigurationSetInstallationNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirstConfigurationSetInstallationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // binding's root view to a view tree itself.
        return ViewDataBinding.<FragmentFirstConfigurationSetInstallationNameBinding>inflateInternal(inflater, R.layout.fragment_first_configuration_set_installation_name, null, false, component);
    }
    @NonNull
    public static FragmentFirstConfigurationSetInstallationNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirstConfigurationSetInstallationNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from this layout. The layout id tells
        // the library which binding class to use for the view.
        return (FragmentFirstConfigurationSetInstallationNameBinding)bind(component, view, R.layout.fragment_first_configuration_set_installation_name);
    }
}
