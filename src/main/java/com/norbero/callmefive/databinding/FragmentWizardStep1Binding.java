/*
 * Typed access to the fragment_wizard_step1 layout: a back button, a title TextView and three
 * ClickableBox views, held as final fields that a concrete subclass fills in. The static inflate
 * and bind methods create the binding from the layout resource or attach it to an already inflated
 * view, and the overloads without a component fill in DataBindingUtil's default one.
 */
package com.norbero.callmefive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWizardStep1Binding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnBack;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeDontKnow;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeNotReceived;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeNotWorking;

    @NonNull
    public final android.widget.TextView txtPageTitle;
    /**
     * _localFieldCount tells the base class how many observable slots to reserve. The concrete
     * class passes 0.
     */
    protected FragmentWizardStep1Binding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnBack
        , com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeDontKnow
        , com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeNotReceived
        , com.norbero.callmefive.components.ClickableBox layoutBoxQRCodeNotWorking
        , android.widget.TextView txtPageTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.layoutBoxQRCodeDontKnow = layoutBoxQRCodeDontKnow;
        this.layoutBoxQRCodeNotReceived = layoutBoxQRCodeNotReceived;
        this.layoutBoxQRCodeNotWorking = layoutBoxQRCodeNotWorking;
        this.txtPageTitle = txtPageTitle;
    }
    @NonNull
    public static FragmentWizardStep1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWizardStep1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_wizard_step1 into root, attaching it only if
        // attachToRoot is true, and returns the binding created for that layout, which is then
        // cast to this type.
        return ((FragmentWizardStep1Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.norbero.callmefive.R.layout.fragment_wizard_step1, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentWizardStep1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWizardStep1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ((FragmentWizardStep1Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.norbero.callmefive.R.layout.fragment_wizard_step1, null, false, component));
    }
    public static FragmentWizardStep1Binding bind(@NonNull android.view.View view) {
        // Binds to a view that was already inflated from fragment_wizard_step1, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWizardStep1Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build for the view.
        return (FragmentWizardStep1Binding)bind(component, view, com.norbero.callmefive.R.layout.fragment_wizard_step1);
    }
}
