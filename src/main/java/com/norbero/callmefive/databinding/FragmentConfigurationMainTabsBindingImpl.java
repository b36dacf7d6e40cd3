/*
 * Binds the main configuration tabs layout to DeviceConfigurationMainViewModel and keeps
 * txtPageTitle equal to the string in the view model's textPlaceName field. setViewModel and a
 * change to that field each set one dirty bit and ask for a rebind. executeBindings then takes the
 * bits, re-registers a listener on the current textPlaceName and copies its value into the title.
 * Listener slot 0 is the state these paths share, and it moves whenever the view model changes.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Shows the current place name from the view model as the page title. Dirty bits: 0x1
 * textPlaceName, 0x2 view model replaced, 0x4 full invalidate.
 */
public class FragmentConfigurationMainTabsBindingImpl extends FragmentConfigurationMainTabsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 2 to 4; slot 0 is the root and slot
        // 1 is the view found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_bar_selector, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.nav_host_tab, 4);
    }

    public FragmentConfigurationMainTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: one more than the highest index used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order: slot 0, the root
     * ConstraintLayout, becomes layoutContainer, and slot 1 becomes txtPageTitle.
     */
    private FragmentConfigurationMainTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: viewModel.textPlaceName, registered at slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (com.norbero.callmefive.components.TabBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutContainer.setTag(null);
        this.txtPageTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings, so all sections run.
                mDirtyFlags = 0x4L;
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
        // viewModel
        if (18 == variableId) {
            // A variable of any other type makes this cast throw ClassCastException.
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The title depends on the view model, so a new one re-reads textPlaceName.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that property 18, viewModel, has changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextPlaceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextPlaceName(androidx.databinding.ObservableField<java.lang.String> ViewModelTextPlaceName, int fieldId) {
        // ObservableField.set notifies with BR._all. Any other id is ignored and returns false, so
        // the base class schedules no rebind.
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class call requestRebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A field change that arrives from
            // another thread during this pass then sets bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextPlaceNameGet = null;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextPlaceName = null;

        // 0x7 covers all three bits, so any cause re-reads the whole chain. After setViewModel
        // alone, dirtyFlags is 0x2, and 0x2 & 0x7 = 2, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textPlaceName
                    viewModelTextPlaceName = viewModel.textPlaceName;
                }
                // Runs even when the field is null, so the listener on a previous view model's
                // field is removed and a replaced model stops driving the title.
                updateRegistration(0, viewModelTextPlaceName);

                if (viewModelTextPlaceName != null) {
                    // read viewModel.textPlaceName.get()
                    viewModelTextPlaceNameGet = viewModelTextPlaceName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value, from a null view model or a field holding null, clears the title.
            // TextViewBindingAdapter.setText skips the call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPageTitle, viewModelTextPlaceNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textPlaceName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
