/*
 * Binds the installation-name configuration screen: a text field two-way bound to the installation
 * name held by the view model's configurator helper, and a continue button wired to that helper.
 * setViewModel or invalidateAll sets dirty bits and requests a rebind. executeBindings later
 * snapshots those bits, walks viewModel to helper to installationName, registers that observable
 * in local slot 0, and pushes the text and click listener to the views. Edits flow back through
 * inputNameFieldandroidTextAttrChanged, and changes to the observable arrive through
 * onFieldChange, which sets bit 0x1 so the next pass rewrites the text.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Keeps the name field in two-way sync with the configurator helper's installationName and sends
 * the continue button to onContinueSetInstallationName. Dirty bits: 0x1 installationName, 0x2 view
 * model replaced, 0x4 full invalidate.
 */
public class FragmentFirstConfigurationSetInstallationNameBindingImpl extends FragmentFirstConfigurationSetInstallationNameBinding {

    /**
     * Null because the layout includes no other layouts; mapBindings receives it unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 3 to 5; slot 0 is the root and
        // slots 1 to 2 are the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtPageTitle, 3);
        sViewsWithIds.put(R.id.txtPageSubtitle, 4);
        sViewsWithIds.put(R.id.inputName, 5);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputNameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way path for the name field: every edit is copied into the helper's installationName,
        // which onContinueSetInstallationName sends to the device. Any null link drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.installationName
            //         is viewModel.configuratorHelper.installationName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputNameField);
            // localize variables for thread safety
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperInstallationName = null;

            if ((viewModel) != (null)) {

                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                if ((viewModelConfiguratorHelper) != (null)) {

                    viewModelConfiguratorHelperInstallationName = viewModelConfiguratorHelper.installationName;
                    if (viewModelConfiguratorHelperInstallationName != null) {
                        // set notifies the field's observers, which returns through onFieldChange
                        // as bit 0x1 and schedules a pass that writes the same text back.
                        viewModelConfiguratorHelperInstallationName.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Public entry used when the layout is inflated or bound; mapBindings walks the view tree once
     * and fills the array by binding tag or id.
     */
    public FragmentFirstConfigurationSetInstallationNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: one more than the highest index used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot meaning follows sViewsWithIds and the layout tags: 0 the root container, 1 the name
     * field, 2 the continue button, 3 to 5 the id-only views, matching the casts passed to the
     * superclass.
     */
    private FragmentFirstConfigurationSetInstallationNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the helper's installationName, registered at slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags are cleared once the views are found, so only the root keeps a tag, the
        // one setRootTag sets for later bind lookups.
        this.buttonContinue.setTag(null);
        this.inputNameField.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings, so all sections run, including the
                // one-time text watcher setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is outstanding, including the all-ones initial value before
            // the first pass.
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
            // A value of another type throws ClassCastException here; null is accepted and empties
            // the text and removes the listener on the next pass.
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads the helper: the name and the listener both depend on it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's own property 18 that the view model changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other local id is ignored.
                return onChangeViewModelConfiguratorHelperInstallationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperInstallationName(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperInstallationName, int fieldId) {
        // ObservableField.set notifies with BR._all, so every new name lands here; any other id
        // returns false and causes no rebind.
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
            // Flags are copied and reset under the lock, so a change that arrives while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfiguratorHelperInstallationNameGet = null;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperInstallationName = null;
        OnClickListenerImpl viewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener = null;

        // Example: a name change arriving as 0x1 passes this 0x7 test and re-reads the text, but
        // it skips the 0x6 listener section and the 0x4 watcher section.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }
            // The listener depends only on the view model (0x2) or a full rebind (0x4).
            if ((dirtyFlags & 0x6L) != 0) {

                    // The listener object is created once and reused; setValue points it at the
                    // current helper.
                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper::onContinueSetInstallationName
                        viewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                    }
            }

                if (viewModelConfiguratorHelper != null) {
                    // read viewModel.configuratorHelper.installationName
                    viewModelConfiguratorHelperInstallationName = viewModelConfiguratorHelper.installationName;
                }
                // Registration runs even with a null field so the previous helper's field is
                // unregistered.
                updateRegistration(0, viewModelConfiguratorHelperInstallationName);

                // With no field the text stays null, and setText below empties the input.
                if (viewModelConfiguratorHelperInstallationName != null) {
                    // read viewModel.configuratorHelper.installationName.get()
                    viewModelConfiguratorHelperInstallationNameGet = viewModelConfiguratorHelperInstallationName.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The argument is null when the view model or helper is missing, which removes any
            // earlier click listener.
            this.buttonContinue.setOnClickListener(viewModelConfiguratorHelperOnContinueSetInstallationNameAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter leaves the view alone when the text is unchanged, so echoing the user's
            // own edit back does not reset the field or fire the inverse listener again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputNameField, viewModelConfiguratorHelperInstallationNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; adding it on every change would stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNameFieldandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Helper that receives the clicks; it is replaced on each listener rebind.
         */
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            // Returning null for a null helper means executeBindings installs no listener rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings calls setValue only with a non-null
            // helper and installs only the returned listener.
            this.value.onContinueSetInstallationName(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuratorHelper.installationName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
