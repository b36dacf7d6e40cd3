/*
 * Concrete binding for the activity_info layout. It has no variables or observed fields, so its
 * only work is locating five views when built. Its single dirty bit is set by invalidateAll and
 * cleared by executeBindings, which writes nothing to the views.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four id-mapped views fill slots 1 to 4; slot 0, the root container, is found through
        // its binding tag.
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
    }

    public ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 slots cover the root plus the four id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable-field slots, since nothing in this layout is observed.
        super(bindingComponent, view, 0
                , (android.view.View) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the binding tag that located the root container in slot 0.
        this.rootContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Stores nothing for any id, because this binding has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so a change callback never sets a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, which makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
