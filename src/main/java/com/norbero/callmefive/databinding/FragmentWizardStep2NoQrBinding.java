/*
 * Typed access to the fragment_wizard_step2_no_qr layout: a back button, a title, a ScrollView
 * with its ConstraintLayout content, and three ClickableBox views, held as final fields that a
 * concrete subclass fills in. The static inflate and bind methods build the binding from that
 * layout resource or attach it to an inflated view, and the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.norbero.callmefive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWizardStep2NoQrBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnBack;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBox1;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBox2;
    @NonNull
    public final com.norbero.callmefive.components.ClickableBox layoutBox3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutScrollContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView txtPageTitle;
    /**
     * _localFieldCount sets how many observable slots the base class reserves. The concrete class
     * passes 0.
     */
    protected FragmentWizardStep2NoQrBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnBack
        , com.norbero.callmefive.components.ClickableBox layoutBox1
        , com.norbero.callmefive.components.ClickableBox layoutBox2
        , com.norbero.callmefive.components.ClickableBox layoutBox3
        , androidx.constraintlayout.widget.ConstraintLayout layoutScrollContainer
        , android.widget.ScrollView scrollView
        , android.widget.TextView txtPageTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.layoutBox1 = layoutBox1;
        this.layoutBox2 = layoutBox2;
        this.layoutBox3 = layoutBox3;
        this.layoutScrollContainer = layoutScrollContainer;
        this.scrollView = scrollView;
        this.txtPageTitle = txtPageTitle;
    }
    @NonNull
    public static FragmentWizardStep2NoQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWizardStep2NoQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_wizard_step2_no_qr into root, attaching it only when
        // attachToRoot is true, and the returned binding is cast to this type.
        return ((FragmentWizardStep2NoQrBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.norbero.callmefive.R.layout.fragment_wizard_step2_no_qr, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentWizardStep2NoQrBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWizardStep2NoQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view itself.
        return ((FragmentWizardStep2NoQrBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.norbero.callmefive.R.layout.fragment_wizard_step2_no_qr, null, false, component));
    }
    public static FragmentWizardStep2NoQrBinding bind(@NonNull android.view.View view) {
        // For a view that was already inflated from this layout, the binding is built with the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWizardStep2NoQrBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id picks which binding class the base bind creates, so the view must come
        // from fragment_wizard_step2_no_qr.
        return (FragmentWizardStep2NoQrBinding)bind(component, view, com.norbero.callmefive.R.layout.fragment_wizard_step2_no_qr);
    }
}
