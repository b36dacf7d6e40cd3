/*
 * Typed handle for the fragment_signup_step3 layout, exposing its ConstraintLayout container and
 * the privacy RecyclerView and holding an IGDPRProvider as the bound view model. The factories
 * work like those of the step-two binding: the short overloads pass DataBindingUtil's default
 * component, and the rest hand the fragment_signup_step3 id to inflateInternal or to the base
 * bind.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.interfaces.IGDPRProvider;

public abstract class FragmentSignupStep3Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final RecyclerView privacyRecycler;
    /**
     * Typed as the IGDPRProvider interface rather than a concrete view model, so any
     * implementation of it can be bound.
     */
    @Bindable
    protected IGDPRProvider mViewModel;

    protected FragmentSignupStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutContainer, RecyclerView privacyRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.privacyRecycler = privacyRecycler;
    }

    public abstract void setViewModel(@Nullable IGDPRProvider viewModel);

    @Nullable
    public IGDPRProvider getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSignupStep3Binding>inflateInternal(inflater, R.layout.fragment_signup_step3, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached to any container.
        return ViewDataBinding.<FragmentSignupStep3Binding>inflateInternal(inflater, R.layout.fragment_signup_step3, null, false, component);
    }
    @NonNull
    public static FragmentSignupStep3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupStep3Binding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base bind result for the step-three layout id to this type.
        return (FragmentSignupStep3Binding)bind(component, view, R.layout.fragment_signup_step3);
    }
}
