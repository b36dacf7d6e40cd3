/*
 * Binds the device configuration selector layout to a DeviceConfigurationMainViewModel, wiring
 * three click targets (the confirm button, the connectivity box and the video quality box) to the
 * view model's configurator helper. The constructor maps the layout's 13 views into a bindings
 * array, hands them to the superclass and marks everything dirty, so the first frame runs
 * executeBindings. setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the same lock and pushes
 * listeners onto the views. Three small listener classes hold the helper and forward each click to
 * one of its methods.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentDeviceConfigurationSelectorBindingImpl extends FragmentDeviceConfigurationSelectorBinding  {

    /**
     * The layout includes no other layouts, so null is what mapBindings receives for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views found only by id. Slots 0 to 3
     * are absent here; those are the root and the three views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.txtPageTitle, 5);
        sViewsWithIds.put(R.id.txtPageSubtitle, 6);
        sViewsWithIds.put(R.id.imgConnectivity, 7);
        sViewsWithIds.put(R.id.txtConnectivityTitle, 8);
        sViewsWithIds.put(R.id.txtConnectivitySubtitle, 9);
        sViewsWithIds.put(R.id.imgVideoQuality, 10);
        sViewsWithIds.put(R.id.txtVideoQualityTitle, 11);
        sViewsWithIds.put(R.id.txtVideoQualitySubtitle, 12);
    }
    /**
     * The root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on the first rebind that has a helper, then reused on later rebinds and repointed at
     * the current helper through setValue. The next two fields work the same way.
     */
    @Nullable
    private OnClickListenerImpl mViewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll. The field starts with all bits
     * set, but the constructor's invalidateAll replaces that with 0x2. Every access is guarded by
     * this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeviceConfigurationSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slots 0 to 12 hold the root, the three tagged views and the nine
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false. Each cast index must match the slot given in sViewsWithIds (for example
        // scrollView at 4), and the views must be passed in the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // The tags are cleared once the views have been mapped; setRootTag then associates this
        // binding with the root view.
        this.genericBtnConfirm.setTag(null);
        this.layoutBoxConnectivity.setTag(null);
        this.layoutVideoQuality.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the listeners are applied even before a view
        // model is set; in that case they are all null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 already triggers every block in
                // executeBindings (the mask is 0x3), so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller knows the variable was
        // not taken.
        boolean variableSet = true;
        // 18 is the id of the "viewModel" variable
        if (18 == variableId) {
            // A value that is not a DeviceConfigurationMainViewModel throws ClassCastException
            // here.
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // The field is written before the flag is raised; executeBindings reads mViewModel only
        // after it has taken the flags, so it sees this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the viewModel property changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setViewModel arriving
        // during this pass then sets a fresh bit and schedules another pass, so its change is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener = null;

        // Runs when either the view model changed or everything was invalidated. For example,
        // after setViewModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, or a view model whose helper is null, all three
                // listeners stay null and the views below lose their click listeners.
                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }
                // setValue returns the cached listener itself when the helper is non-null, so the
                // same three objects are reused across rebinds.
                if (viewModelConfiguratorHelper != null) {
                    // read (viewModel.configuratorHelper).onVideoQualityConfig
                    viewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                    // read (viewModel.configuratorHelper).onConfigurationSave
                    viewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                    // read (viewModel.configuratorHelper).onConnectivityConfig
                    viewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                }
        }
        // Uses the same mask as the block above, so the views are updated whenever the listeners
        // are recomputed, including when they are cleared to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnConfigurationSaveAndroidViewViewOnClickListener);
            this.layoutBoxConnectivity.setOnClickListener(viewModelConfiguratorHelperOnConnectivityConfigAndroidViewViewOnClickListener);
            this.layoutVideoQuality.setOnClickListener(viewModelConfiguratorHelperOnVideoQualityConfigAndroidViewViewOnClickListener);
        }
    }


    /**
     * Forwards clicks to the helper's onVideoQualityConfig. setValue returns null for a null
     * helper, so the view ends up with no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoQualityConfig(arg0); 
        }
    }
    /**
     * Forwards clicks to the helper's onConfigurationSave; it is attached to the confirm button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfigurationSave(arg0); 
        }
    }
    /**
     * Forwards clicks to the helper's onConnectivityConfig; it is attached to the connectivity
     * box.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConnectivityConfig(arg0); 
        }
    }
}
