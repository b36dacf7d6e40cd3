/*
 * Maps the inflated call forwarding views and passes them to the parent, but binds no view-model
 * data to any of them. Its dirty flags use the same lock-on-this pattern as the other bindings,
 * yet executeBindings only clears them. setViewModel stores the model without setting a flag or
 * requesting a rebind. Callers therefore get the views and getViewModel back, but every view's
 * content and behaviour must be driven from their own code.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentConfigurationCallForwardingManagerBindingImpl extends FragmentConfigurationCallForwardingManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two ids take slots 1 to 22 and slot 0 is the root, which is why mapBindings is
        // asked for 23 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 1);
        sViewsWithIds.put(R.id.glVerticalMiddle, 2);
        sViewsWithIds.put(R.id.txtPageTitle, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.layoutScrollContainer, 5);
        sViewsWithIds.put(R.id.txtPageSubtitle, 6);
        sViewsWithIds.put(R.id.txtVerifiedNumber, 7);
        sViewsWithIds.put(R.id.txtPhone, 8);
        sViewsWithIds.put(R.id.textPhone, 9);
        sViewsWithIds.put(R.id.txtServiceEnabled, 10);
        sViewsWithIds.put(R.id.switchServiceEnabled, 11);
        sViewsWithIds.put(R.id.layoutBoxForwardingDescription, 12);
        sViewsWithIds.put(R.id.imgBlueVerticalBar, 13);
        sViewsWithIds.put(R.id.imgInfo, 14);
        sViewsWithIds.put(R.id.txtBoxForwardingDescription, 15);
        sViewsWithIds.put(R.id.txtBullet1, 16);
        sViewsWithIds.put(R.id.txtBullet1Description, 17);
        sViewsWithIds.put(R.id.txtBullet2, 18);
        sViewsWithIds.put(R.id.txtBullet2Description, 19);
        sViewsWithIds.put(R.id.btnDeleteNumber, 20);
        sViewsWithIds.put(R.id.btnEditNumber, 21);
        sViewsWithIds.put(R.id.btnAddNewNumber, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentConfigurationCallForwardingManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentConfigurationCallForwardingManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnAddNewNumber comes
        // first but is slot 22, and layoutContainer is slot 1. The 0 means no observable fields
        // are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared here; no child view's tag is touched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules a pass that does nothing but clear them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value with the single
                // refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, because setViewModel
            // in this class sets no bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is routed to setViewModel. Any other id reports false, so the caller knows the
        // value was not stored.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // Only the field changes. No dirty bit, notification or rebind follows, so
        // hasPendingBindings is unaffected and getViewModel returns the new model at once.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from the model. The pass only resets the flags, under the same lock that
        // invalidateAll uses.
        synchronized(this) {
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
