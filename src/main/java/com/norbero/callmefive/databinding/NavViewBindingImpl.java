/*
 * Binds a navigation-menu layout to a HomePageMainViewModel. It finds the layout's views once,
 * keeps one dot image's visibility in step with an observable field of the view model, and sends
 * clicks on the logout row to the view model's onLogOut. Setters and observable changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object's lock and updates only the views whose bits are set. The view model is held in
 * mTestres, and one click-listener object is reused across rebinds.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

public class NavViewBindingImpl extends NavViewBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the array filled by mapBindings. Slots 0 to 2 go
        // to the views that expressions touch, so these entries run from slot 3 to slot 26, which
        // is why 27 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_content, 3);
        sViewsWithIds.put(R.id.imgCloseMenu, 4);
        sViewsWithIds.put(R.id.layoutMenuProfile, 5);
        sViewsWithIds.put(R.id.imgMenuProfile, 6);
        sViewsWithIds.put(R.id.txtMenuProfile, 7);
        sViewsWithIds.put(R.id.imgMenuProfileDot, 8);
        sViewsWithIds.put(R.id.layoutMenuPlaces, 9);
        sViewsWithIds.put(R.id.imgMenuPlaces, 10);
        sViewsWithIds.put(R.id.txtMenuPlaces, 11);
        sViewsWithIds.put(R.id.layoutMenuSettings, 12);
        sViewsWithIds.put(R.id.imgMenuSettings, 13);
        sViewsWithIds.put(R.id.txtMenuSettings, 14);
        sViewsWithIds.put(R.id.imgMenuSettingsDot, 15);
        sViewsWithIds.put(R.id.layoutMenuSuggestions, 16);
        sViewsWithIds.put(R.id.imgMenuSuggestions, 17);
        sViewsWithIds.put(R.id.txtMenuSuggestions, 18);
        sViewsWithIds.put(R.id.layoutMenuInfo, 19);
        sViewsWithIds.put(R.id.imgMenuInfo, 20);
        sViewsWithIds.put(R.id.txtMenuInfo, 21);
        sViewsWithIds.put(R.id.imgMenuInfoDot, 22);
        sViewsWithIds.put(R.id.imgMenuLogout, 23);
        sViewsWithIds.put(R.id.txtMenuLogout, 24);
        sViewsWithIds.put(R.id.imgMenuLogoutDot, 25);
        sViewsWithIds.put(R.id.txtAppVersion, 26);
    }
    // listeners
    @Nullable
    private com.norbero.callmefive.databinding.NavViewBindingImpl.OnClickListenerImpl mTestresOnLogOutAndroidViewViewOnClickListener;

    public NavViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 27-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private NavViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single localFieldId 0 handled
        // in onFieldChange. Each cast takes the slot assigned above, with slot 0 the
        // NavigationView root and slots 1 and 2 the dot image and logout row.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[0]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags used to find these three views during mapping, then marks the root as
        // belonging to this binding.
        this.imgMenuPlacesDot.setTag(null);
        this.layoutMenuLogout.setTag(null);
        this.navView.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones mDirtyFlags with bit 0x4 so the first executeBindings
        // writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing: bit 0x4 alone is enough, because both masks in
        // executeBindings (0x7 and 0x6) include it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, for example 0x2 after setTestres but before the
            // rebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 13 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (13 == variableId) {
            setTestres((HomePageMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestres(@Nullable HomePageMainViewModel Testres) {
        this.mTestres = Testres;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the observable field and the logout
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTestresImgMenuPlacesDotVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports value changes with field id 0, and any other id is ignored.
     * Returning true tells the base class the binding is now dirty, so a rebind is scheduled.
     */
    private boolean onChangeTestresImgMenuPlacesDotVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> TestresImgMenuPlacesDotVisibilityObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.databinding.NavViewBindingImpl.OnClickListenerImpl testresOnLogOutAndroidViewViewOnClickListener = null;
        // Default used when there is no view model or no field: safeUnbox turns it into 0, which
        // is View.VISIBLE.
        java.lang.Integer testresImgMenuPlacesDotVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> testresImgMenuPlacesDotVisibilityObservable = null;
        com.norbero.callmefive.viewmodels.HomePageMainViewModel testres = mTestres;

        if ((dirtyFlags & 0x7L) != 0) {



                if (testres != null) {
                    // read Testres.imgMenuPlacesDotVisibilityObservable
                    testresImgMenuPlacesDotVisibilityObservable = testres.imgMenuPlacesDotVisibilityObservable;
                }
                // Watches the current field under local id 0 so its changes reach onFieldChange;
                // passing null drops any earlier registration.
                updateRegistration(0, testresImgMenuPlacesDotVisibilityObservable);


                if (testresImgMenuPlacesDotVisibilityObservable != null) {
                    // read Testres.imgMenuPlacesDotVisibilityObservable.get()
                    testresImgMenuPlacesDotVisibilityGet = testresImgMenuPlacesDotVisibilityObservable.get();
                }
            // Only bits 0x2 and 0x4 rebuild the listener. A bare field change (0x1 & 0x6 == 0)
            // updates visibility and leaves the click handler alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (testres != null) {
                        // read Testres::onLogOut
                        if (mTestresOnLogOutAndroidViewViewOnClickListener == null) {
                            mTestresOnLogOutAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the same cached object, now pointing at the new view
                        // model.
                        testresOnLogOutAndroidViewViewOnClickListener = mTestresOnLogOutAndroidViewViewOnClickListener.setValue(testres);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox maps a null Integer to 0 instead of throwing.
            this.imgMenuPlacesDot.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(testresImgMenuPlacesDotVisibilityGet));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the view model is null, the local stays null and any previous listener is
            // removed.
            this.layoutMenuLogout.setOnClickListener(testresOnLogOutAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.HomePageMainViewModel value;
        /**
         * Returns null for a null view model, so the caller binds no listener rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.HomePageMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model bound by the last setValue.
            this.value.onLogOut(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Testres.imgMenuPlacesDotVisibilityObservable
        flag 1 (0x2L): Testres
        flag 2 (0x4L): null
    flag mapping end*/
}
