/*
 * Connects the inflated device-configuration layout to typed view fields and holds a
 * DeviceConfigurationMainViewModel reference without binding anything from it. The constructor
 * maps the view tree into a seven-slot array, passes the slots to the superclass constructor and
 * schedules a first pass with invalidateAll. setVariable routes a generic variable id to the typed
 * setter. The dirty flags, guarded by this object's monitor, are the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * No view reads the view model: it is stored for DeviceConfigurationActivity and the hosted
 * fragments, and executeBindings only clears flags.
 */
public class ActivityDeviceConfigurationBindingImpl extends ActivityDeviceConfigurationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings finds views only through tags and the id
        // table below.
        sIncludes = null;
        // Slot 0 is the root, found through its layout tag; every other view is found by id, in
        // slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.btnCloseX, 5);
        sViewsWithIds.put(R.id.nav_host_fragment_main, 6);
    }

    /**
     * This public entry point lets mapBindings walk root once, placing each listed view in the
     * slot the id table gives it.
     */
    public ActivityDeviceConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: one more than the highest index used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the superclass field it fills, so a layout whose views
     * differ from these casts fails here with ClassCastException.
     */
    private ActivityDeviceConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's tag was read during mapping; clearing it leaves the tag null once
        // construction finishes.
        this.rootContainer.setTag(null);
        // This ties the binding to root, so a later bind call on the same view finds this instance
        // instead of making another.
        setRootTag(root);
        // This schedules the first pass; without it executeBindings would wait for some other
        // rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind bit in the flag mapping, and any nonzero value counts as
                // pending work.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of device_configuration_view_model in BR. Any other id returns false, so the
        // caller can tell the variable does not belong to this layout.
        if (4 == variableId) {
            // Passing an object of another type under this id fails the cast with
            // ClassCastException.
            setDeviceConfigurationViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceConfigurationViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel DeviceConfigurationViewModel) {
        // Only the reference is stored: no view reads it, so no rebind is requested.
        this.mDeviceConfigurationViewModel = DeviceConfigurationViewModel;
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
        flag 0 (0x1L): deviceConfigurationViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
