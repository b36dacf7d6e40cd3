/*
 * Keeps the nav bar's views in step with a HomePageMainViewModel by tracking what changed in a bit
 * mask and refreshing only the views affected. setMainViewModel, invalidateAll and the five
 * observable callbacks routed through onFieldChange each OR a bit into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears the mask, reads the
 * view model's ObservableFields, re-registers listeners on them, and then pushes visibility, text,
 * background and the click listener into the views. The flag mapping at the end of the class tells
 * which bit stands for which source. Each view update is guarded by a mask that combines its own
 * bit with the view-model and full-refresh bits.
 */
package com.norbero.callmefive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

public class NavBarBindingImpl extends NavBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag, with their slot in the bindings array:
     * imgLogo goes to slot 5 and imgFlyMode to slot 6, after the tagged views in slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 5);
        sViewsWithIds.put(R.id.imgFlyMode, 6);
    }
    /**
     * One click-listener instance reused across rebinds; setValue swaps its target view model, so
     * a new listener is not allocated each time.
     */
    private OnClickListenerImpl mMainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener;

    public NavBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a seven-element array, one slot per
        // view this binding references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one for each observable registered in
        // executeBindings; the array slots match the casts, e.g. slot 0 is the root
        // ConstraintLayout and slot 1 the server type label.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.imgConnectivityAlert.setTag(null);
        this.imgHamburger.setTag(null);
        this.imgInfo.setTag(null);
        this.layoutTopbar.setTag(null);
        this.txtServerType.setTag(null);
        // Records this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing bit 0x40 replaces the starting mask; 0x40 appears
                // in every guard in executeBindings, so all views refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full-refresh request, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: id of the mainViewModel variable
        if (11 == variableId) {
            setMainViewModel((HomePageMainViewModel) variable);
        }
        else {
            // Any other variable id does not belong to this layout, so the caller is told the
            // value was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable HomePageMainViewModel MainViewModel) {
        // The field is written outside the lock; only the dirty mask is guarded.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every update mask, so a new view model, or null, re-reads all
            // five observables and re-registers their listeners.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that property 11, the view-model variable, changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: slots 0 to 4
        // are the dot, connectivity alert, info visibility, server type visibility and server type
        // name observables.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelImgMenuPlacesDotVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMainViewModelConnectivityAlertVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMainViewModelImgInfoVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeMainViewModelTxtServerTypeVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeMainViewModelTxtServerTypeNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only bit 0x1, so the next rebind recomputes the hamburger background and nothing else;
     * any other fieldId returns false and reports no change.
     */
    private boolean onChangeMainViewModelImgMenuPlacesDotVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> MainViewModelImgMenuPlacesDotVisibilityObservable, int fieldId) {
        // 0: whole-object change
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects only the connectivity alert visibility update.
     */
    private boolean onChangeMainViewModelConnectivityAlertVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> MainViewModelConnectivityAlertVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects only the info icon visibility update.
     */
    private boolean onChangeMainViewModelImgInfoVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> MainViewModelImgInfoVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects only the server type label visibility update.
     */
    private boolean onChangeMainViewModelTxtServerTypeVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> MainViewModelTxtServerTypeVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects only the server type label text update.
     */
    private boolean onChangeMainViewModelTxtServerTypeNameObservable(androidx.databinding.ObservableField<java.lang.String> MainViewModelTxtServerTypeNameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or an observable is null: 0 for the visibilities,
        // which is View.VISIBLE, and null for the text and the listener.
        int mainViewModelImgMenuPlacesDotVisibilityObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> mainViewModelImgMenuPlacesDotVisibilityObservable = null;
        ObservableField<Integer> mainViewModelConnectivityAlertVisibilityObservable = null;
        ObservableField<Integer> mainViewModelImgInfoVisibilityObservable = null;
        int txtServerTypeVisibilityObservableGet = 0;
        int mainViewModelConnectivityAlertVisibilityObservableGet = 0;
        Drawable imgHamburgerDrawable = null;
        int imgInfoVisibilityObservableGet = 0;
        // Read once into a local so the whole pass uses the same view model even if
        // setMainViewModel runs in the meantime.
        com.norbero.callmefive.viewmodels.HomePageMainViewModel mainViewModel = mMainViewModel;
        androidx.databinding.ObservableField<java.lang.String> mainViewModelTxtServerTypeNameObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> mainViewModelTxtServerTypeVisibilityObservable = null;
        java.lang.String txtServerTypeNameObservableGet = null;
        boolean imgMenuPlacesDotVisible = false;
        OnClickListenerImpl mainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener = null;

        // 0x7f covers bits 0 to 6, every source; bits 7 and 8 are only set locally below.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the dot observable plus the view-model and full-refresh bits; e.g. a dot
            // change sets 0x1, 0x1 & 0x61 is nonzero, and only this branch and the background
            // update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.imgMenuPlacesDotVisibilityObservable
                        mainViewModelImgMenuPlacesDotVisibilityObservable = mainViewModel.imgMenuPlacesDotVisibilityObservable;
                    }
                    // Points the slot 0 listener at the current observable, or drops it when there
                    // is no view model, so later set calls on that field reach onFieldChange.
                    updateRegistration(0, mainViewModelImgMenuPlacesDotVisibilityObservable);


                    // safeUnbox turns a null Integer into 0.
                    if (mainViewModelImgMenuPlacesDotVisibilityObservable != null) {
                        // read MainViewModel.imgMenuPlacesDotVisibilityObservable.get()
                        mainViewModelImgMenuPlacesDotVisibilityObservableGet = ViewDataBinding.safeUnbox(mainViewModelImgMenuPlacesDotVisibilityObservable.get());
                    }


                    // read MainViewModel.imgMenuPlacesDotVisibilityObservable.get() == 0
                    imgMenuPlacesDotVisible = (mainViewModelImgMenuPlacesDotVisibilityObservableGet) == (0);
                // Records which branch of the drawable choice was taken in the local mask; nothing
                // later in this method reads bits 0x80 or 0x100.
                if((dirtyFlags & 0x61L) != 0) {
                    if(imgMenuPlacesDotVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // A dot value of 0 picks hamburger_warning; with no view model the value stays 0,
                // so the warning drawable is shown.
                if (imgMenuPlacesDotVisible) {
                    // read (MainViewModel.imgMenuPlacesDotVisibilityObservable.get() == 0) ? @drawable/hamburger_warning : @drawable/hamburger
                    imgHamburgerDrawable = AppCompatResources.getDrawable(this.imgHamburger.getContext(), R.drawable.hamburger_warning);
                }
                else {
                    // read (MainViewModel.imgMenuPlacesDotVisibilityObservable.get() == 0) ? @drawable/hamburger_warning : @drawable/hamburger
                    imgHamburgerDrawable = AppCompatResources.getDrawable(this.imgHamburger.getContext(), R.drawable.hamburger);
                }
            }
            // Runs for bit 0x2, a new view model or a full refresh; slot 1 follows the same
            // register-then-read pattern.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.connectivityAlertVisibilityObservable
                        mainViewModelConnectivityAlertVisibilityObservable = mainViewModel.connectivityAlertVisibilityObservable;
                    }
                    updateRegistration(1, mainViewModelConnectivityAlertVisibilityObservable);


                    if (mainViewModelConnectivityAlertVisibilityObservable != null) {
                        // read MainViewModel.connectivityAlertVisibilityObservable.get()
                        mainViewModelConnectivityAlertVisibilityObservableGet = ViewDataBinding.safeUnbox(mainViewModelConnectivityAlertVisibilityObservable.get());
                    }
            }
            // The click listener depends only on the view model itself, so only bits 0x20 and 0x40
            // matter here.
            if ((dirtyFlags & 0x60L) != 0) {

                if (mainViewModel != null) {
                            // Created once and kept in the field; setValue retargets it and would
                            // return null for a null view model, though this branch already
                            // requires a non-null one.
                            if (mMainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener == null) {
                                mMainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                        mainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener = mMainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener.setValue(mainViewModel);
                }
            }
            // Slot 2 holds the info icon visibility, guarded by 0x4 plus the view-model and
            // full-refresh bits.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.imgInfoVisibilityObservable
                        mainViewModelImgInfoVisibilityObservable = mainViewModel.imgInfoVisibilityObservable;
                    }
                    updateRegistration(2, mainViewModelImgInfoVisibilityObservable);


                    if (mainViewModelImgInfoVisibilityObservable != null) {
                        // read MainViewModel.imgInfoVisibilityObservable.get()
                        imgInfoVisibilityObservableGet = ViewDataBinding.safeUnbox(mainViewModelImgInfoVisibilityObservable.get());
                    }
            }
            // Slot 3 holds the server type label visibility, guarded by 0x8 plus the same two
            // bits.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.txtServerTypeVisibilityObservable
                        mainViewModelTxtServerTypeVisibilityObservable = mainViewModel.txtServerTypeVisibilityObservable;
                    }
                    updateRegistration(3, mainViewModelTxtServerTypeVisibilityObservable);


                    if (mainViewModelTxtServerTypeVisibilityObservable != null) {
                        // read MainViewModel.txtServerTypeVisibilityObservable.get()
                        txtServerTypeVisibilityObservableGet = ViewDataBinding.safeUnbox(mainViewModelTxtServerTypeVisibilityObservable.get());
                    }
            }
            // Slot 4 holds the server type text, which stays null and is passed to the label as
            // null when the view model or the field is null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.txtServerTypeNameObservable
                        mainViewModelTxtServerTypeNameObservable = mainViewModel.txtServerTypeNameObservable;
                    }
                    updateRegistration(4, mainViewModelTxtServerTypeNameObservable);


                    if (mainViewModelTxtServerTypeNameObservable != null) {
                        // read MainViewModel.txtServerTypeNameObservable.get()
                        txtServerTypeNameObservableGet = mainViewModelTxtServerTypeNameObservable.get();
                    }
            }
        }
        // The second phase writes into the views; each guard repeats the mask of the branch that
        // computed its value, so a view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0x62L) != 0) {

            this.imgConnectivityAlert.setVisibility(mainViewModelConnectivityAlertVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With no view model the local is still null, so any earlier listener is removed.
            this.imgConnectivityAlert.setOnClickListener(mainViewModelOnClickConnectivityAlertAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Goes through the background adapter, so the chosen drawable replaces the view's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgHamburger, imgHamburgerDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.imgInfo.setVisibility(imgInfoVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServerType, txtServerTypeNameObservableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.txtServerType.setVisibility(txtServerTypeVisibilityObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target view model; onClick calls it without a null check, so it has to be set before the
         * listener is attached.
         */
        private HomePageMainViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickConnectivityAlert(arg0);
        }
        /**
         * Returns this only for a non-null target, so attaching the result of setValue(null)
         * clears the click handler.
         */
        public OnClickListenerImpl setValue(HomePageMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): mainViewModel.imgMenuPlacesDotVisibilityObservable
        flag 1 (0x2L): mainViewModel.connectivityAlertVisibilityObservable
        flag 2 (0x4L): mainViewModel.imgInfoVisibilityObservable
        flag 3 (0x8L): mainViewModel.txtServerTypeVisibilityObservable
        flag 4 (0x10L): mainViewModel.txtServerTypeNameObservable
        flag 5 (0x20L): mainViewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): (mainViewModel.imgMenuPlacesDotVisibilityObservable.get() == 0) ? @drawable/hamburger_warning : @drawable/hamburger, false branch
        flag 8 (0x100L): (mainViewModel.imgMenuPlacesDotVisibilityObservable.get() == 0) ? @drawable/hamburger_warning : @drawable/hamburger, true branch
    flag mapping end*/
}
