/*
 * Drives the device connectivity screen from a DeviceConfigurationMainViewModel through its
 * DeviceConfiguratorHelper. Two radio buttons and a current-network box take their visibility from
 * helper observables, a subtitle and a title switch between Wi-Fi and cable text, and the confirm
 * button calls onConnectivityTypeConfirm. Five helper observables use slots 0 to 4. A change to
 * any of them, a new view model or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then re-reads and updates only what
 * the matching masks cover.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentDeviceConfigurationConnectivityBindingImpl extends FragmentDeviceConfigurationConnectivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists only slots 7 to 9, which are views that have ids but no bound value. Slots 0 to 6
        // are the root and the bound views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 7);
        sViewsWithIds.put(R.id.txtPageTitle, 8);
        sViewsWithIds.put(R.id.txtPageSubtitle, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener;


    /**
     * The bits are 0x1 wifiNetworkNameObservable, 0x2 cable visibility, 0x4 box visibility, 0x8
     * Wi-Fi visibility, 0x10 isConnectivityWifi, 0x20 new view model and 0x40 full refresh; 0x80
     * to 0x400 are set only inside executeBindings. Starting at -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;


    public FragmentDeviceConfigurationConnectivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 binding slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationConnectivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields, one for each case in onFieldChange.
        super(bindingComponent, root, 5
            , (com.norbero.callmefive.components.RadioButtonRight) bindings[1]
            , (com.norbero.callmefive.components.RadioButtonRight) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.connectivityCable.setTag(null);
        this.connectivityWiFi.setTag(null);
        this.genericBtnConfirm.setTag(null);
        this.layoutBoxCurrentNetwork.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBoxRenameSubtitle.setTag(null);
        this.txtBoxWiFiTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so a full refresh updates all views, including the
                // radio keys that only 0x40 sets.
                mDirtyFlags = 0x40L;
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
        // Only variable id 18 is accepted; any other id returns false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask except the 0x40-only key step, so a new view model
            // refreshes the visibilities, both texts and the confirm listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls in executeBindings. Each handler
        // turns a whole-value change (fieldId 0) into its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperWifiNetworkNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguratorHelperConnectivityCableVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelConfiguratorHelperConnectivityWifiVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelConfiguratorHelperIsConnectivityWifi((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperWifiNetworkNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperWifiNetworkNameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is only in mask 0x71, so a name change also re-reads
                    // isConnectivityWifi, because the name is shown only when that flag is true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperConnectivityCableVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperConnectivityCableVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperConnectivityWifiVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperConnectivityWifiVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperIsConnectivityWifi(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperIsConnectivityWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is in masks 0x71 and 0x70, because both the title and the subtitle
                    // depend on the Wi-Fi flag.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        // ConnectivityType.CABLE.name()
        java.lang.String connectivityTypeCableName = null;
        // ConnectivityType.WIFI.name()
        java.lang.String connectivityTypeWifiName = null;
        // The enum names never change, so they are computed and applied as radio keys only on a
        // full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            connectivityTypeCableName = com.norbero.callmefive.interfaces.IDeviceConfiguration.ConnectivityType.CABLE.name();
            connectivityTypeWifiName = com.norbero.callmefive.interfaces.IDeviceConfiguration.ConnectivityType.WIFI.name();
        }
        // viewModelConfiguratorHelper
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        int viewModelConfiguratorHelperConnectivityCableVisibility = 0;
        int viewModelConfiguratorHelperIsBoxCurrentNetworkVisible = 0;
        int viewModelConfiguratorHelperConnectivityWifiVisibility = 0;
        boolean viewModelConfiguratorHelperIsConnectivityWifiGet = false;
        java.lang.String txtBoxRenameSubtitleText = null;
        OnClickListenerImpl viewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener = null;
        // 0x7f covers every input bit. The helper is fetched once here; if the view model is null
        // the helper stays null, and so does each observable read from it below.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (viewModel != null) {
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperConnectivityCableVisibilityObservable = null;
                if (viewModelConfiguratorHelper != null) {
                    viewModelConfiguratorHelperConnectivityCableVisibilityObservable = viewModelConfiguratorHelper.connectivityCableVisibilityObservable;
                }
                // Registering slot 1, or unregistering it when the observable is null, is what
                // sends later changes to
                // onChangeViewModelConfiguratorHelperConnectivityCableVisibilityObservable.
                updateRegistration(1, viewModelConfiguratorHelperConnectivityCableVisibilityObservable);
                // safeUnbox turns a missing observable or a null value into 0, which is
                // View.VISIBLE, so the cable option shows in that case.
                viewModelConfiguratorHelperConnectivityCableVisibility = ViewDataBinding.safeUnbox(viewModelConfiguratorHelperConnectivityCableVisibilityObservable != null ? viewModelConfiguratorHelperConnectivityCableVisibilityObservable.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable = null;
                if (viewModelConfiguratorHelper != null) {
                    viewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable = viewModelConfiguratorHelper.isBoxCurrentNetworkVisibleObservable;
                }
                updateRegistration(2, viewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable);
                viewModelConfiguratorHelperIsBoxCurrentNetworkVisible = ViewDataBinding.safeUnbox(viewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable != null ? viewModelConfiguratorHelperIsBoxCurrentNetworkVisibleObservable.get() : null);
            }
            if ((dirtyFlags & 0x60L) != 0 && viewModelConfiguratorHelper != null) {
                // Reuses one listener instance and points it at the current helper. With a null
                // helper the branch is skipped and the confirm button's listener is cleared below.
                viewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener = ((mViewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperConnectivityWifiVisibilityObservable = null;
                if (viewModelConfiguratorHelper != null) {
                    viewModelConfiguratorHelperConnectivityWifiVisibilityObservable = viewModelConfiguratorHelper.connectivityWifiVisibilityObservable;
                }
                updateRegistration(3, viewModelConfiguratorHelperConnectivityWifiVisibilityObservable);
                viewModelConfiguratorHelperConnectivityWifiVisibility = ViewDataBinding.safeUnbox(viewModelConfiguratorHelperConnectivityWifiVisibilityObservable != null ? viewModelConfiguratorHelperConnectivityWifiVisibilityObservable.get() : null);
            }
            if ((dirtyFlags & 0x71L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperIsConnectivityWifi = null;
                if (viewModelConfiguratorHelper != null) {
                    viewModelConfiguratorHelperIsConnectivityWifi = viewModelConfiguratorHelper.isConnectivityWifi;
                }
                updateRegistration(4, viewModelConfiguratorHelperIsConnectivityWifi);
                // A missing or null flag unboxes to false, which selects the cable texts.
                viewModelConfiguratorHelperIsConnectivityWifiGet = ViewDataBinding.safeUnbox(viewModelConfiguratorHelperIsConnectivityWifi != null ? viewModelConfiguratorHelperIsConnectivityWifi.get() : null);
                if((dirtyFlags & 0x70L) != 0) {
                        dirtyFlags |= (viewModelConfiguratorHelperIsConnectivityWifiGet) ? 0x100L : 0x80L;
                }
                // Picks between derived bits: 0x400 when Wi-Fi is on, 0x200 otherwise. For
                // example, if only the network name changed (0x1) and the flag is true, 0x400 is
                // set and the name is re-read below. If the flag is false, the name is not read
                // and slot 0's registration is left as it was.
                if((dirtyFlags & 0x71L) != 0) {
                        dirtyFlags |= (viewModelConfiguratorHelperIsConnectivityWifiGet) ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // Uses mask 0x70, which lacks 0x1, so a network name change alone does not
                    // touch the subtitle.
                    txtBoxRenameSubtitleText = txtBoxRenameSubtitle.getResources().getString(viewModelConfiguratorHelperIsConnectivityWifiGet ? R.string.Configuration_WiFiSet : R.string.Configuration_CableSet);
                }
            }
        }
        // 0x400 is set when the Wi-Fi network name has to be shown
        java.lang.String txtBoxWiFiTitleText = null;
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperWifiNetworkNameObservable = null;
            if (viewModelConfiguratorHelper != null) {
                viewModelConfiguratorHelperWifiNetworkNameObservable = viewModelConfiguratorHelper.wifiNetworkNameObservable;
            }
            updateRegistration(0, viewModelConfiguratorHelperWifiNetworkNameObservable);
            if (viewModelConfiguratorHelperWifiNetworkNameObservable != null) {
                txtBoxWiFiTitleText = viewModelConfiguratorHelperWifiNetworkNameObservable.get();
            }
        }
        // For cable the title becomes the Ethernet string. For Wi-Fi it keeps the network name
        // read above, which may be null.
        if ((dirtyFlags & 0x71L) != 0) {
            if (!viewModelConfiguratorHelperIsConnectivityWifiGet) {
                txtBoxWiFiTitleText = txtBoxWiFiTitle.getResources().getString(R.string.Ethernet);
            }
        }
        else {
            txtBoxWiFiTitleText = null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.connectivityCable.setVisibility(viewModelConfiguratorHelperConnectivityCableVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            com.norbero.callmefive.utility.BindingAdapters.setKey(this.connectivityCable, connectivityTypeCableName);
            com.norbero.callmefive.utility.BindingAdapters.setKey(this.connectivityWiFi, connectivityTypeWifiName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.connectivityWiFi.setVisibility(viewModelConfiguratorHelperConnectivityWifiVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnConnectivityTypeConfirmAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.layoutBoxCurrentNetwork.setVisibility(viewModelConfiguratorHelperIsBoxCurrentNetworkVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBoxRenameSubtitle, txtBoxRenameSubtitleText);
        }
        // Uses the same mask as the title computation, so the title is written only when it was
        // recomputed.
        if ((dirtyFlags & 0x71L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBoxWiFiTitle, txtBoxWiFiTitleText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        /**
         * Returns null for a null helper so that no listener is installed.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked confirm button to the helper's onConnectivityTypeConfirm.
            this.value.onConnectivityTypeConfirm(arg0);
        }
    }
}
