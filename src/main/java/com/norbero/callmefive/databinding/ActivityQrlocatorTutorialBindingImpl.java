/*
 * Creates the tutorial binding. The public constructor maps the view tree into twelve slots, and
 * the private one casts them into the parent's typed fields. One dirty bit records whether a
 * bindings pass is still due: invalidateAll sets it and schedules a pass, executeBindings clears
 * it, and nothing else in this class sets it. Every method that touches mDirtyFlags holds the
 * object's lock.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Layout with no variables or observables: the binding only maps the views.
 */
public class ActivityQrlocatorTutorialBindingImpl extends ActivityQrlocatorTutorialBinding {

    /**
     * Null: no included layout receives its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        // Slots follow the layout's order, which differs from the constructor's alphabetical
        // order. The text views show this: the title is slot 5, the model 6 and the subtitle 7.
        sViewsWithIds.put(R.id.txtPageTitle, 5);
        sViewsWithIds.put(R.id.txtModel, 6);
        sViewsWithIds.put(R.id.txtPageSubtitle, 7);
        sViewsWithIds.put(R.id.qrLocatorViewPager, 8);
        sViewsWithIds.put(R.id.dots_indicator, 9);
        sViewsWithIds.put(R.id.layoutFooter, 10);
        sViewsWithIds.put(R.id.confirmQrCodeLocateButton, 11);
    }

    public ActivityQrlocatorTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: one more than the highest index used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Worked case: the last three arguments are txtModel, txtPageSubtitle and txtPageTitle, so
     * they take slots 6, 7 and 5. Passing 5, 6, 7 would still compile and put each text in the
     * wrong field.
     */
    private ActivityQrlocatorTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.view.View) bindings[2]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.norbero.callmefive.components.CustomViewPager) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the layout tag that found slot 0; setRootTag then stores this binding on the
        // root, so it can be looked up from the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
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
