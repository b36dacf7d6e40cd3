/*
 * Concrete binding for the third signup step: it maps the root container and the privacy list,
 * stores the IGDPRProvider passed as viewModel, and binds nothing else. invalidateAll in the
 * constructor queues one pass whose only effect is to clear the dirty flags. setViewModel neither
 * sets flags nor requests a rebind.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * The layout has no binding expressions. The GDPR provider is stored for SignupStep3Fragment, which
 * builds the statement list from it, so setting it needs no rebind.
 */
public class FragmentSignupStep3BindingImpl extends FragmentSignupStep3Binding {

    /**
     * Null because no other layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacyRecycler, 1);
    }

    /**
     * Public entry used by inflate or bind; mapBindings walks the tree once before the private
     * constructor casts the slots.
     */
    public FragmentSignupStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: one more than the highest index used, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSignupStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the container's binding tag once it has been found; setRootTag then tags the root
        // for later bind lookups.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Queues one pass even though nothing is bound, so hasPendingBindings stays true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. The viewModel bit 0x1 is never set, because
                // setViewModel marks nothing.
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
            // The variable is named viewModel but typed IGDPRProvider; a value of any other type
            // throws ClassCastException here.
            setViewModel((com.norbero.callmefive.interfaces.IGDPRProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.interfaces.IGDPRProvider ViewModel) {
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
