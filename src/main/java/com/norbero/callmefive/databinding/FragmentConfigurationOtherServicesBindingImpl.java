/*
 * Completes the other-services binding: one mapBindings pass finds the root and the two
 * ClickableBox views and hands them to the parent's fields. setVariable accepts only id 18 and
 * routes it to setViewModel, which stores the reference without touching the flags.
 * executeBindings only clears the flags, so this binding never updates a view.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * The layout has no binding expressions. The view model is stored but never read, so changing it
 * needs no rebind.
 */
public class FragmentConfigurationOtherServicesBindingImpl extends FragmentConfigurationOtherServicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutBoxLicense, 1);
        sViewsWithIds.put(R.id.layoutBoxGsm, 2);
    }

    public FragmentConfigurationOtherServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: one more than the highest index used, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The parent takes layoutBoxGsm first, so slot 2 is passed before slot 1, matching the ids put
     * in sViewsWithIds.
     */
    private FragmentConfigurationOtherServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (com.norbero.callmefive.components.ClickableBox) bindings[2]
            , (com.norbero.callmefive.components.ClickableBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mapBindings used this tag to find the root, and it is cleared once the reference is
        // held.
        this.layoutContainer.setTag(null);
        // Registers this binding on the root, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. 0x1 belongs to viewModel, but nothing in this
                // class sets it.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass, which here only clears the flags.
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
        // 18 is the id of viewModel in BR. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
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
        // Only the reference is stored: no view reads it, so no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flags only makes hasPendingBindings report false after
            // the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
