/*
 * Maps the inflated QR configuration views into an index array, hands them to the parent
 * constructor and wires one click handler from the view model. The shared state is mDirtyFlags, a
 * bit set guarded by synchronizing on this. setViewModel and invalidateAll set bits and ask for a
 * rebind, and executeBindings takes and clears them before applying work. Bit 0x1 marks a new view
 * model and bit 0x2 marks a full refresh, and either one reinstalls the click listener on
 * txtConfigQrWhereIs. The single listener object is created lazily and reused, with only its
 * target swapped on each pass.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentConfigDeviceQrBindingImpl extends FragmentConfigDeviceQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.scannerLayout, 3);
        sViewsWithIds.put(R.id.imgCameraTopLeft, 4);
        sViewsWithIds.put(R.id.imgCameraTopRight, 5);
        sViewsWithIds.put(R.id.qrReaderView, 6);
        sViewsWithIds.put(R.id.imgCameraBottomLeft, 7);
        sViewsWithIds.put(R.id.imgCameraBottomRight, 8);
        sViewsWithIds.put(R.id.txtPageDescription, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnWhereIsQrCodeAndroidViewViewOnClickListener;

    public FragmentConfigDeviceQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentConfigDeviceQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, the first
        // parameter, imgCameraBottomLeft, is slot 7. The 0 means no observable fields are tracked,
        // which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // After mapping, this clears the tags of slots 0 and 1, the root and the clickable text
        // view.
        this.mboundView0.setTag(null);
        this.txtConfigQrWhereIs.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so that the first pass runs the listener step even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value and any
                // leftover bits, leaving only the refresh bit.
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
        boolean variableSet = true;
        // Id 18 is the only variable this binding accepts. Any other id returns false, so the
        // caller knows the value was not stored.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after construction the flags are 0x2, so this call makes them 0x3, and the
            // next executeBindings sees both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock. A setViewModel that arrives during this
        // pass therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnWhereIsQrCodeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the listener local stays null, so the setOnClickListener
                // call below removes any earlier handler from the text view.
                if (viewModel != null) {
                    // read viewModel::onWhereIsQrCode
                    viewModelOnWhereIsQrCodeAndroidViewViewOnClickListener = (((mViewModelOnWhereIsQrCodeAndroidViewViewOnClickListener == null) ? (mViewModelOnWhereIsQrCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnWhereIsQrCodeAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.txtConfigQrWhereIs.setOnClickListener(viewModelOnWhereIsQrCodeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel value;
        /**
         * Returns null for a null model. The caller then installs no listener at all, rather than
         * one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this object is installed, because setValue returns null
            // otherwise.
            this.value.onWhereIsQrCode(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
