/*
 * Binds the video quality layout to a DeviceConfigurationMainViewModel. The confirm button
 * forwards clicks to the configurator helper's onVideoQualityConfirm, and the two radio buttons
 * receive the names of the HIGH and STANDARD video quality values through BindingAdapters.setKey.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * reads and clears those bits, recomputes the listener when the view model or everything changed,
 * and reapplies the keys only on a full invalidate.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.interfaces.IDeviceConfiguration;

public class FragmentDeviceConfigurationVideoQualityBindingImpl extends FragmentDeviceConfigurationVideoQualityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 are found by id. Slot 0 is the root, and slots 1 to 3 are the two radio
        // buttons and the confirm button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.layoutContainer, 4);
        sViewsWithIds.put(R.id.txtPageTitle, 5);
        sViewsWithIds.put(R.id.txtPageSubtitle, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on the first rebind that has a helper, then reused and repointed through setValue.
     */
    @Nullable
    private OnClickListenerImpl mViewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate. The initial
     * all-ones value is replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeviceConfigurationVideoQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationVideoQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the order: rbVideoQualityHigh comes from slot 2 and rbVideoQualityStandard from
        // slot 1. Each index must match the slot the layout assigns.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.norbero.callmefive.components.RadioButtonRight) bindings[2]
            , (com.norbero.callmefive.components.RadioButtonRight) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.genericBtnConfirm.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbVideoQualityHigh.setTag(null);
        this.rbVideoQualityStandard.setTag(null);
        setRootTag(root);
        // The first pass sets both radio button keys and the confirm listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is needed: it drives both the key block and, through the 0x3 mask,
                // the listener block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids other than the view model's.
        boolean variableSet = true;
        // 18 is the id of the "viewModel" variable
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // The model is stored before the flag is raised, so the next executeBindings reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a concurrent setViewModel schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String highVideoQualityKey = null;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener = null;
        java.lang.String standardVideoQualityKey = null;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;

        // The keys are constants that do not depend on the view model, so they are computed only
        // on a full invalidate (bit 0x2). Enum name() gives the constant's declared name, for
        // example "HIGH".
        if ((dirtyFlags & 0x2L) != 0) {

                // read IDeviceConfiguration.VideoQuality.HIGH.name
                highVideoQualityKey = IDeviceConfiguration.VideoQuality.HIGH.name();
                // read IDeviceConfiguration.VideoQuality.STANDARD.name
                standardVideoQualityKey = IDeviceConfiguration.VideoQuality.STANDARD.name();
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // If the view model or its helper is null, the listener stays null and the confirm
                // button loses its click listener.
                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }
                if (viewModelConfiguratorHelper != null) {
                    // read (viewModel.configuratorHelper).onVideoQualityConfirm
                    viewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                }
        }
        // Applies the listener on either bit, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnVideoQualityConfirmAndroidViewViewOnClickListener);
        }
        // Skipped after setViewModel alone: 0x1 & 0x2 is 0, so the radio buttons keep the keys set
        // by the last full pass.
        if ((dirtyFlags & 0x2L) != 0) {

            com.norbero.callmefive.utility.BindingAdapters.setKey(this.rbVideoQualityHigh, highVideoQualityKey);
            com.norbero.callmefive.utility.BindingAdapters.setKey(this.rbVideoQualityStandard, standardVideoQualityKey);
        }
    }


    /**
     * Forwards confirm clicks to the helper's onVideoQualityConfirm. setValue returns null for a
     * null helper, so the button gets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoQualityConfirm(arg0); 
        }
    }
}
