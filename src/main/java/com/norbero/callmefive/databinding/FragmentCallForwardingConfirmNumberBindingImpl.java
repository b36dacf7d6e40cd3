/*
 * Builds the confirm-number binding by looking up twenty views of
 * fragment_call_forwarding_confirm_number into an array, handing them to the parent constructor
 * and marking itself dirty. executeBindings sets no view, so its only effect is to clear
 * mDirtyFlags. hasPendingBindings therefore reports true from construction until that first pass
 * has run, and false afterwards.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * No view reads the view model: CallForwardingConfirmNumberFragment observes it in code, so it is
 * only stored here.
 */
public class FragmentCallForwardingConfirmNumberBindingImpl extends FragmentCallForwardingConfirmNumberBinding {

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
        // slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots come in pairs for each digit, layout then edit text: txtPin1 at 4 with textPin1 at
        // 5, up to txtPin6 at 14 with textPin6 at 15.
        sViewsWithIds.put(R.id.txtPageTitle, 1);
        sViewsWithIds.put(R.id.txtPageSubtitle, 2);
        sViewsWithIds.put(R.id.pinContainerLayout, 3);
        sViewsWithIds.put(R.id.txtPin1, 4);
        sViewsWithIds.put(R.id.textPin1, 5);
        sViewsWithIds.put(R.id.txtPin2, 6);
        sViewsWithIds.put(R.id.textPin2, 7);
        sViewsWithIds.put(R.id.txtPin3, 8);
        sViewsWithIds.put(R.id.textPin3, 9);
        sViewsWithIds.put(R.id.txtPin4, 10);
        sViewsWithIds.put(R.id.textPin4, 11);
        sViewsWithIds.put(R.id.txtPin5, 12);
        sViewsWithIds.put(R.id.textPin5, 13);
        sViewsWithIds.put(R.id.txtPin6, 14);
        sViewsWithIds.put(R.id.textPin6, 15);
        sViewsWithIds.put(R.id.imgErrorInfo, 16);
        sViewsWithIds.put(R.id.txtErrorInfo, 17);
        sViewsWithIds.put(R.id.btnRetry, 18);
        sViewsWithIds.put(R.id.btnConfirm, 19);
    }

    public FragmentCallForwardingConfirmNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: one more than the highest index used, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order. btnConfirm is slot 19 and
     * btnRetry slot 18, so reordering either list without the other points the fields at the wrong
     * buttons.
     */
    private FragmentCallForwardingConfirmNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            );
        // The root was found through its tag during lookup; the tag is cleared once it has served
        // that purpose.
        this.layoutContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns it instead
        // of building a second one.
        setRootTag(root);
        // Sets the flags to 0x2, so hasPendingBindings stays true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flags are 0x2 and this returns true. After the first
            // pass they are 0 and it returns false. setViewModel sets no bit, so they stay 0 from
            // then on.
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
