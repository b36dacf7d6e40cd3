/*
 * Concrete binding for the home page. Its constructor maps the inflated view tree into a 48-slot
 * array using two static tables, hands the slots to the parent class by position, and keeps the
 * two included layouts as child bindings. A view-model change is recorded as a bit in mDirtyFlags
 * under the object's lock, and then a rebind is requested. executeBindings later reads and clears
 * those bits, passes the view model on to both child bindings and runs their pending bindings.
 * Invalidation, the pending-work check and the lifecycle owner are forwarded to both children so
 * the three bindings stay in step.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norbero.callmefive.R;

public class ActivityHomePageBindingImpl extends ActivityHomePageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 48 is the total slot count and must match the count passed to mapBindings. Slot 0 (the
        // root drawer) contains the nav_view include, whose binding lands in slot 6. Slot 2
        // (layoutMainContainer) contains the nav_bar include, whose binding lands in slot 5.
        sIncludes = new IncludedLayouts(48);
        sIncludes.setIncludes(0, 
            new String[] {"nav_view"},
            new int[] {6},
            new int[] {R.layout.nav_view});
        sIncludes.setIncludes(2, 
            new String[] {"nav_bar"},
            new int[] {5},
            new int[] {R.layout.nav_bar});
        // Maps each view ID to its slot. Slots 0, 1 and 2 have no entry because those views are
        // not looked up by ID, and slots 5 and 6 have none because they hold included bindings
        // rather than views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 3);
        sViewsWithIds.put(R.id.customLoader, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
        sViewsWithIds.put(R.id.layoutBottomNavigation, 8);
        sViewsWithIds.put(R.id.imgSeparator, 9);
        sViewsWithIds.put(R.id.layoutNavHome, 10);
        sViewsWithIds.put(R.id.imgNavHome, 11);
        sViewsWithIds.put(R.id.txtNavHome, 12);
        sViewsWithIds.put(R.id.imgNavDotHome, 13);
        sViewsWithIds.put(R.id.glFirstBox, 14);
        sViewsWithIds.put(R.id.layoutNavHistory, 15);
        sViewsWithIds.put(R.id.imgNavHistory, 16);
        sViewsWithIds.put(R.id.txtNavHistory, 17);
        sViewsWithIds.put(R.id.imgNavDotHistory, 18);
        sViewsWithIds.put(R.id.glSecondBox, 19);
        sViewsWithIds.put(R.id.layoutNavCamera, 20);
        sViewsWithIds.put(R.id.imgNavCamera, 21);
        sViewsWithIds.put(R.id.txtNavCamera, 22);
        sViewsWithIds.put(R.id.imgNavDotCamera, 23);
        sViewsWithIds.put(R.id.glThirdBox, 24);
        sViewsWithIds.put(R.id.layoutNavContact, 25);
        sViewsWithIds.put(R.id.imgNavContact, 26);
        sViewsWithIds.put(R.id.txtNavContact, 27);
        sViewsWithIds.put(R.id.imgNavDotContact, 28);
        sViewsWithIds.put(R.id.blurView, 29);
        sViewsWithIds.put(R.id.layoutPopupHistoryFilter, 30);
        sViewsWithIds.put(R.id.layoutBoxHistoryDrag, 31);
        sViewsWithIds.put(R.id.imgHistoryDrag, 32);
        sViewsWithIds.put(R.id.imgHistoryPopupFilter, 33);
        sViewsWithIds.put(R.id.txtHistoryPopupShow, 34);
        sViewsWithIds.put(R.id.txtHistoryPopupOnlyAlarm, 35);
        sViewsWithIds.put(R.id.txtHistoryPopupCallsAndAlarms, 36);
        sViewsWithIds.put(R.id.layoutCallDetail, 37);
        sViewsWithIds.put(R.id.imgClose, 38);
        sViewsWithIds.put(R.id.txtPlaceName, 39);
        sViewsWithIds.put(R.id.scrollView, 40);
        sViewsWithIds.put(R.id.layoutScrollContainer, 41);
        sViewsWithIds.put(R.id.glVerticalMiddle, 42);
        sViewsWithIds.put(R.id.txtCameraName, 43);
        sViewsWithIds.put(R.id.layoutVideoContainer, 44);
        sViewsWithIds.put(R.id.imgVideo, 45);
        sViewsWithIds.put(R.id.txtCallDate, 46);
        sViewsWithIds.put(R.id.imgCameraBig, 47);
    }
    // views
    @NonNull
    private final com.norbero.callmefive.databinding.NavViewBinding mboundView0;
    /**
     * Child binding of the nav_bar include inside layoutMainContainer, taken from slot 5. It
     * receives the view model through setMainViewModel.
     */
    @NonNull
    private final com.norbero.callmefive.databinding.NavBarBinding mboundView2;

    /**
     * mapBindings walks root once and fills an Object[48] indexed by the slot numbers from the
     * tables above. The array is handed to the private constructor because Java allows no
     * statements before this(...).
     */
    public ActivityHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, not in slot order. For
        // example, blurView comes first but reads slot 29, and rootContainer reads slot 1. The 0
        // means this binding tracks no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.norbero.callmefive.components.NavBarItemCustomConstraintLayout) bindings[20]
            , (com.norbero.callmefive.components.NavBarItemCustomConstraintLayout) bindings[25]
            , (com.norbero.callmefive.components.NavBarItemCustomConstraintLayout) bindings[15]
            , (com.norbero.callmefive.components.NavBarItemCustomConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            );
        // Slots 0, 1 and 2 have no ID entry, so these three views are located by tag while
        // mapping. Their tags are cleared once the references are held.
        this.drawerLayout.setTag(null);
        this.layoutMainContainer.setTag(null);
        // Slot 6 holds the nav_view child binding, which later receives the view model through
        // setTestres. setContainedBinding registers each child with this binding as its container.
        this.mboundView0 = (com.norbero.callmefive.databinding.NavViewBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (com.norbero.callmefive.databinding.NavBarBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view's tag, so a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind. As a result, both children are
        // bound even if no view model is ever set; they then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-refresh bit. Assigning it rather than OR-ing drops any pending 0x1,
        // which loses nothing because 0x2 alone already passes the 0x3 test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The children keep their own dirty state apart from mDirtyFlags, so they are invalidated
        // directly.
        mboundView2.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock because the setter and executeBindings change mDirtyFlags
            // inside synchronized blocks. Any pending work in either child also counts as pending
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other ID, telling the caller that this binding has no such
        // variable. A non-null value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 6 is the generated id of the homePageViewModel variable
        if (6 == variableId) {
            setHomePageViewModel((com.norbero.callmefive.viewmodels.HomePageMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomePageViewModel(@Nullable com.norbero.callmefive.viewmodels.HomePageMainViewModel HomePageViewModel) {
        // Null is accepted and is later passed to both children as null.
        this.mHomePageViewModel = HomePageViewModel;
        synchronized(this) {
            // Bit 0x1 records a view-model change. OR keeps a pending 0x2 full refresh intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that variable 6 changed. requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both included bindings on the same lifecycle owner as this one.
        // Otherwise they would not get the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding tracks zero observable fields, so no field change can
        // dirty it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during the bind
        // therefore sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.HomePageMainViewModel homePageViewModel = mHomePageViewModel;
        // 0x3 covers both the view-model bit and the full-refresh bit. After setHomePageViewModel,
        // dirtyFlags is 0x1 and 0x1 & 0x3 = 1; after invalidateAll, it is 0x2 and 0x2 & 0x3 = 2.
        // Either way both children receive the view model. When only a child has pending work,
        // dirtyFlags is 0 and this step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                mboundView0.setTestres(homePageViewModel);
                mboundView2.setMainViewModel(homePageViewModel);
        }
        // The children are bound after receiving the view model, so they use the new value in the
        // same pass. This runs even when nothing here was dirty, letting child-only changes reach
        // their views.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
