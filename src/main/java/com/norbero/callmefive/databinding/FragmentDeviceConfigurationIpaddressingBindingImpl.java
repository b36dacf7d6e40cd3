/*
 * Binds an IP-addressing form to a device configuration view model, in both directions. Twelve
 * observable fields on the view model's configurator helper drive a confirm button, two radio
 * buttons, an advanced-controls container and four text inputs with their error wrappers. Edits in
 * four of those inputs are written back into the matching string fields. setViewModel and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock, renews the observable registrations, and updates only
 * the views whose bits were set. Clicks go through three small listener classes that forward to
 * the current helper, and text edits go through four inverse listeners that look up the helper
 * again at the moment of each edit.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper;

/**
 * Holds the view references supplied through mapBindings plus the dirty-bit state. View contents
 * change only inside executeBindings; setters and change handlers never touch views directly, they
 * just mark bits and request a pass.
 */
public class FragmentDeviceConfigurationIpaddressingBindingImpl extends FragmentDeviceConfigurationIpaddressingBinding  {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to fixed slots in the
        // bindings array. Slots 0 to 12 hold the root and the bound views found through their
        // layout tags, and slots 13 to 18 are these six, giving the 19 slots requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.txtPageTitle, 15);
        sViewsWithIds.put(R.id.txtPageSubtitle, 16);
        sViewsWithIds.put(R.id.txtDefault, 17);
        sViewsWithIds.put(R.id.txtAdvanced, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // listeners
    private OnClickListenerImpl1 mViewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass that has a non-null helper and is then reused;
     * later passes only re-point it at the current helper through setValue, so no new listener
     * objects are allocated per rebind.
     */
    private OnClickListenerImpl2 mViewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated view tree once and returns a 19-slot array, filled by tag
     * number for bound views and by the sViewsWithIds table for the rest; the private constructor
     * then casts each slot to its view type.
     */
    public FragmentDeviceConfigurationIpaddressingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationIpaddressingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many local observable slots to manage, matching ids 0
        // through 11 used by updateRegistration and onFieldChange. The views follow in the order
        // of the superclass constructor's parameters, so swapping two arguments would silently
        // hand a view to the wrong field.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.norbero.callmefive.components.CustomRadioButton) bindings[2]
            , (com.norbero.callmefive.components.CustomRadioButton) bindings[1]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[10]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[8]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[6]
            );
        // Tags are cleared once mapBindings has used them to locate the views, so no bound view
        // keeps a binding tag afterwards.
        this.advancedControls.setTag(null);
        this.genericBtnConfirm.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rBtnAdvanced.setTag(null);
        this.rBtnDefault.setTag(null);
        this.textDns.setTag(null);
        this.textGateway.setTag(null);
        this.textIpAddress.setTag(null);
        this.textSubnet.setTag(null);
        this.txtDns.setTag(null);
        this.txtGateway.setTag(null);
        this.txtIpAddress.setTag(null);
        this.txtSubnet.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Must come last: it schedules the first pass only after every view field above is
        // assigned. It also replaces the all-ones initial value of mDirtyFlags, which the field
        // initializer set before this constructor body ran, with the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings contains
                // 0x2000. For example, 0x2000 & 0x3001 = 0x2000, which is nonzero, so the subnet
                // error block runs. This one bit therefore reruns every block, including the
                // text-watcher block that only this bit triggers.
                mDirtyFlags = 0x2000L;
        }
        // Asks the base class to schedule executeBindings rather than running it now. Several
        // invalidations before that pass just set the same bit again and cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so bits set on another thread are seen.
        // Returns true whenever any of the 14 bits is set, including field changes the views do
        // not show yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 18 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and leaves all state untouched; a
        // value of the wrong class at id 18 fails the cast with a ClassCastException.
        boolean variableSet = true;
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
        // The reference is stored before the bit is set, so a pass that sees bit 12 also sees the
        // new view model. Null is accepted: the next pass finds no helper, unregisters all twelve
        // slots, clears the click handlers and pushes default values into the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 (0x1000) appears in every mask except the watcher-only one. A new view model
            // therefore refreshes every view value, listener and registration, but does not
            // reinstall the text watchers.
            mDirtyFlags |= 0x1000L;
        }
        // Tells anything observing this binding that the variable changed. The views themselves
        // are updated only by the rebind requested next.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // here must stay paired with the same observable there. For example, a change to the
        // gateway address field arrives as slot 2 and sets bit 0x4. Unknown slots return false and
        // request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguratorHelperEnableContinueIpAddressing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguratorHelperGatewayAddressObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfiguratorHelperDnsLiveObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelConfiguratorHelperIpAddressLiveObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelConfiguratorHelperIpAddressingAdvancedObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelConfiguratorHelperAdvancedAreaVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelConfiguratorHelperIpAddressingDefaultObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelConfiguratorHelperSubnetMaskLiveObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelConfiguratorHelperDnsFormatErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable, int fieldId) {
        // fieldId 0 is what ObservableField reports when its whole value is replaced through set.
        // Other property ids are ignored and return false, so no rebind is asked for. Returning
        // true makes the base class request a rebind; this bit feeds only the subnet error
        // display.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperEnableContinueIpAddressing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperEnableContinueIpAddressing, int fieldId) {
        // Bit 1 (0x2) feeds only the confirm button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperGatewayAddressObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperGatewayAddressObservable, int fieldId) {
        // Bit 2 (0x4) feeds only the gateway input's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperDnsLiveObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperDnsLiveObservable, int fieldId) {
        // Bit 3 (0x8) feeds only the DNS input's text. It is also set when the DNS inverse
        // listener writes an edit back into this field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIpAddressLiveObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperIpAddressLiveObservable, int fieldId) {
        // Bit 4 (0x10) feeds only the IP address input's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIpAddressingAdvancedObservable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperIpAddressingAdvancedObservable, int fieldId) {
        // Bit 5 (0x20) feeds only the checked state of the advanced radio button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperAdvancedAreaVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperAdvancedAreaVisibilityObservable, int fieldId) {
        // Bit 6 (0x40) feeds only the visibility of the advanced-controls container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable, int fieldId) {
        // Bit 7 (0x80) feeds only the error display on the IP address wrapper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIpAddressingDefaultObservable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperIpAddressingDefaultObservable, int fieldId) {
        // Bit 8 (0x100) feeds only the checked state of the default radio button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperSubnetMaskLiveObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperSubnetMaskLiveObservable, int fieldId) {
        // Bit 9 (0x200) feeds only the subnet input's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperDnsFormatErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperDnsFormatErrorVisibilityObservable, int fieldId) {
        // Bit 10 (0x400) feeds only the error display on the DNS wrapper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable, int fieldId) {
        // Bit 11 (0x800) feeds only the error display on the gateway wrapper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so the rest of the pass works
            // from the local copy. A change arriving after this point sets fresh bits and triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0. These defaults are what the views receive when
        // the helper or an observable is missing.
        java.lang.Integer viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservableGet = null;
        java.lang.String viewModelConfiguratorHelperGatewayAddressObservableGet = null;
        java.lang.Integer viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGet = null;
        int viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGetDynamicIntegerViewVISIBLE = 0;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelConfiguratorHelperIpAddressingAdvancedObservableGet = null;
        java.lang.String viewModelConfiguratorHelperIpAddressLiveObservableGet = null;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        java.lang.String viewModelConfiguratorHelperDnsLiveObservableGet = null;
        java.lang.String viewModelConfiguratorHelperSubnetMaskLiveObservableGet = null;
        java.lang.Integer viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservableGet = null;
        java.lang.Boolean viewModelConfiguratorHelperEnableContinueIpAddressingGet = null;
        boolean viewModelConfiguratorHelperEnableContinueIpAddressingGetDynamicBooleanViewModelConfiguratorHelperEnableContinueIpAddressingGet = false;
        java.lang.Boolean viewModelConfiguratorHelperIpAddressingDefaultObservableGet = null;
        java.lang.Integer viewModelConfiguratorHelperDnsFormatErrorVisibilityObservableGet = null;
        java.lang.Integer viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperEnableContinueIpAddressing = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperGatewayAddressObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperDnsLiveObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperIpAddressLiveObservable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperIpAddressingAdvancedObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperAdvancedAreaVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperIpAddressingDefaultObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperSubnetMaskLiveObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperDnsFormatErrorVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable = null;
        OnClickListenerImpl1 viewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener = null;

        // 0x3fff covers all 14 bits, so the helper is looked up once whenever anything is dirty,
        // and every block below shares that one lookup.
        if ((dirtyFlags & 0x3fffL) != 0) {


                    // A null view model leaves the helper null. Each block below then registers
                    // null in its slot and reads no value.
                    if (viewModel != null) {
                        // read viewModel.configuratorHelper
                        viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                    }

            // The listeners depend only on which helper is bound, not on any observable value, so
            // they are refreshed only for bit 12 or bit 13.
            if ((dirtyFlags & 0x3000L) != 0) {

                    // With a null helper the three listener locals stay null, and further down
                    // setOnClickListener(null) removes the click handlers.
                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.onConfirmAddressingConfig(android.view.View)
                        viewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                        // read viewModel.configuratorHelper.ipAddressingAdvancedSelected(android.view.View)
                        viewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                        // read viewModel.configuratorHelper.ipAddressingDefaultSelected(android.view.View)
                        viewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                    }
            }


            // Each block follows the same order: fetch the observable from the helper, renew the
            // registration in its slot, then read the value. Registration runs even when the
            // observable is null, which drops the listener on a previously bound object so its
            // later changes no longer cause rebinds.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.subnetMaskFormatErrorVisibilityObservable
                        viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable = viewModelConfiguratorHelper.subnetMaskFormatErrorVisibilityObservable;
                    }
                    // Passing the object already registered in a slot keeps the existing
                    // registration; passing a different object moves the slot's listener to it.
                    updateRegistration(0, viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable);

                    if (viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.subnetMaskFormatErrorVisibilityObservable.get()
                        viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservableGet = viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservable.get();
                    }
            }
            // The Boolean is unboxed with safeUnbox, so a missing field or null value yields false
            // and the confirm button ends up disabled rather than throwing.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.enableContinueIpAddressing
                        viewModelConfiguratorHelperEnableContinueIpAddressing = viewModelConfiguratorHelper.enableContinueIpAddressing;
                    }
                    updateRegistration(1, viewModelConfiguratorHelperEnableContinueIpAddressing);

                    if (viewModelConfiguratorHelperEnableContinueIpAddressing != null) {
                        // read viewModel.configuratorHelper.enableContinueIpAddressing.get()
                        viewModelConfiguratorHelperEnableContinueIpAddressingGet = viewModelConfiguratorHelperEnableContinueIpAddressing.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configuratorHelper.enableContinueIpAddressing.get())
                    viewModelConfiguratorHelperEnableContinueIpAddressingGetDynamicBooleanViewModelConfiguratorHelperEnableContinueIpAddressingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperEnableContinueIpAddressingGet);
            }
            // The string may stay null here; it is passed as is to setText for the gateway input.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.gatewayAddressObservable
                        viewModelConfiguratorHelperGatewayAddressObservable = viewModelConfiguratorHelper.gatewayAddressObservable;
                    }
                    updateRegistration(2, viewModelConfiguratorHelperGatewayAddressObservable);

                    if (viewModelConfiguratorHelperGatewayAddressObservable != null) {
                        // read viewModel.configuratorHelper.gatewayAddressObservable.get()
                        viewModelConfiguratorHelperGatewayAddressObservableGet = viewModelConfiguratorHelperGatewayAddressObservable.get();
                    }
            }
            // Same as the gateway block, for the DNS text in slot 3.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.dnsLiveObservable
                        viewModelConfiguratorHelperDnsLiveObservable = viewModelConfiguratorHelper.dnsLiveObservable;
                    }
                    updateRegistration(3, viewModelConfiguratorHelperDnsLiveObservable);

                    if (viewModelConfiguratorHelperDnsLiveObservable != null) {
                        // read viewModel.configuratorHelper.dnsLiveObservable.get()
                        viewModelConfiguratorHelperDnsLiveObservableGet = viewModelConfiguratorHelperDnsLiveObservable.get();
                    }
            }
            // Same as the gateway block, for the IP address text in slot 4.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.ipAddressLiveObservable
                        viewModelConfiguratorHelperIpAddressLiveObservable = viewModelConfiguratorHelper.ipAddressLiveObservable;
                    }
                    updateRegistration(4, viewModelConfiguratorHelperIpAddressLiveObservable);

                    if (viewModelConfiguratorHelperIpAddressLiveObservable != null) {
                        // read viewModel.configuratorHelper.ipAddressLiveObservable.get()
                        viewModelConfiguratorHelperIpAddressLiveObservableGet = viewModelConfiguratorHelperIpAddressLiveObservable.get();
                    }
            }
            // The safeUnbox result is boxed back into the Boolean local, so it is never null when
            // setChecked unboxes it later. A missing value therefore means unchecked.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.ipAddressingAdvancedObservable
                        viewModelConfiguratorHelperIpAddressingAdvancedObservable = viewModelConfiguratorHelper.ipAddressingAdvancedObservable;
                    }
                    updateRegistration(5, viewModelConfiguratorHelperIpAddressingAdvancedObservable);

                    if (viewModelConfiguratorHelperIpAddressingAdvancedObservable != null) {
                        // read viewModel.configuratorHelper.ipAddressingAdvancedObservable.get()
                        viewModelConfiguratorHelperIpAddressingAdvancedObservableGet = viewModelConfiguratorHelperIpAddressingAdvancedObservable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configuratorHelper.ipAddressingAdvancedObservable.get())
                    viewModelConfiguratorHelperIpAddressingAdvancedObservableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperIpAddressingAdvancedObservableGet);
            }
            // safeUnbox turns a missing visibility into 0, which is View.VISIBLE. With no helper
            // or a null value, the advanced controls are shown, not hidden.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.advancedAreaVisibilityObservable
                        viewModelConfiguratorHelperAdvancedAreaVisibilityObservable = viewModelConfiguratorHelper.advancedAreaVisibilityObservable;
                    }
                    updateRegistration(6, viewModelConfiguratorHelperAdvancedAreaVisibilityObservable);

                    if (viewModelConfiguratorHelperAdvancedAreaVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.advancedAreaVisibilityObservable.get()
                        viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGet = viewModelConfiguratorHelperAdvancedAreaVisibilityObservable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configuratorHelper.advancedAreaVisibilityObservable.get())
                    viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGetDynamicIntegerViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGet)
            ;
            }
            // The Integer is not unboxed, so setErrorVisibility receives null whenever the helper
            // or this field is missing.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.ipAddressFormatErrorVisibilityObservable
                        viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable = viewModelConfiguratorHelper.ipAddressFormatErrorVisibilityObservable;
                    }
                    updateRegistration(7, viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable);

                    if (viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.ipAddressFormatErrorVisibilityObservable.get()
                        viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservableGet = viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservable.get();
                    }
            }
            // Same unboxing as the advanced block: a missing value leaves the default radio button
            // unchecked.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.ipAddressingDefaultObservable
                        viewModelConfiguratorHelperIpAddressingDefaultObservable = viewModelConfiguratorHelper.ipAddressingDefaultObservable;
                    }
                    updateRegistration(8, viewModelConfiguratorHelperIpAddressingDefaultObservable);

                    if (viewModelConfiguratorHelperIpAddressingDefaultObservable != null) {
                        // read viewModel.configuratorHelper.ipAddressingDefaultObservable.get()
                        viewModelConfiguratorHelperIpAddressingDefaultObservableGet = viewModelConfiguratorHelperIpAddressingDefaultObservable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configuratorHelper.ipAddressingDefaultObservable.get())
                    viewModelConfiguratorHelperIpAddressingDefaultObservableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperIpAddressingDefaultObservableGet);
            }
            // Same as the gateway block, for the subnet text in slot 9.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.subnetMaskLiveObservable
                        viewModelConfiguratorHelperSubnetMaskLiveObservable = viewModelConfiguratorHelper.subnetMaskLiveObservable;
                    }
                    updateRegistration(9, viewModelConfiguratorHelperSubnetMaskLiveObservable);

                    if (viewModelConfiguratorHelperSubnetMaskLiveObservable != null) {
                        // read viewModel.configuratorHelper.subnetMaskLiveObservable.get()
                        viewModelConfiguratorHelperSubnetMaskLiveObservableGet = viewModelConfiguratorHelperSubnetMaskLiveObservable.get();
                    }
            }
            // Like the IP error block, the DNS error Integer may reach its adapter as null.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.dnsFormatErrorVisibilityObservable
                        viewModelConfiguratorHelperDnsFormatErrorVisibilityObservable = viewModelConfiguratorHelper.dnsFormatErrorVisibilityObservable;
                    }
                    updateRegistration(10, viewModelConfiguratorHelperDnsFormatErrorVisibilityObservable);

                    if (viewModelConfiguratorHelperDnsFormatErrorVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.dnsFormatErrorVisibilityObservable.get()
                        viewModelConfiguratorHelperDnsFormatErrorVisibilityObservableGet = viewModelConfiguratorHelperDnsFormatErrorVisibilityObservable.get();
                    }
            }
            // Like the IP error block, the gateway error Integer may reach its adapter as null.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.gatewayAddressFormatErrorVisibilityObservable
                        viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable = viewModelConfiguratorHelper.gatewayAddressFormatErrorVisibilityObservable;
                    }
                    updateRegistration(11, viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable);

                    if (viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.gatewayAddressFormatErrorVisibilityObservable.get()
                        viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservableGet = viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3040L) != 0) {

            // View writes happen only after all reads, and each write checks the same mask as its
            // read block, so a view is touched only when its own input or a full refresh is dirty.
            this.advancedControls.setVisibility(viewModelConfiguratorHelperAdvancedAreaVisibilityObservableGetDynamicIntegerViewVISIBLE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Driven by bit 1 alone among the field bits, so edits to the text fields change the
            // button only after the helper updates this flag.
            this.genericBtnConfirm.setEnabled(viewModelConfiguratorHelperEnableContinueIpAddressingGetDynamicBooleanViewModelConfiguratorHelperEnableContinueIpAddressingGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // When the listener locals are null, these calls clear the handlers, so the buttons do
            // nothing while no helper is bound.
            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnConfirmAddressingConfigAndroidViewViewOnClickListener);
            this.rBtnAdvanced.setOnClickListener(viewModelConfiguratorHelperIpAddressingAdvancedSelectedAndroidViewViewOnClickListener);
            this.rBtnDefault.setOnClickListener(viewModelConfiguratorHelperIpAddressingDefaultSelectedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The two radio buttons are set from two separate fields; nothing in this binding
            // keeps them mutually exclusive, so their states come entirely from the helper.
            this.rBtnAdvanced.setChecked(viewModelConfiguratorHelperIpAddressingAdvancedObservableGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.rBtnDefault.setChecked(viewModelConfiguratorHelperIpAddressingDefaultObservableGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // equals what is shown. This stops the inverse listener's write-back from echoing into
            // the same input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDns, viewModelConfiguratorHelperDnsLiveObservableGet);
        }
        // Runs only for bit 13, so the watchers are attached on the first pass after the
        // constructor and again only after invalidateAll. setTextWatcher removes the watcher it
        // previously installed on that view, so repeated installs do not stack.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Only the final inverse-binding argument is set; with the before, on and after
            // callbacks null, each edit just triggers the matching inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textDns, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dnsTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textGateway, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gatewayTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textIpAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ipAddressTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textSubnet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subnetMaskTextChanged);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // A null string from a missing helper or field is handed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGateway, viewModelConfiguratorHelperGatewayAddressObservableGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // A null string from a missing helper or field is handed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIpAddress, viewModelConfiguratorHelperIpAddressLiveObservableGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // A null string from a missing helper or field is handed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubnet, viewModelConfiguratorHelperSubnetMaskLiveObservableGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Uses the app's own adapter on the error wrapper, with the possibly null Integer read
            // in the DNS error block.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtDns, viewModelConfiguratorHelperDnsFormatErrorVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Same adapter, fed from slot 11 for the gateway wrapper.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtGateway, viewModelConfiguratorHelperGatewayAddressFormatErrorVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // Same adapter, fed from slot 7 for the IP address wrapper.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtIpAddress, viewModelConfiguratorHelperIpAddressFormatErrorVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Same adapter, fed from slot 0 for the subnet wrapper.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtSubnet, viewModelConfiguratorHelperSubnetMaskFormatErrorVisibilityObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The helper that clicks are forwarded to; it stays null until setValue is called.
         */
        private DeviceConfiguratorHelper value;
        /**
         * Returns null for a null helper, so a listener without a target is never handed out. The
         * caller can pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the helper currently stored in value, so it follows
            // helper replacements made by later passes.
            this.value.ipAddressingDefaultSelected(arg0); 
        }
    }
    /**
     * Same pattern as the default-selection listener; each class fixes which helper method a click
     * calls, here the confirm action.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DeviceConfiguratorHelper value;
        public OnClickListenerImpl1 setValue(DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the confirm button's click to the current helper.
            this.value.onConfirmAddressingConfig(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on the advanced radio button.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DeviceConfiguratorHelper value;
        public OnClickListenerImpl2 setValue(DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ipAddressingAdvancedSelected(arg0); 
        }
    }
    /**
     * Runs on each text change in the DNS input and writes the text into the DNS field. That set
     * fires slot 3 and a rebind, whose setText finds identical text and leaves the view alone.
     */
    private InverseBindingListener dnsTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.dnsLiveObservable
            //         is viewModel.configuratorHelper.dnsLiveObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textDns);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper.dnsLiveObservable != null
            boolean viewModelConfiguratorHelperDnsLiveObservableJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel.configuratorHelper.dnsLiveObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperDnsLiveObservable = null;



            // Each link in the chain is checked before use. If the view model, helper or field is
            // missing, the edit is dropped and the model keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The helper is fetched again at each edit instead of reused from the last pass,
                // so the edit reaches whichever view model is set now, even before a pending
                // rebind runs.
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperDnsLiveObservable = viewModelConfiguratorHelper.dnsLiveObservable;

                    viewModelConfiguratorHelperDnsLiveObservableJavaLangObjectNull = (viewModelConfiguratorHelperDnsLiveObservable) != (null);
                    if (viewModelConfiguratorHelperDnsLiveObservableJavaLangObjectNull) {




                        // The edit is stored as the field's new value, which also notifies the
                        // slot-3 registration when this same field is the one bound.
                        viewModelConfiguratorHelperDnsLiveObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same flow as the DNS listener, for the gateway input; its write fires slot 2.
     */
    private InverseBindingListener gatewayTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.gatewayAddressObservable
            //         is viewModel.configuratorHelper.gatewayAddressObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textGateway);
            // localize variables for thread safety
            // viewModel.configuratorHelper.gatewayAddressObservable != null
            boolean viewModelConfiguratorHelperGatewayAddressObservableJavaLangObjectNull = false;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel.configuratorHelper.gatewayAddressObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperGatewayAddressObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fresh lookup as in the DNS listener, so a newly set view model receives the
                // edit.
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperGatewayAddressObservable = viewModelConfiguratorHelper.gatewayAddressObservable;

                    viewModelConfiguratorHelperGatewayAddressObservableJavaLangObjectNull = (viewModelConfiguratorHelperGatewayAddressObservable) != (null);
                    if (viewModelConfiguratorHelperGatewayAddressObservableJavaLangObjectNull) {




                        // The new text replaces the gateway field's value and notifies its
                        // registration in slot 2.
                        viewModelConfiguratorHelperGatewayAddressObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same flow as the DNS listener, for the IP address input; its write fires slot 4.
     */
    private InverseBindingListener ipAddressTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.ipAddressLiveObservable
            //         is viewModel.configuratorHelper.ipAddressLiveObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textIpAddress);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel.configuratorHelper.ipAddressLiveObservable != null
            boolean viewModelConfiguratorHelperIpAddressLiveObservableJavaLangObjectNull = false;
            // viewModel.configuratorHelper.ipAddressLiveObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperIpAddressLiveObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fresh lookup as in the DNS listener, so a newly set view model receives the
                // edit.
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperIpAddressLiveObservable = viewModelConfiguratorHelper.ipAddressLiveObservable;

                    viewModelConfiguratorHelperIpAddressLiveObservableJavaLangObjectNull = (viewModelConfiguratorHelperIpAddressLiveObservable) != (null);
                    if (viewModelConfiguratorHelperIpAddressLiveObservableJavaLangObjectNull) {




                        // The new text replaces the IP address field's value and notifies its
                        // registration in slot 4.
                        viewModelConfiguratorHelperIpAddressLiveObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same flow as the DNS listener, for the subnet input; its write fires slot 9.
     */
    private InverseBindingListener subnetMaskTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.subnetMaskLiveObservable
            //         is viewModel.configuratorHelper.subnetMaskLiveObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textSubnet);
            // localize variables for thread safety
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper.subnetMaskLiveObservable != null
            boolean viewModelConfiguratorHelperSubnetMaskLiveObservableJavaLangObjectNull = false;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel.configuratorHelper.subnetMaskLiveObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperSubnetMaskLiveObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fresh lookup as in the DNS listener, so a newly set view model receives the
                // edit.
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperSubnetMaskLiveObservable = viewModelConfiguratorHelper.subnetMaskLiveObservable;

                    viewModelConfiguratorHelperSubnetMaskLiveObservableJavaLangObjectNull = (viewModelConfiguratorHelperSubnetMaskLiveObservable) != (null);
                    if (viewModelConfiguratorHelperSubnetMaskLiveObservableJavaLangObjectNull) {




                        // The new text replaces the subnet field's value and notifies its
                        // registration in slot 9.
                        viewModelConfiguratorHelperSubnetMaskLiveObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuratorHelper.subnetMaskFormatErrorVisibilityObservable
        flag 1 (0x2L): viewModel.configuratorHelper.enableContinueIpAddressing
        flag 2 (0x4L): viewModel.configuratorHelper.gatewayAddressObservable
        flag 3 (0x8L): viewModel.configuratorHelper.dnsLiveObservable
        flag 4 (0x10L): viewModel.configuratorHelper.ipAddressLiveObservable
        flag 5 (0x20L): viewModel.configuratorHelper.ipAddressingAdvancedObservable
        flag 6 (0x40L): viewModel.configuratorHelper.advancedAreaVisibilityObservable
        flag 7 (0x80L): viewModel.configuratorHelper.ipAddressFormatErrorVisibilityObservable
        flag 8 (0x100L): viewModel.configuratorHelper.ipAddressingDefaultObservable
        flag 9 (0x200L): viewModel.configuratorHelper.subnetMaskLiveObservable
        flag 10 (0x400L): viewModel.configuratorHelper.dnsFormatErrorVisibilityObservable
        flag 11 (0x800L): viewModel.configuratorHelper.gatewayAddressFormatErrorVisibilityObservable
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/
}
