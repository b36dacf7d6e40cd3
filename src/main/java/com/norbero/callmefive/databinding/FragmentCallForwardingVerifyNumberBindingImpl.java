/*
 * Builds the verify-number binding by looking up six views of
 * fragment_call_forwarding_verify_number, passing them to the parent constructor and marking
 * itself dirty. executeBindings sets no view and only clears mDirtyFlags, so hasPendingBindings is
 * true from construction until the first pass and false afterwards.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * No view reads the view model: CallForwardingVerifyNumberFragment reads it in code, so it is only
 * stored here.
 */
public class FragmentCallForwardingVerifyNumberBindingImpl extends FragmentCallForwardingVerifyNumberBinding {

    /**
     * Null because no other layout is pulled in through include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        // The TextInputLayout txtPhone takes slot 3 and its namesake TextInputEditText textPhone
        // takes slot 4.
        sViewsWithIds.put(R.id.txtPageTitle, 1);
        sViewsWithIds.put(R.id.txtInfoNumber, 2);
        sViewsWithIds.put(R.id.txtPhone, 3);
        sViewsWithIds.put(R.id.textPhone, 4);
        sViewsWithIds.put(R.id.btnVerify, 5);
    }

    public FragmentCallForwardingVerifyNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: one more than the highest index used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast's index must match the slot above: bindings[5] is btnVerify and bindings[0] the
     * root. Reordering the casts without the parent's parameter list points fields at the wrong
     * views.
     */
    private FragmentCallForwardingVerifyNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // The root was found through its tag during lookup; the tag is cleared once it has served
        // that purpose.
        this.layoutContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns it instead
        // of building a second one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings never tests the 0x2 bit, but any nonzero value keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flags are 0x2 and this returns true. After the first
            // pass they are 0 and it returns false.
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
            // A non-null value of another type fails this cast with ClassCastException. Null
            // passes and clears the stored model.
            setViewModel((com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel ViewModel) {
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
        // Uses the same lock as invalidateAll and hasPendingBindings. A long is 64 bits and its
        // writes are not guaranteed atomic without it, so an unlocked reader could see a
        // half-written value.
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
