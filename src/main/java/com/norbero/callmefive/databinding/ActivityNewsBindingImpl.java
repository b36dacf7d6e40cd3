/*
 * Builds the news screen binding by finding each view once and tracking a single dirty bit. The
 * public constructor asks mapBindings to fill a slot array from the view tree, and the private one
 * casts each slot to its typed field in the parent. invalidateAll sets the flag and schedules a
 * pass, and executeBindings clears it, so hasPendingBindings stays true from construction until
 * the first pass has run. Every method that reads or writes mDirtyFlags takes the object's lock.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Layout with no variables or observables: the binding only maps the views, and NewsActivity wires
 * the check box and the button in code.
 */
public class ActivityNewsBindingImpl extends ActivityNewsBinding {

    /**
     * Null: no included layout gets a binding of its own, so mapBindings has none to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids, and values are slot indexes in the array mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.txtPageTitle, 4);
        sViewsWithIds.put(R.id.newsRecycler, 5);
        sViewsWithIds.put(R.id.imgCheckboxEnable, 6);
        sViewsWithIds.put(R.id.txtCheckboxEnable, 7);
        sViewsWithIds.put(R.id.btnContinue, 8);
    }

    public ActivityNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: one more than the highest index used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each index here must match sViewsWithIds. A wrong index casts the wrong view, which either
     * throws ClassCastException or silently stores a view of the same type under another field.
     */
    private ActivityNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the layout tag mapBindings used to find slot 0. setRootTag then stores this
        // binding on the root, so DataBindingUtil can find it from the view later.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the map below; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
            // The layout declares no variables, so every id is accepted and ignored.
            return variableSet;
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
        flag 0 (0x1L): null
    flag mapping end*/
}
