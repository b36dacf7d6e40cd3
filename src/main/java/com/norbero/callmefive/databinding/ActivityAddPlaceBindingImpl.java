/*
 * Concrete binding for the add-place layout. It maps views by id into the parent's fields, keeps a
 * dirty-flag word for pending rebinds and accepts only the view model variable. No view properties
 * are bound, so executeBindings only clears the flags.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;

public class ActivityAddPlaceBindingImpl extends ActivityAddPlaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // becomes rootContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 1);
        sViewsWithIds.put(R.id.customLoader, 2);
        sViewsWithIds.put(R.id.layoutMainContainer, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
        sViewsWithIds.put(R.id.blurView, 5);
    }

    public ActivityAddPlaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the root's tag once mapping has used it; setRootTag then links this binding to
        // the root view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings return true until executeBindings resets
                // it to 0.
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
        // Only this one variable id is handled. Any other id leaves the binding untouched and
        // returns false.
        if (18 == variableId) {
            setViewModel((AddPlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddPlaceViewModel ViewModel) {
        // Stores the view model without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value. Every
     * read or write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
