/*
 * Keeps a Wi-Fi setup layout in step with the configurator helper of a
 * DeviceConfigurationMainViewModel. Eight observable fields on the helper feed the text,
 * visibility and enabled state of the views. Two text inputs push the user's edits back into their
 * observables. setViewModel, invalidateAll and observable notifications only set bits in
 * mDirtyFlags and ask for a rebind; executeBindings later takes those bits and reapplies only the
 * affected views. Bits 0x1 to 0x80 match local field ids 0 to 7, 0x100 marks a new view model, and
 * 0x200 marks a full invalidation. The three click listeners are holder objects that are kept and
 * repointed at the current helper on each rebind.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentDeviceConfigurationWifiSetupBindingImpl extends FragmentDeviceConfigurationWifiSetupBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 10 to 16 of the bindings
        // array. These slots follow slots 0 to 9, which hold the views found through their binding
        // tags, giving the 17 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 10);
        sViewsWithIds.put(R.id.txtPageTitle, 11);
        sViewsWithIds.put(R.id.tabAdvancedSetupWifi, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.layoutScrollContainer, 14);
        sViewsWithIds.put(R.id.imgArrowDown, 15);
        sViewsWithIds.put(R.id.imgSecutityArrowDown, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener;
    /**
     * Each listener holder starts null, is created the first time a non-null helper is bound, and
     * is then reused. Only its target helper changes.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when textPassword's text changes; executeBindings registers this listener through
        // setTextWatcher on a full invalidation. It reads the current text and stores it in
        // wifiPasswordObservable. It walks viewModel, then the helper, then the observable, and
        // drops the edit if any link is null. Because mViewModel is read at call time, a swapped
        // view model receives edits without the watcher being reattached.
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.wifiPasswordObservable
            //         is viewModel.configuratorHelper.wifiPasswordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel.configuratorHelper.wifiPasswordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiPasswordObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperWifiPasswordObservable = viewModelConfiguratorHelper.wifiPasswordObservable;
                    if (viewModelConfiguratorHelperWifiPasswordObservable != null) {
                        // set notifies the observable's listeners, which come back through
                        // onFieldChange as local field 1 and mark bit 0x2. The next
                        // executeBindings then hands this same string back to textPassword through
                        // setText.
                        viewModelConfiguratorHelperWifiPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener wifiNetworkSsidNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the password listener for wifiNetworkSsidName. The text goes into
        // wifiNetworkNameObservableAdvanced, which is local field 2 and dirty bit 0x4, so the
        // rebind writes the same value back into this field.
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.wifiNetworkNameObservableAdvanced
            //         is viewModel.configuratorHelper.wifiNetworkNameObservableAdvanced.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifiNetworkSsidName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper.wifiNetworkNameObservableAdvanced
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced = null;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced = viewModelConfiguratorHelper.wifiNetworkNameObservableAdvanced;
                    if (viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced != null) {
                        // Only the advanced name observable is updated. wifiNetworkNameObservable,
                        // shown in txtPlaceName, has no inverse path from any view.
                        viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Check for existing pending updates at each notify* callback.
    // This is unique per-binding.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns the 17-slot array described at
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentDeviceConfigurationWifiSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationWifiSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding registers, one per local field id
        // handled in onFieldChange. The arguments follow the superclass constructor's parameter
        // order, not slot order; for example, genericBtnConfirm comes from slot 9 and rootLayout
        // from slot 0.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[13]
            , (com.norbero.callmefive.components.TabBar) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // The tags were only needed for mapBindings to find these views. They are cleared once
        // each view is held in a field.
        this.genericBtnConfirm.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkSecuritySelector.setTag(null);
        this.networkSelector.setTag(null);
        this.textPassword.setTag(null);
        this.txtPassword.setTag(null);
        this.txtPlaceName.setTag(null);
        this.txtSecurityProtocol.setTag(null);
        this.wifiNetworkSsid.setTag(null);
        this.wifiNetworkSsidName.setTag(null);
        // Stores this binding on the root view so that binding lookups on the view return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind. Until this line mDirtyFlags is -1, with every bit set.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x200 instead of OR-ing. Every mask tested in
     * executeBindings contains 0x200, so this one bit already forces every read and every view
     * update, including reattaching the text watchers. requestRebind runs outside the lock and
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has work left, whether from a view model swap, an
        // observable change or a full invalidation.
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
        // 18 is the id this class also passes to notifyPropertyChanged for the view model. Any
        // other id returns false so the caller can tell that this layout has no such variable.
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
        // The field is written before the bit is set, so the rebind reads the new view model. Bit
        // 0x100 is in every read mask, so all eight observables are fetched again from the new
        // helper and re-registered. The text watchers, whose mask is 0x200 only, are left as they
        // are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners bound to the view model property itself, separately from scheduling
        // this binding's own rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from a registered observable by its local field id, the slot
        // number passed to updateRegistration. Returning true tells the base class to request a
        // rebind. An unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperWifiNetworkNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguratorHelperWifiPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguratorHelperWifiNetworkNameObservableAdvanced((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfiguratorHelperSelectorSetupWifiVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelConfiguratorHelperTextSecurityProtocol((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelConfiguratorHelperPasswordFieldVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelConfiguratorHelperEnableContinueWifiSetting((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperWifiNetworkNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperWifiNetworkNameObservable, int fieldId) {
        // Only a whole-value change, BR._all, is treated as a change; notifications for any other
        // property id are ignored. Bit 0x1 makes executeBindings re-read the network name and
        // reset txtPlaceName, through mask 0x301.
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperWifiPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperWifiPasswordObservable, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x2 leads to a re-read of the password and a setText on textPassword,
                    // through mask 0x302.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperWifiNetworkNameObservableAdvanced(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperWifiNetworkNameObservableAdvanced, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes wifiNetworkSsidName's text, through mask 0x304.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperSelectorSetupWifiVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperSelectorSetupWifiVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x8 refreshes networkSelector's visibility, through mask 0x308.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x10 refreshes the visibility of both networkSecuritySelector and
                    // wifiNetworkSsid, through mask 0x310.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperTextSecurityProtocol(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperTextSecurityProtocol, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x20 refreshes txtSecurityProtocol's text, through mask 0x320.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperPasswordFieldVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperPasswordFieldVisibilityObservable, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x40 refreshes txtPassword's visibility, through mask 0x340.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperEnableContinueWifiSetting(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperEnableContinueWifiSetting, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    // Bit 0x80 refreshes whether genericBtnConfirm is enabled, through mask 0x380.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A notification that
        // arrives while views are being updated then sets a fresh bit and causes another pass,
        // rather than being cleared with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfiguratorHelperWifiNetworkNameObservableGet = null;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener = null;
        java.lang.String viewModelConfiguratorHelperWifiPasswordObservableGet = null;
        java.lang.Integer viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibilityGetInt0 = null;
        java.lang.Integer viewModelConfiguratorHelperSelectorSetupWifiVisibilityGetInt = null;
        java.lang.Integer viewModelConfiguratorHelperPasswordFieldVisibilityObservableGetInt = null;
        java.lang.String viewModelConfiguratorHelperTextSecurityProtocolGet = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener = null;
        // Reads mViewModel once, so every read in this pass works from the same view model.
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        java.lang.String viewModelConfiguratorHelperWifiNetworkNameObservableAdvancedGet = null;
        boolean viewModelConfiguratorHelperEnableContinueWifiSettingGet = false;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiNetworkNameObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiPasswordObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperSelectorSetupWifiVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperTextSecurityProtocol = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperPasswordFieldVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperEnableContinueWifiSetting = null;

        // 0x3ff covers all ten bits, so any pending change fetches the helper. With a null view
        // model the helper stays null, every observable local stays null, and each value keeps its
        // default of null or false.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // read viewModel.configuratorHelper
                 viewModelConfiguratorHelper = null;
                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }


                // Each mask is one field's own bit plus 0x100 and 0x200. For example, if only the
                // password changed, the flags are 0x2; 0x2 & 0x301 is 0, so the network name is
                // neither re-read nor re-registered.
                if ((dirtyFlags & 0x301L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.wifiNetworkNameObservable
                        viewModelConfiguratorHelperWifiNetworkNameObservable = viewModelConfiguratorHelper.wifiNetworkNameObservable;
                    }
                    // Moves slot 0's listener onto the observable just read, releasing the one on
                    // any previous helper's field. A null observable simply leaves slot 0
                    // unregistered.
                    updateRegistration(0, viewModelConfiguratorHelperWifiNetworkNameObservable);
                    if (viewModelConfiguratorHelperWifiNetworkNameObservable != null) {
                        viewModelConfiguratorHelperWifiNetworkNameObservableGet = viewModelConfiguratorHelperWifiNetworkNameObservable.get();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.wifiPasswordObservable
                        viewModelConfiguratorHelperWifiPasswordObservable = viewModelConfiguratorHelper.wifiPasswordObservable;
                    }
                    updateRegistration(1, viewModelConfiguratorHelperWifiPasswordObservable);
                    if (viewModelConfiguratorHelperWifiPasswordObservable != null) {
                        viewModelConfiguratorHelperWifiPasswordObservableGet = viewModelConfiguratorHelperWifiPasswordObservable.get();
                    }
                }
                // The listeners depend only on which helper is bound, so they are rebuilt only for
                // a new view model or a full invalidation. With a null helper all three locals
                // stay null, and the views later get a null click listener.
                if ((dirtyFlags & 0x300L) != 0) {



                        if (viewModelConfiguratorHelper != null) {
                            // read viewModel.configuratorHelper::onConfirmWiFiConfig
                            viewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                            // read viewModel.configuratorHelper::showWifiNetworkList
                            viewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                            // read viewModel.configuratorHelper::showWifiSecurityProtocolList
                            viewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.wifiNetworkNameObservableAdvanced
                        viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced = viewModelConfiguratorHelper.wifiNetworkNameObservableAdvanced;
                    }
                    updateRegistration(2, viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced);
                    if (viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced != null) {
                        viewModelConfiguratorHelperWifiNetworkNameObservableAdvancedGet = viewModelConfiguratorHelperWifiNetworkNameObservableAdvanced.get();
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.selectorSetupWifiVisibility
                        viewModelConfiguratorHelperSelectorSetupWifiVisibility = viewModelConfiguratorHelper.selectorSetupWifiVisibility;
                    }
                    updateRegistration(3, viewModelConfiguratorHelperSelectorSetupWifiVisibility);
                    if (viewModelConfiguratorHelperSelectorSetupWifiVisibility != null) {
                        // Kept as a nullable Integer here; it is unboxed only when applied, at the
                        // visibility update below.
                        viewModelConfiguratorHelperSelectorSetupWifiVisibilityGetInt = viewModelConfiguratorHelperSelectorSetupWifiVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.selectorAdvancedSetupWifiVisibility
                        viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility = viewModelConfiguratorHelper.selectorAdvancedSetupWifiVisibility;
                    }
                    updateRegistration(4, viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility);
                    if (viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility != null) {
                        viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibilityGetInt0 = viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.textSecurityProtocol
                        viewModelConfiguratorHelperTextSecurityProtocol = viewModelConfiguratorHelper.textSecurityProtocol;
                    }
                    updateRegistration(5, viewModelConfiguratorHelperTextSecurityProtocol);
                    if (viewModelConfiguratorHelperTextSecurityProtocol != null) {
                        viewModelConfiguratorHelperTextSecurityProtocolGet = viewModelConfiguratorHelperTextSecurityProtocol.get();
                    }
                }
                if ((dirtyFlags & 0x340L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.passwordFieldVisibilityObservable
                        viewModelConfiguratorHelperPasswordFieldVisibilityObservable = viewModelConfiguratorHelper.passwordFieldVisibilityObservable;
                    }
                    updateRegistration(6, viewModelConfiguratorHelperPasswordFieldVisibilityObservable);
                    if (viewModelConfiguratorHelperPasswordFieldVisibilityObservable != null) {
                        viewModelConfiguratorHelperPasswordFieldVisibilityObservableGetInt = viewModelConfiguratorHelperPasswordFieldVisibilityObservable.get();
                    }
                }
                if ((dirtyFlags & 0x380L) != 0) {


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.enableContinueWifiSetting
                        viewModelConfiguratorHelperEnableContinueWifiSetting = viewModelConfiguratorHelper.enableContinueWifiSetting;
                    }
                    updateRegistration(7, viewModelConfiguratorHelperEnableContinueWifiSetting);
                    // safeUnbox turns a null Boolean into false, so a missing helper, observable
                    // or value leaves the confirm button disabled.
                    viewModelConfiguratorHelperEnableContinueWifiSettingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperEnableContinueWifiSetting != null ? viewModelConfiguratorHelperEnableContinueWifiSetting.get() : null);
                }
        }
        // The update phase tests the same masks as the read phase. Each view is therefore set only
        // from a value computed in this pass, never from a stale default.
        if ((dirtyFlags & 0x380L) != 0) {

            this.genericBtnConfirm.setEnabled(viewModelConfiguratorHelperEnableContinueWifiSettingGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnConfirmWiFiConfigAndroidViewViewOnClickListener);
            this.networkSecuritySelector.setOnClickListener(viewModelConfiguratorHelperShowWifiSecurityProtocolListAndroidViewViewOnClickListener);
            this.networkSelector.setOnClickListener(viewModelConfiguratorHelperShowWifiNetworkListAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // safeUnbox maps a null Integer to 0, which is View.VISIBLE. A missing visibility
            // value therefore shows the view rather than hiding it.
            this.networkSecuritySelector.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibilityGetInt0));
            // wifiNetworkSsid shares the advanced-setup visibility with the security selector, so
            // the two always appear or hide together.
            this.wifiNetworkSsid.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperSelectorAdvancedSetupWifiVisibilityGetInt0));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.networkSelector.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperSelectorSetupWifiVisibilityGetInt));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassword, viewModelConfiguratorHelperWifiPasswordObservableGet);
        }
        // The watchers are attached only on a full invalidation. They do not need reattaching when
        // the view model changes, because the inverse listeners look up mViewModel each time they
        // run.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiNetworkSsidName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wifiNetworkSsidNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.txtPassword.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperPasswordFieldVisibilityObservableGetInt));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Shows the network name one way only; no watcher feeds txtPlaceName's edits back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, viewModelConfiguratorHelperWifiNetworkNameObservableGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecurityProtocol, viewModelConfiguratorHelperTextSecurityProtocolGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiNetworkSsidName, viewModelConfiguratorHelperWifiNetworkNameObservableAdvancedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The helper that clicks are forwarded to; it is replaced by setValue on each rebind that
         * reads the listeners.
         */
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            // Returns null for a null helper, so the view gets no listener at all instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the helper's confirm handler.
            this.value.onConfirmWiFiConfig(view);
        }
    }
    /**
     * Same holder pattern as OnClickListenerImpl, forwarding clicks to showWifiNetworkList. It is
     * bound to networkSelector.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showWifiNetworkList(view);
        }
    }
    /**
     * Same holder pattern, forwarding clicks to showWifiSecurityProtocolList. It is bound to
     * networkSecuritySelector.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showWifiSecurityProtocolList(view);
        }
    }
}
