/*
 * Concrete binding for the QR-scanning layout. It locates each view and passes it to the
 * superclass, and it binds no data at all. Its single dirty flag exists only so the first
 * scheduled bind runs and then reports no pending work. setVariable, onFieldChange and
 * executeBindings are stubs, because the layout declares no variables or observable fields.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentAddPlaceQrBindingImpl extends FragmentAddPlaceQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every non-root view is found by id through this table. Only the root at index 0 is
        // located by its layout tag, cleared in the constructor.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.scannerLayout, 3);
        sViewsWithIds.put(R.id.imgCameraTopLeft, 4);
        sViewsWithIds.put(R.id.imgCameraTopRight, 5);
        sViewsWithIds.put(R.id.qrReaderView, 6);
        sViewsWithIds.put(R.id.imgCameraBottomLeft, 7);
        sViewsWithIds.put(R.id.imgCameraBottomRight, 8);
        sViewsWithIds.put(R.id.txtPageDescription, 9);
        sViewsWithIds.put(R.id.txtQrWhereIs, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAddPlaceQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten views mapped above at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddPlaceQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because nothing in this layout is data-bound.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and requests a rebind, after which hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without storing anything, because the layout declares no variables
     * to route it to.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is registered for observation, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, binding only clears the flags, so hasPendingBindings
     * reports no pending work afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
