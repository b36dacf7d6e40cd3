/*
 * Concrete binding for the leave-ownership layout with no bound expressions. It locates the nine
 * views, then keeps a dirty-flag word that invalidateAll sets and executeBindings simply clears.
 * The view model is only stored for getViewModel, so setting it changes nothing on screen and
 * requests no rebind.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class FragmentLeaveOwnershipSelectionBindingImpl extends FragmentLeaveOwnershipSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are found by id; slot 0 is the root, passed to the base as layoutContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPageTitle, 1);
        sViewsWithIds.put(R.id.txtPageSubtitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.txtKeepRelation, 4);
        sViewsWithIds.put(R.id.rBtnKeepRelation, 5);
        sViewsWithIds.put(R.id.txtRemoveRelation, 6);
        sViewsWithIds.put(R.id.rBtnRemoveRelation, 7);
        sViewsWithIds.put(R.id.btnContinue, 8);
    }

    public FragmentLeaveOwnershipSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight children mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLeaveOwnershipSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no LiveData or observable is registered and onFieldChange has
        // nothing to route.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.norbero.callmefive.components.CustomRadioButton) bindings[5]
            , (com.norbero.callmefive.components.CustomRadioButton) bindings[7]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; any other id returns false.
        if (18 == variableId) {
            setViewModel((DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceConfigurationMainViewModel ViewModel) {
        // Only stores the reference. No flag bit is raised and no rebind is requested, unlike
        // setInfoSuggestionViewModel in the info-suggestions binding.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the pending flags.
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
