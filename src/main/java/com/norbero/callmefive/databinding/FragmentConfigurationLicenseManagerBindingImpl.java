/*
 * Holds the view references for the license manager fragment layout and runs its bind cycle, which
 * has no expressions to evaluate. The public constructor lets mapBindings fill a ten-slot array
 * from the root view. The private constructor casts each slot into the base class fields and then
 * schedules a first pass. setVariable and setViewModel only store the view model, and
 * executeBindings just clears the dirty bit that invalidateAll set.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

@SuppressWarnings("unchecked")
public class FragmentConfigurationLicenseManagerBindingImpl extends FragmentConfigurationLicenseManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // ids fill slots 1 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 1);
        sViewsWithIds.put(R.id.glVerticalMiddle, 2);
        sViewsWithIds.put(R.id.txtPageTitle, 3);
        sViewsWithIds.put(R.id.recycledView, 4);
        sViewsWithIds.put(R.id.layoutBoxEmptyLicenses, 5);
        sViewsWithIds.put(R.id.imgBlueVerticalBar, 6);
        sViewsWithIds.put(R.id.imgBlueInfo, 7);
        sViewsWithIds.put(R.id.txtBoxNewFirmwareTitle, 8);
        sViewsWithIds.put(R.id.btn_purchases, 9);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentConfigurationLicenseManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentConfigurationLicenseManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets, so any non-zero value means a pass is
                // pending until executeBindings zeroes it.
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
        // Id 18 is the only variable accepted, the same id the main settings binding routes to its
        // view model; any other id returns false and changes nothing.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
