/*
 * Wires the my-places screen to MyPlacesViewModel, watching the model and its three
 * ObservableField<Integer> visibilities as separate local fields. When any of them reports a
 * change, onFieldChange sets its dirty bit and requestRebind schedules executeBindings. That pass
 * reads only the fields whose masks match, re-registers each ObservableField in its slot and
 * applies the visibilities. Clicks on imgAddPlace and txtAddPlace share one reused
 * OnClickListenerImpl, which forwards to the current model.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Binds activity_my_places to MyPlacesViewModel: the three visibility fields switch between the
 * empty state and the list, and both the add image and its label call goToAddPlace. Dirty bits: 0x1
 * view model (an observable itself), 0x2 pageSubtitleVisibility, 0x4 imgEmptyPlacesVisibility, 0x8
 * placeRecyclerVisibility, 0x10 full invalidate.
 */
public class ActivityMyPlacesBindingImpl extends ActivityMyPlacesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 6 to 10; slot 0 is the root and
        // slots 1 to 5 are the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 6);
        sViewsWithIds.put(R.id.customLoader, 7);
        sViewsWithIds.put(R.id.layoutMainContainer, 8);
        sViewsWithIds.put(R.id.btnBack, 9);
        sViewsWithIds.put(R.id.txtPageTitle, 10);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelGoToAddPlaceAndroidViewViewOnClickListener;

    public ActivityMyPlacesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: one more than the highest index used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyPlacesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: the view model at 0 and its three visibility fields at 1 to 3.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the five bound views and the root once mapping has found them.
        this.imgAddPlace.setTag(null);
        this.imgEmptyPlaces.setTag(null);
        this.placeRecycler.setTag(null);
        this.rootContainer.setTag(null);
        this.txtAddPlace.setTag(null);
        this.txtPageSubtitle.setTag(null);
        setRootTag(root);
        // The first pass runs under 0x10 even before a model is set; with no model, every
        // visibility becomes 0 and both click listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so all sections run.
                mDirtyFlags = 0x10L;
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
            // 18 is the same id that setViewModel passes to notifyPropertyChanged.
            setViewModel((com.norbero.callmefive.viewmodels.MyPlacesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.MyPlacesViewModel ViewModel) {
        // The view model is itself observable: slot 0 must match the case in onFieldChange, or its
        // property changes are ignored.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls in every mask, so a new view model re-reads the three fields and replaces
            // the listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 to 3 are registered in executeBindings, not in setViewModel. A visibility field
        // therefore reports changes only after a pass has read it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.norbero.callmefive.viewmodels.MyPlacesViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPageSubtitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelImgEmptyPlacesVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPlaceRecyclerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets 0x1; any other property id from the model returns false and changes
     * nothing here.
     */
    private boolean onChangeViewModel(com.norbero.callmefive.viewmodels.MyPlacesViewModel ViewModel, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all as the property id, which is why these handlers
     * check only that id.
     */
    private boolean onChangeViewModelPageSubtitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPageSubtitleVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgEmptyPlacesVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImgEmptyPlacesVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceRecyclerVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPlaceRecyclerVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so bits set while this pass runs
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.MyPlacesViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPageSubtitleVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelImgEmptyPlacesVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPlaceRecyclerVisibility = null;
        // safeUnbox turns a missing field or value into 0, which is View.VISIBLE.
        int viewModelPageSubtitleVisibilityGet = 0;
        int viewModelImgEmptyPlacesVisibilityGet = 0;
        int viewModelPlaceRecyclerVisibilityGet = 0;
        // One OnClickListenerImpl is created lazily and kept in the field; later passes only call
        // setValue to change the model it forwards to.
        OnClickListenerImpl viewModelGoToAddPlaceAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 = 0x10 | 0x2 | 0x1, so the subtitle is re-read on a full pass, on a new model,
            // or on a change to its own field.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageSubtitleVisibility
                        viewModelPageSubtitleVisibility = viewModel.pageSubtitleVisibility;
                    }
                    // This is called even with null, so a replaced or missing model drops the
                    // watch on the previous ObservableField in slot 1.
                    updateRegistration(1, viewModelPageSubtitleVisibility);

                    // read viewModel.pageSubtitleVisibility.get()
                    viewModelPageSubtitleVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageSubtitleVisibility != null ? viewModelPageSubtitleVisibility.get() : null);
            }
            // 0x15 adds the empty-image bit 0x4 to the same 0x11 base.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imgEmptyPlacesVisibility
                        viewModelImgEmptyPlacesVisibility = viewModel.imgEmptyPlacesVisibility;
                    }
                    updateRegistration(2, viewModelImgEmptyPlacesVisibility);

                    // read viewModel.imgEmptyPlacesVisibility.get()
                    viewModelImgEmptyPlacesVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImgEmptyPlacesVisibility != null ? viewModelImgEmptyPlacesVisibility.get() : null);
            }
            // 0x19 does the same with 0x8, for the recycler field.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeRecyclerVisibility
                        viewModelPlaceRecyclerVisibility = viewModel.placeRecyclerVisibility;
                    }
                    updateRegistration(3, viewModelPlaceRecyclerVisibility);

                    // read viewModel.placeRecyclerVisibility.get()
                    viewModelPlaceRecyclerVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceRecyclerVisibility != null ? viewModelPlaceRecyclerVisibility.get() : null);
            }
            // The listener depends only on the view model (0x1) or a full rebind (0x10).
            if (((dirtyFlags & 0x11L) != 0) && (viewModel != null)) {
                    // read viewModel::goToAddPlace
                    viewModelGoToAddPlaceAndroidViewViewOnClickListener = (((mViewModelGoToAddPlaceAndroidViewViewOnClickListener == null) ? (mViewModelGoToAddPlaceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoToAddPlaceAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // This also runs when viewModel is null; it then passes null and detaches both click
        // handlers.
        if ((dirtyFlags & 0x11L) != 0) {

            this.imgAddPlace.setOnClickListener(viewModelGoToAddPlaceAndroidViewViewOnClickListener);
            this.txtAddPlace.setOnClickListener(viewModelGoToAddPlaceAndroidViewViewOnClickListener);
        }
        // Example: the model sets placeRecyclerVisibility to View.GONE, so
        // onChangeViewModelPlaceRecyclerVisibility sets 0x8. That matches 0x19 but not 0x13 or
        // 0x15, so only placeRecycler's visibility is rewritten.
        if ((dirtyFlags & 0x15L) != 0) {

            this.imgEmptyPlaces.setVisibility(viewModelImgEmptyPlacesVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.placeRecycler.setVisibility(viewModelPlaceRecyclerVisibilityGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.txtPageSubtitle.setVisibility(viewModelPageSubtitleVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each setValue call replaces this, so clicks go to the model stored last.
         */
        private com.norbero.callmefive.viewmodels.MyPlacesViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener at all; the instance
         * still keeps the null value.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.MyPlacesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null whenever this listener is attached, because setValue returns null
         * otherwise.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // A full place list makes goToAddPlace show the "too many places" popup instead of
            // opening the add screen.
            this.value.goToAddPlace(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.pageSubtitleVisibility
        flag 2 (0x4L): viewModel.imgEmptyPlacesVisibility
        flag 3 (0x8L): viewModel.placeRecyclerVisibility
        flag 4 (0x10L): null
    flag mapping end*/
}
