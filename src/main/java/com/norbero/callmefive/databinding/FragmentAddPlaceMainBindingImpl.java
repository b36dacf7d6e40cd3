/*
 * Binds the add-place main layout to an AddPlaceViewModel. It wires the back button and the QR box
 * to click handlers on the view model, and it keeps the no-places box's visibility in step with an
 * observable integer field. Setting the view model, or a change in that field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and applies only the view updates the set bits call for. The constructor first maps the
 * inflated tree into a bindings array, hands the views to the superclass and forces a full first
 * bind.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;

public class FragmentAddPlaceMainBindingImpl extends FragmentAddPlaceMainBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, for slots 4 to 11. Slots 0 to 3 (root,
        // btnBack, layoutBoxNoPlaces, layoutBoxQR) are found by their layout tags instead, which
        // is why the constructor clears exactly those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPageTitle, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.layoutScrollContainer, 6);
        sViewsWithIds.put(R.id.layoutBoxWifi, 7);
        sViewsWithIds.put(R.id.imgBlueVerticalBar, 8);
        sViewsWithIds.put(R.id.imgInfo, 9);
        sViewsWithIds.put(R.id.txtBoxWarningUserDescription, 10);
        sViewsWithIds.put(R.id.txtDoYouNeedHelp, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnCloseMainFragmentAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created lazily and reused across rebinds, with only the view model
     * they point at swapped.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnRequestScanQrCodeAndroidViewViewOnClickListener;

    /**
     * 12 is the slot count, covering indexes 0 through 11 in the bindings array.
     */
    public FragmentAddPlaceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the number of observed local fields: only the visibility field, as local
     * field 0. Each cast must match the view type at that slot, or construction fails with a
     * ClassCastException.
     */
    private FragmentAddPlaceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.norbero.callmefive.components.ClickableBox) bindings[2]
            , (com.norbero.callmefive.components.ClickableBox) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.btnBack.setTag(null);
        this.layoutBoxNoPlaces.setTag(null);
        this.layoutBoxQR.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views reflect the view model before any
        // change event.
        invalidateAll();
    }

    /**
     * Flag 2 (0x4) falls inside both masks used in executeBindings (0x7 and 0x6), so one bit is
     * enough to redo listeners and visibility alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Variable id 18 is the only one this layout accepts, and it goes to setViewModel. Any other
     * id returns false so the caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((AddPlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observation of the new view model's visibility field is not set up here. It happens in
     * executeBindings through updateRegistration, so a field change is only seen after the next
     * bind has run.
     */
    @Override
    public void setViewModel(@Nullable AddPlaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local field 0 is the visibility ObservableField registered in executeBindings. Unknown ids
     * return false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLayoutBoxNoPlacesVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks flag 0. Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeViewModelLayoutBoxNoPlacesVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLayoutBoxNoPlacesVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock. A change that arrives while views are
        // being updated then sets a fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLayoutBoxNoPlacesVisibilityViewModelLayoutViewVisible = 0;
        java.lang.Integer viewModelLayoutBoxNoPlacesVisibilityGet = null;
        com.norbero.callmefive.viewmodels.AddPlaceViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLayoutBoxNoPlacesVisibility = null;
        OnClickListenerImpl viewModelOnCloseMainFragmentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnRequestScanQrCodeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Listeners are rebuilt only when the view model was set or everything was
                // invalidated. With a null view model both locals stay null, so the
                // setOnClickListener calls below remove any earlier listener.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // reuse the cached listeners, bound to the current viewModel
                    if (mViewModelOnCloseMainFragmentAndroidViewViewOnClickListener == null) {
                        mViewModelOnCloseMainFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue stores the view model in the cached listener and returns that same
                    // listener, since the view model here is non-null.
                    viewModelOnCloseMainFragmentAndroidViewViewOnClickListener = mViewModelOnCloseMainFragmentAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mViewModelOnRequestScanQrCodeAndroidViewViewOnClickListener == null) {
                        mViewModelOnRequestScanQrCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnRequestScanQrCodeAndroidViewViewOnClickListener = mViewModelOnRequestScanQrCodeAndroidViewViewOnClickListener.setValue(viewModel);
                }

                if (viewModel != null) {
                    // read viewModel.layoutBoxNoPlacesVisibility
                    viewModelLayoutBoxNoPlacesVisibility = viewModel.layoutBoxNoPlacesVisibility;
                }
                // Registers whatever field is current as local field 0, replacing any earlier
                // registration, so later set() calls reach onFieldChange. A null field drops the
                // registration.
                updateRegistration(0, viewModelLayoutBoxNoPlacesVisibility);


                // If the view model, the field or its value is null, the Integer stays null and
                // safeUnbox yields 0, which is View.VISIBLE. In that case the box is shown.
                if (viewModelLayoutBoxNoPlacesVisibility != null) {
                    // read viewModel.layoutBoxNoPlacesVisibility.get()
                    viewModelLayoutBoxNoPlacesVisibilityGet = viewModelLayoutBoxNoPlacesVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.layoutBoxNoPlacesVisibility.get())
                viewModelLayoutBoxNoPlacesVisibilityViewModelLayoutViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayoutBoxNoPlacesVisibilityGet);
        }
        // A change to the field alone sets only 0x1, and 0x1 & 0x6 is 0, so that case skips this
        // block and updates visibility only.
        if ((dirtyFlags & 0x6L) != 0) {

                this.btnBack.setOnClickListener(viewModelOnCloseMainFragmentAndroidViewViewOnClickListener);
                this.layoutBoxQR.setOnClickListener(viewModelOnRequestScanQrCodeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the raw int from the field, so the view model must hold one of the View
            // visibility constants.
            this.layoutBoxNoPlaces.setVisibility(viewModelLayoutBoxNoPlacesVisibilityViewModelLayoutViewVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each rebind that involves
         * the view model.
         */
        private AddPlaceViewModel value;
        /**
         * Returns null for a null view model, so a caller that installs the result removes the
         * click handler rather than installing one with nothing behind it.
         */
        public OnClickListenerImpl setValue(AddPlaceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Installed on btnBack only after setValue received a non-null view model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseMainFragment(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks on layoutBoxQR to
     * onRequestScanQrCode.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AddPlaceViewModel value;
        public OnClickListenerImpl1 setValue(AddPlaceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRequestScanQrCode(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.layoutBoxNoPlacesVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
