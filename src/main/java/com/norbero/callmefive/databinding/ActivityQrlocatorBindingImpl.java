/*
 * Creates the QR locator binding. The public constructor maps the view tree into eleven slots, and
 * the private one casts them into the parent's fields. setVariable routes the view model id to
 * setViewModel and rejects every other id. Two dirty bits are defined, but after construction only
 * the constant bit 0x2 is ever set, by invalidateAll. executeBindings clears all bits, so once the
 * first pass has run, hasPendingBindings stays false until invalidateAll is called again. Every
 * method that touches mDirtyFlags holds the object's lock.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * No view reads the view model, so it is only stored and executeBindings only clears flags.
 */
public class ActivityQrlocatorBindingImpl extends ActivityQrlocatorBinding {

    /**
     * Null: no included layout gets its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.txtPageTitle, 5);
        sViewsWithIds.put(R.id.txtPageSubtitle, 6);
        // The id tab_bar_selector backs the field tabBarSelector. Matching is by id value, so the
        // names need not agree.
        sViewsWithIds.put(R.id.tab_bar_selector, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.layoutScrollContainer, 9);
        sViewsWithIds.put(R.id.deviceRecycler, 10);
    }

    public ActivityQrlocatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: one more than the highest index used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Indexes must match sViewsWithIds; for example, slot 10 is the device list, cast to
     * RecyclerView for deviceRecycler.
     */
    private ActivityQrlocatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (com.norbero.callmefive.components.TabBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the layout tag that located slot 0; setRootTag then records this binding on the
        // root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the constant flag. Bit 0x1 for viewModel is never set, because
                // setViewModel does not mark the binding dirty.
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
        // 18 is the id of viewModel in BR. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (18 == variableId) {
            // A null argument clears the stored model; an object of another type throws
            // ClassCastException.
            setViewModel((com.norbero.callmefive.viewmodels.QRLocatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.QRLocatorViewModel ViewModel) {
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
