/*
 * Binds the home page layout's views to a HomePageMainViewModel. Three observable strings (user
 * name, current place name, missed calls subtitle) fill three text views, and one click listener
 * that forwards to the model's onStatusTapped is set on both imgStatus and txtStatus. Setting the
 * model, or a change to any observed string, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. The bits are 0x1 user name, 0x2 place name, 0x4 subtitle, 0x8 model replaced and
 * 0x10 full invalidation.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

public class FragmentHomePageBindingImpl extends FragmentHomePageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array built by mapBindings, covering slots
        // 6 to 21. Slot 0 (the root) and slots 1 to 5 (the five views whose tags the constructor
        // clears) are not listed here.
        sViewsWithIds.put(R.id.mainContainer, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.txtWelcome, 8);
        sViewsWithIds.put(R.id.imgUserProfile, 9);
        sViewsWithIds.put(R.id.layoutCoverError, 10);
        sViewsWithIds.put(R.id.imgCoverError, 11);
        sViewsWithIds.put(R.id.txtCoverErrorTitle, 12);
        sViewsWithIds.put(R.id.txtCoverErrorSubtitle, 13);
        sViewsWithIds.put(R.id.layoutBoxMissedCalls, 14);
        sViewsWithIds.put(R.id.imgOrangeVerticalBar, 15);
        sViewsWithIds.put(R.id.txtMissedCallsTitle, 16);
        sViewsWithIds.put(R.id.imgArrowDown, 17);
        sViewsWithIds.put(R.id.imgUncontactableLocation, 18);
        sViewsWithIds.put(R.id.entranceRecycler, 19);
        sViewsWithIds.put(R.id.txtLightsTitle, 20);
        sViewsWithIds.put(R.id.lightRecycler, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundRootLayout;
    /**
     * Created lazily on the first bind that has a non-null model, then reused; each rebind only
     * swaps the model it forwards to through setValue.
     */
    private OnClickListenerImpl mStatusTappedClickListener;
    // observable field bit ids.
    private static final int LOCAL_FIELD_HOMEPAGEVIEWMODELCURRENTPLACENAMEOBSERVABLE = 1;

    private static final int LOCAL_FIELD_HOMEPAGEVIEWMODELMISSEDCALLSSUBTITLEOBSERVABLE = 2;

    private static final int LOCAL_FIELD_HOMEPAGEVIEWMODELUSERNAMEOBSERVABLE = 0;


    public FragmentHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the length of the bindings array, slots 0 to 21, where 21 is the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding registers, one for each LOCAL_FIELD
        // id.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root and the five views that carry bound values have their tags reset to null once
        // their slots have been read.
        this.imgStatus.setTag(null);
        this.boundRootLayout = (android.widget.FrameLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.txtMissedCallsSubtitle.setTag(null);
        this.txtPlaceName.setTag(null);
        this.txtStatus.setTag(null);
        this.txtUserName.setTag(null);
        // Links this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Sets bit 0x10, which every mask in executeBindings includes, so the first pass reads the
        // model and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Dropping any pending bits loses nothing, because 0x10
                // alone makes every section of executeBindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any model change or field change until the next executeBindings clears the
            // flags. Before the constructor's invalidateAll, the field still holds its all-ones
            // start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id for the home page view model; any other id leaves the binding
        // unchanged and returns false.
        if (6 == variableId) {
            setHomePageViewModel((com.norbero.callmefive.viewmodels.HomePageMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomePageViewModel(@Nullable com.norbero.callmefive.viewmodels.HomePageMainViewModel HomePageViewModel) {
        // The model is stored before the dirty bit is set, so the rebind reads the new model. Bit
        // 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c, so the listener and all three texts are
        // redone.
        this.mHomePageViewModel = HomePageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property-change listeners on this binding that variable 6 changed, then
        // schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by registration slot. A true result means a dirty bit was set and a
        // rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case LOCAL_FIELD_HOMEPAGEVIEWMODELUSERNAMEOBSERVABLE :
                return onChangeHomePageViewModelUserNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_HOMEPAGEVIEWMODELCURRENTPLACENAMEOBSERVABLE :
                return onChangeHomePageViewModelCurrentPlaceNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_HOMEPAGEVIEWMODELMISSEDCALLSSUBTITLEOBSERVABLE :
                return onChangeHomePageViewModelMissedCallsSubtitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomePageViewModelUserNameObservable(androidx.databinding.ObservableField<java.lang.String> HomePageViewModelUserNameObservable, int fieldId) {
        // Only fieldId 0, which ObservableField uses when its whole value is set, marks the user
        // name dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageViewModelCurrentPlaceNameObservable(androidx.databinding.ObservableField<java.lang.String> HomePageViewModelCurrentPlaceNameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageViewModelMissedCallsSubtitleObservable(androidx.databinding.ObservableField<java.lang.String> HomePageViewModelMissedCallsSubtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives while views are
        // being set adds fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homePageViewModelUserNameObservableGet = null;
        android.view.View.OnClickListener homePageViewModelOnStatusTappedAndroidViewViewOnClickListener = null;
        com.norbero.callmefive.viewmodels.HomePageMainViewModel homePageViewModel = mHomePageViewModel;
        java.lang.String homePageViewModelCurrentPlaceNameObservableGet = null;
        java.lang.String homePageViewModelMissedCallsSubtitleObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> homePageViewModelUserNameObservable = null;
        androidx.databinding.ObservableField<java.lang.String> homePageViewModelCurrentPlaceNameObservable = null;
        androidx.databinding.ObservableField<java.lang.String> homePageViewModelMissedCallsSubtitleObservable = null;

        // 0x1f covers all five bits. When no bits are set, every read is skipped and the later
        // view sections are skipped too.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is 0x1 | 0x8 | 0x10. For example, if only the user name field changes, the
                // flags are 0x1: this block and the setText for txtUserName run, and the place
                // name, subtitle and listener sections are skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (homePageViewModel != null) {
                            // read HomePageViewModel.userNameObservable
                            homePageViewModelUserNameObservable = homePageViewModel.userNameObservable;
                        }
                        // Points slot 0 at the current observable, or at null when the model is
                        // null, so that after a model swap onFieldChange follows the new field and
                        // not the old one.
                        updateRegistration(LOCAL_FIELD_HOMEPAGEVIEWMODELUSERNAMEOBSERVABLE, homePageViewModelUserNameObservable);


                        // With a null model or a null field, the text stays null and txtUserName
                        // is set with null.
                        if (homePageViewModelUserNameObservable != null) {
                            // read HomePageViewModel.userNameObservable.get()
                            homePageViewModelUserNameObservableGet = homePageViewModelUserNameObservable.get();
                        }
                }
                // Runs on 0x8 or 0x10. The listener is built only for a non-null model; otherwise
                // it stays null, which removes the click listeners at the update below.
                if (((dirtyFlags & 0x18L) != 0) && (homePageViewModel != null)) {
                        // read HomePageViewModel::onStatusTapped
                        homePageViewModelOnStatusTappedAndroidViewViewOnClickListener = (((mStatusTappedClickListener == null) ? (mStatusTappedClickListener = new OnClickListenerImpl()) : mStatusTappedClickListener).setValue(homePageViewModel));
                }
                // 0x1a is 0x2 | 0x8 | 0x10; this block is the place-name counterpart of the user
                // name block, using registration slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (homePageViewModel != null) {
                            // read HomePageViewModel.currentPlaceNameObservable
                            homePageViewModelCurrentPlaceNameObservable = homePageViewModel.currentPlaceNameObservable;
                        }
                        updateRegistration(LOCAL_FIELD_HOMEPAGEVIEWMODELCURRENTPLACENAMEOBSERVABLE, homePageViewModelCurrentPlaceNameObservable);


                        if (homePageViewModelCurrentPlaceNameObservable != null) {
                            // read HomePageViewModel.currentPlaceNameObservable.get()
                            homePageViewModelCurrentPlaceNameObservableGet = homePageViewModelCurrentPlaceNameObservable.get();
                        }
                }
                // 0x1c is 0x4 | 0x8 | 0x10; this block handles the missed calls subtitle through
                // registration slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (homePageViewModel != null) {
                            // read HomePageViewModel.missedCallsSubtitleObservable
                            homePageViewModelMissedCallsSubtitleObservable = homePageViewModel.missedCallsSubtitleObservable;
                        }
                        updateRegistration(LOCAL_FIELD_HOMEPAGEVIEWMODELMISSEDCALLSSUBTITLEOBSERVABLE, homePageViewModelMissedCallsSubtitleObservable);


                        if (homePageViewModelMissedCallsSubtitleObservable != null) {
                            // read HomePageViewModel.missedCallsSubtitleObservable.get()
                            homePageViewModelMissedCallsSubtitleObservableGet = homePageViewModelMissedCallsSubtitleObservable.get();
                        }
                }
        }
        // Both status views get the same listener instance, so a tap on either one reaches
        // onStatusTapped with the tapped view.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgStatus.setOnClickListener(homePageViewModelOnStatusTappedAndroidViewViewOnClickListener);
            this.txtStatus.setOnClickListener(homePageViewModelOnStatusTappedAndroidViewViewOnClickListener);
        }
        // Each view update uses the same mask as its read above, so a view is only set when its
        // value was read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMissedCallsSubtitle, homePageViewModelMissedCallsSubtitleObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, homePageViewModelCurrentPlaceNameObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, homePageViewModelUserNameObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.HomePageMainViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener instead of one whose
         * onClick would use a null value.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.HomePageMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance is installed, because setValue returns null
            // otherwise.
            this.value.onStatusTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
