/*
 * Concrete binding for the step-2 no-QR wizard screen. It has no variables and no observed fields,
 * so the constructor pulls seven views from an eight-slot array, and after that the binding only
 * sets and clears one dirty bit.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

public class FragmentWizardStep2NoQrBindingImpl extends FragmentWizardStep2NoQrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root FrameLayout. These seven ids fill slots 1 to 7, which the constructor
        // casts in the parent's parameter order.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.txtPageTitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.layoutScrollContainer, 4);
        sViewsWithIds.put(R.id.layoutBox1, 5);
        sViewsWithIds.put(R.id.layoutBox2, 6);
        sViewsWithIds.put(R.id.layoutBox3, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentWizardStep2NoQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWizardStep2NoQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The scroll container comes from slot 4 and the ScrollView from slot
        // 3, because arguments follow the parent's parameter order and not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.norbero.callmefive.components.ClickableBox) bindings[5]
            , (com.norbero.callmefive.components.ClickableBox) bindings[6]
            , (com.norbero.callmefive.components.ClickableBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for a full rebind, since there is nothing finer to track.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: the value is ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so this can never request a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a pass only clears the bit, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//   flag 0 (0x1L): null
// flag mapping end
