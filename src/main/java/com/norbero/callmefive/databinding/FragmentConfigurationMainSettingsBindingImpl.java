/*
 * Binds the main settings fragment layout to a DeviceConfigurationMainViewModel: two ClickableBox
 * visibilities, one ConstraintLayout visibility and two TextView texts follow observable fields on
 * the model or its configurator helper. Setting the model or any watched field ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits and
 * recomputes only the views whose mask they hit. Each group pass re-registers a listener on its
 * observable field under local ids 0 to 4, so a replaced field object is watched and the old one
 * dropped. Bit 5 marks the model itself and bit 6 a full invalidate.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.BR;
import com.norbero.callmefive.R;

@SuppressWarnings("unchecked")
public class FragmentConfigurationMainSettingsBindingImpl extends FragmentConfigurationMainSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions are listed, at slots 6 to 18; slots 0 to 5 hold
        // the root and the five bound views, which mapBindings places by their own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutScrollContainer, 6);
        sViewsWithIds.put(R.id.layoutModelCode, 7);
        sViewsWithIds.put(R.id.glVerticalMiddleModelCode, 8);
        sViewsWithIds.put(R.id.txtModelTitle, 9);
        sViewsWithIds.put(R.id.txtCodeTitle, 10);
        sViewsWithIds.put(R.id.imgVerticalSeparator, 11);
        sViewsWithIds.put(R.id.iconTitlePlaceUnreachable, 12);
        sViewsWithIds.put(R.id.imgInfo, 13);
        sViewsWithIds.put(R.id.txtBoxUncontactableLocationTitle, 14);
        sViewsWithIds.put(R.id.txtBoxUncontactableLocationSubtitle, 15);
        sViewsWithIds.put(R.id.layoutBoxRename, 16);
        sViewsWithIds.put(R.id.layoutBoxTransferOwnership, 17);
        sViewsWithIds.put(R.id.layoutBoxDelete, 18);
    }

    public FragmentConfigurationMainSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the 13 id-mapped views plus the root and the five views that carry
        // expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentConfigurationMainSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields matches the five observables registered in executeBindings under ids 0 to
        // 4.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.norbero.callmefive.components.ClickableBox) bindings[5]
            , (com.norbero.callmefive.components.ClickableBox) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.norbero.callmefive.components.ClickableBox) bindings[4]
            , (com.norbero.callmefive.components.ClickableBox) bindings[16]
            , (com.norbero.callmefive.components.ClickableBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags on the six tagged views, root included, once mapBindings has placed
        // them.
        this.layoutBoxConfigDevice.setTag(null);
        this.layoutBoxPlaceUnreachable.setTag(null);
        this.layoutBoxReload.setTag(null);
        this.layoutContainer.setTag(null);
        this.txtCode.setTag(null);
        this.txtModel.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every group dirty, so all six bound views are set before
        // any field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 6 (0x40) is in every group mask, so this one bit
                // forces all five groups to recompute.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bits set by setters or field changes stay non-zero until executeBindings clears them.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id this binding routes to setViewModel; other ids leave state alone
        // and return false.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        // The field is stored before the bit is set, so a pass triggered by the rebind below sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 (0x20) is in all five group masks, so a new model refreshes every view and
            // swaps every registration.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that the viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers equal the dirty bit positions, so slot 3 sets 0x8, bit 3; returning true
        // lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperConfigDeviceVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTextFamilyProduct((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRequestConfigurationVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelUncontactableLocationVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTextModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguratorHelperConfigDeviceVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperConfigDeviceVisibilityObservable, int fieldId) {
        // ObservableField.set notifies with BR._all, so only whole-value changes mark bit 0; any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextFamilyProduct(androidx.databinding.ObservableField<java.lang.String> ViewModelTextFamilyProduct, int fieldId) {
        // Same rule as slot 0; bit 1 is tested only by the txtModel group mask 0x62.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestConfigurationVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRequestConfigurationVisibilityObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUncontactableLocationVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUncontactableLocationVisibilityObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextModel(androidx.databinding.ObservableField<java.lang.String> ViewModelTextModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility = null;
        java.lang.String viewModelTextFamilyProductGet = null;
        // The model is read once into a local so all groups in this pass use the same reference.
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRequestConfigurationVisibilityObservableViewVisibility = null;
        java.lang.Integer viewModelUncontactableLocationVisibilityObservableViewVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRequestConfigurationVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperConfigDeviceVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextFamilyProduct = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextModel = null;
        java.lang.String viewModelTextModelGet = null;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUncontactableLocationVisibilityObservable = null;
        int safeUnboxViewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility = 0;
        int safeUnboxViewModelUncontactableLocationVisibilityObservableViewVisibility = 0;

        // 0x7f is the union of every group mask, so this reading block runs whenever any setter
        // below will.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x62 is bit 1 plus bits 5 and 6: a textFamilyProduct change, a new model, or a full
            // invalidate. Example: a textModel change sets only 0x10, which misses this mask and
            // leaves txtModel untouched.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textFamilyProduct
                        viewModelTextFamilyProduct = viewModel.textFamilyProduct;
                    }
                    // Runs even when the field is null, so a missing model or field stops feeding
                    // slot 1.
                    updateRegistration(1, viewModelTextFamilyProduct);


                    if (viewModelTextFamilyProduct != null) {
                        // read viewModel.textFamilyProduct.get()
                        viewModelTextFamilyProductGet = viewModelTextFamilyProduct.get();
                    }
            }
            // 0x64: a requestConfiguration change (bit 2), a new model or a full invalidate.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requestConfigurationVisibilityObservable
                        viewModelRequestConfigurationVisibilityObservable = viewModel.requestConfigurationVisibilityObservable;
                    }
                    // Registers slot 2 on the current field object; with null it drops any earlier
                    // listener for that slot.
                    updateRegistration(2, viewModelRequestConfigurationVisibilityObservable);


                    if (viewModelRequestConfigurationVisibilityObservable != null) {
                        // read viewModel.requestConfigurationVisibilityObservable.get()
                        viewModelRequestConfigurationVisibilityObservableViewVisibility = viewModelRequestConfigurationVisibilityObservable.get();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    // This group reads through getConfiguratorHelper; a null model or helper
                    // leaves the field null, which unregisters slot 0 and unboxes to 0.
                    if (viewModel != null) {
                        // read viewModel.configuratorHelper
                        viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                    }


                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.configDeviceVisibilityObservable
                        viewModelConfiguratorHelperConfigDeviceVisibilityObservable = viewModelConfiguratorHelper.configDeviceVisibilityObservable;
                    }
                    updateRegistration(0, viewModelConfiguratorHelperConfigDeviceVisibilityObservable);


                    if (viewModelConfiguratorHelperConfigDeviceVisibilityObservable != null) {
                        // read viewModel.configuratorHelper.configDeviceVisibilityObservable.get()
                        viewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility = viewModelConfiguratorHelperConfigDeviceVisibilityObservable.get();
                    }


                    // unbox viewModel.configuratorHelper.configDeviceVisibilityObservable.get(), null becomes 0
                    safeUnboxViewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility);
            }
            // 0x68 adds bit 3, the uncontactable location field, to the model and invalidate bits.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uncontactableLocationVisibilityObservable
                        viewModelUncontactableLocationVisibilityObservable = viewModel.uncontactableLocationVisibilityObservable;
                    }
                    updateRegistration(3, viewModelUncontactableLocationVisibilityObservable);


                    if (viewModelUncontactableLocationVisibilityObservable != null) {
                        // read viewModel.uncontactableLocationVisibilityObservable.get()
                        viewModelUncontactableLocationVisibilityObservableViewVisibility = viewModelUncontactableLocationVisibilityObservable.get();
                    }


                    // unbox viewModel.uncontactableLocationVisibilityObservable.get(), null becomes 0
                    safeUnboxViewModelUncontactableLocationVisibilityObservableViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUncontactableLocationVisibilityObservableViewVisibility);
            }
            // 0x70 pairs bit 4, textModel, with bits 5 and 6.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textModel
                        viewModelTextModel = viewModel.textModel;
                    }
                    updateRegistration(4, viewModelTextModel);


                    if (viewModelTextModel != null) {
                        // read viewModel.textModel.get()
                        viewModelTextModelGet = viewModelTextModel.get();
                    }
            }
        }
        // Setters run after all reads, each guarded by the same mask as its read group.
        if ((dirtyFlags & 0x61L) != 0) {

            // With a null model, helper or value the visibility is 0, which equals View.VISIBLE,
            // so the box shows.
            this.layoutBoxConfigDevice.setVisibility(safeUnboxViewModelConfiguratorHelperConfigDeviceVisibilityObservableViewVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Sets the layoutBoxPlaceUnreachable container visibility, 0 when the field or model
            // is missing.
            this.layoutBoxPlaceUnreachable.setVisibility(safeUnboxViewModelUncontactableLocationVisibilityObservableViewVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Unboxed inline here, with the same null-to-0 rule as the other two visibilities.
            this.layoutBoxReload.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelRequestConfigurationVisibilityObservableViewVisibility));
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // txtCode is fed from textModel, while txtModel below is fed from textFamilyProduct.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, viewModelTextModelGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtModel, viewModelTextFamilyProductGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuratorHelper.configDeviceVisibilityObservable
        flag 1 (0x2L): viewModel.textFamilyProduct
        flag 2 (0x4L): viewModel.requestConfigurationVisibilityObservable
        flag 3 (0x8L): viewModel.uncontactableLocationVisibilityObservable
        flag 4 (0x10L): viewModel.textModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
