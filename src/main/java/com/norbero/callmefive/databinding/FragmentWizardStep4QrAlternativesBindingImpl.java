/*
 * Concrete binding for the step 4 QR alternatives layout. The public constructor has the library
 * walk the view tree once and fill an array of eight slots from the id table. The private
 * constructor casts each slot into the matching base-class field and tags the root. With no
 * variables in the layout, the dirty flag is the only state. It starts with every bit set,
 * invalidateAll narrows it to bit 0 and asks for a rebind, and executeBindings clears it. Each
 * access happens inside a block synchronized on the binding itself.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Layout with no variables or observables; the binding only exposes the views and clears its dirty
 * flag once.
 */
public class FragmentWizardStep4QrAlternativesBindingImpl extends FragmentWizardStep4QrAlternativesBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings which array slot each view id is stored in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.layoutScrollContainer, 4);
        sViewsWithIds.put(R.id.txtPageDescription, 5);
        sViewsWithIds.put(R.id.txtClickablePageDescription, 6);
        sViewsWithIds.put(R.id.btnUnderstand, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWizardStep4QrAlternativesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: one more than the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts depend on the slot order set in the static block. Slot 1 is btnBack, 7 is
     * btnUnderstand, 4 the ConstraintLayout and 3 the ScrollView, so a changed slot would make a
     * cast fail.
     */
    private FragmentWizardStep4QrAlternativesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root FrameLayout is held only here and has no field in the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout's tag on the root was needed only to find it while mapping, so it is cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so binding the same view again returns this instance
        // instead of mapping anew.
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag defined, and any non-zero value makes hasPendingBindings
                // true.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the all-ones start value included.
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
