/*
 * Binds the Wi-Fi connection step to DeviceConfigurationMainViewModel and keeps txtDescription
 * equal to the string in the configurator helper's connectionToTheDevicesWifiMessageObservable.
 * The value is reached through a chain: the view model, then getConfiguratorHelper, then the
 * helper's observable field. executeBindings re-walks that whole chain whenever any dirty bit is
 * set. setViewModel and a field change only set bits and schedule a rebind, and listener slot 0
 * moves to the current field during the pass. A helper that swaps in a new field object is
 * therefore picked up only after a new view model or invalidateAll.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Pushes the configurator helper's message for this step into txtDescription. Dirty bits: 0x1 the
 * message, 0x2 view model replaced, 0x4 full invalidate.
 */
public class FragmentConnectionToTheDevicesWifiNetworkBindingImpl extends FragmentConnectionToTheDevicesWifiNetworkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 2 to 4; slot 0 is the root and slot
        // 1 is the view found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.txtPageSubtitle, 3);
        sViewsWithIds.put(R.id.genericBtnConfirm, 4);
    }

    public FragmentConnectionToTheDevicesWifiNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: one more than the highest index used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1, the one view found by its binding tag, becomes txtDescription; slot 0, the root,
     * becomes layoutContainer.
     */
    private FragmentConnectionToTheDevicesWifiNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the helper's connectionToTheDevicesWifiMessageObservable, registered at
        // slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutContainer.setTag(null);
        this.txtDescription.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings, so all sections run.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // viewModel
        if (18 == variableId) {
            // Any other type makes this cast throw ClassCastException.
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // The reference is stored before the flag is set, so the pass that the flag triggers reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model moves the observer to its helper's message on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the message field is ever registered in slot 0, so this unchecked cast
                // matches it.
                return onChangeViewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable, int fieldId) {
        // ObservableField.set notifies with BR._all. Other ids return false and cause no rebind.
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A message set from another thread
            // mid-pass then raises 0x1 again for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservableGet = null;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        // Each link starts null, so a null view model or helper leaves every later link null and
        // ends in a null text.
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable = null;

        // For example, the helper sets a new message, so the change handler sets 0x1. Then 0x1 &
        // 0x7 = 1, which is not zero, so the chain is re-read and the text updated.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }
                if (viewModelConfiguratorHelper != null) {
                    // read viewModel.configuratorHelper.connectionToTheDevicesWifiMessageObservable
                    viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable = viewModelConfiguratorHelper.connectionToTheDevicesWifiMessageObservable;
                }
                // Called even with null so the listener on a previous helper's field is dropped.
                updateRegistration(0, viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable);

                if (viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable != null) {
                    // read viewModel.configuratorHelper.connectionToTheDevicesWifiMessageObservable.get()
                    viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservableGet = viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservable.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null message clears the description. TextViewBindingAdapter.setText skips the call
            // when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, viewModelConfiguratorHelperConnectionToTheDevicesWifiMessageObservableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuratorHelper.connectionToTheDevicesWifiMessageObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
