/*
 * Keeps a fragment layout for two Wi‑Fi time intervals in sync with the configurator helper of a
 * DeviceConfigurationMainViewModel. Eleven observable fields on the helper drive switch states,
 * enabled state, visibility and time text, and two switches write their checked state back into
 * the helper. Changes are tracked as bits in mDirtyFlags: setViewModel and the per-observable
 * change handlers set bits under the instance lock and schedule a pass. executeBindings then takes
 * and clears those bits, re-reads only the affected observables and pushes their values to the
 * views. The constructor ends with invalidateAll so that the first pass binds every view and
 * attaches the switch listeners.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Every access to mDirtyFlags goes through synchronized(this), so setters and change callbacks can
 * raise bits while a pass is consuming them without either side losing an update.
 */
public class FragmentDeviceConfigurationWifiIntervalBindingImpl extends FragmentDeviceConfigurationWifiIntervalBinding  {

    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids of views that carry no bindings but are still exposed as fields; each id
        // maps to its slot in the bindings array, slots 13 to 20, while slots 0 to 12 hold the
        // bound views found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 13);
        sViewsWithIds.put(R.id.txtPageTitle, 14);
        sViewsWithIds.put(R.id.txtPageSubtitle, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.layoutScrollContainer, 17);
        sViewsWithIds.put(R.id.txtFirstIntervalTitle, 18);
        sViewsWithIds.put(R.id.imgFirstSeparator, 19);
        sViewsWithIds.put(R.id.imgSecondSeparator, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Inverse binding for the first switch: when the user toggles it, the new checked state is
     * written into firstIntervalEnabledObservable. The walk from viewModel to configuratorHelper
     * to the observable is done null-safely on local copies, so a missing view model or helper
     * drops the user's change instead of throwing.
     */
    private androidx.databinding.InverseBindingListener switchFirstIntervalandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.firstIntervalEnabledObservable
            //         is viewModel.configuratorHelper.firstIntervalEnabledObservable.set(callbackArg_0)
            boolean callbackArg_0 = switchFirstInterval.isChecked();
            // localize variables for thread safety
            // viewModel.configuratorHelper.firstIntervalEnabledObservable
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperFirstIntervalEnabledObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The helper is fetched at toggle time rather than cached, so the listener follows
                // whatever view model is current, even one set after the listeners were attached.
                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperFirstIntervalEnabledObservable = viewModelConfiguratorHelper.firstIntervalEnabledObservable;
                }
            }
            // Writing the observable fires its change callback, which raises bit 0x80 and
            // schedules a pass; that pass calls setChecked with the value the switch already
            // shows.
            if (viewModelConfiguratorHelperFirstIntervalEnabledObservable != null) {
                viewModelConfiguratorHelperFirstIntervalEnabledObservable.set((callbackArg_0));
            }
        }
    };
    /**
     * Same scheme as the first switch, but it writes secondIntervalEnabledObservable; the write
     * comes back through the change handler for slot 10 as bit 0x400.
     */
    private androidx.databinding.InverseBindingListener switchSecondIntervalandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.configuratorHelper.secondIntervalEnabledObservable
            //         is viewModel.configuratorHelper.secondIntervalEnabledObservable.set(callbackArg_0)
            boolean callbackArg_0 = switchSecondInterval.isChecked();
            // localize variables for thread safety
            // viewModel.configuratorHelper.secondIntervalEnabledObservable
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperSecondIntervalEnabledObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configuratorHelper != null
            boolean viewModelConfiguratorHelperJavaLangObjectNull = false;
            // viewModel.configuratorHelper
            com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
            // viewModel
            com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();

                viewModelConfiguratorHelperJavaLangObjectNull = (viewModelConfiguratorHelper) != (null);
                if (viewModelConfiguratorHelperJavaLangObjectNull) {


                    viewModelConfiguratorHelperSecondIntervalEnabledObservable = viewModelConfiguratorHelper.secondIntervalEnabledObservable;
                }
            }
            // If the view model or its helper is null here, the observable stays null and the
            // toggle is not stored, so the switch keeps a state the helper never received.
            if (viewModelConfiguratorHelperSecondIntervalEnabledObservable != null) {
                viewModelConfiguratorHelperSecondIntervalEnabledObservable.set((callbackArg_0));
            }
        }
    };
    // listeners
    private OnClickListenerImpl mViewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener;
    /**
     * Cached click-listener wrappers, one per helper callback; each is created on first use and
     * re-pointed at the current helper on every pass that handles the viewModel bit, so a new view
     * model reuses the same objects.
     */
    private OnClickListenerImpl1 mViewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener;

    /**
     * mapBindings scans the inflated root and fills a 21-slot array, indices 0 to 20, using
     * binding tags for slots 0 to 12 and sViewsWithIds for slots 13 to 20.
     */
    public FragmentDeviceConfigurationWifiIntervalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConfigurationWifiIntervalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 given to the base is the number of observable slots this binding can register,
        // matching local field ids 0 to 10 in onFieldChange and updateRegistration. The view
        // arguments must stay in the order the base constructor declares its fields; for example
        // bindings[12] is the confirm button and bindings[1] the first switch.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ScrollView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Bound views carry tags only so that mapBindings can locate them; the tags are cleared
        // once the views have been captured.
        this.genericBtnConfirm.setTag(null);
        this.layoutFirstInterval.setTag(null);
        this.layoutSecondInterval.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchFirstInterval.setTag(null);
        this.switchSecondInterval.setTag(null);
        this.txtFirstIntervalError.setTag(null);
        this.txtFirstTimeEnd.setTag(null);
        this.txtFirstTimeStart.setTag(null);
        this.txtSecondIntervalError.setTag(null);
        this.txtSecondIntervalTitle.setTag(null);
        this.txtSecondTimeEnd.setTag(null);
        this.txtSecondTimeStart.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones field initializer with just the full-refresh bit 0x1000 and
        // schedules the first pass. Because 0x1000 is part of every mask tested in
        // executeBindings, that pass reads every observable and attaches the switch listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: bit 0x1000 alone already makes every branch of executeBindings run,
     * so any finer bits still pending add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is raised until executeBindings clears them; with no included
     * layouts there are no child bindings to ask.
     */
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
     * Setter used by callers that only know variable ids. Id 18 is the only one accepted and is
     * cast to the view model type, so an object of another type throws ClassCastException; any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, raises bit 11 (0x800) so the next pass re-reads the helper and every
     * observable under it, notifies listeners of this binding about property 18, and schedules the
     * pass. Null is accepted: the pass then detaches all eleven observables and pushes default
     * values.
     */
    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration in executeBindings, and each case casts to the observable type registered
     * under that slot. Returning true tells the base class to schedule a rebind; an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguratorHelperFirstTimeStartObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelConfiguratorHelperSecondTimeStartObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelConfiguratorHelperSecondTimeEndObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelConfiguratorHelperSecondIntervalVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelConfiguratorHelperFirstTimeEndObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelConfiguratorHelperFirstIntervalEnabledObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelConfiguratorHelperFirstIntervalVisibilityObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelConfiguratorHelperSecondIntervalEnabledObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler of this kind reacts only to field id 0, which ObservableField.set reports for a
     * whole-value change, and raises the single dirty bit for its observable. Here slot 0 raises
     * 0x1, which executeBindings matches with mask 0x1801; any other field id returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the first interval's start time text, matched by mask 0x1802.
     */
    private boolean onChangeViewModelConfiguratorHelperFirstTimeStartObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperFirstTimeStartObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: visibility of the second interval's error text, matched by mask 0x1804.
     */
    private boolean onChangeViewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the second interval's start time text.
     */
    private boolean onChangeViewModelConfiguratorHelperSecondTimeStartObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperSecondTimeStartObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the second interval's end time text.
     */
    private boolean onChangeViewModelConfiguratorHelperSecondTimeEndObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperSecondTimeEndObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: visibility of the second interval's layout.
     */
    private boolean onChangeViewModelConfiguratorHelperSecondIntervalVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperSecondIntervalVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the first interval's end time text.
     */
    private boolean onChangeViewModelConfiguratorHelperFirstTimeEndObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperFirstTimeEndObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: checked state of the first switch; also raised after a user toggle,
     * through the first inverse listener.
     */
    private boolean onChangeViewModelConfiguratorHelperFirstIntervalEnabledObservable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperFirstIntervalEnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the enabled state shared by the second switch and its title.
     */
    private boolean onChangeViewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: visibility of the first interval's layout.
     */
    private boolean onChangeViewModelConfiguratorHelperFirstIntervalVisibilityObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperFirstIntervalVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: checked state of the second switch, also raised after a user toggle of
     * that switch.
     */
    private boolean onChangeViewModelConfiguratorHelperSecondIntervalEnabledObservable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfiguratorHelperSecondIntervalEnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass in two phases. The read phase resolves the helper and, for each flagged
     * observable, re-registers it and reads its value; the write phase pushes those values to the
     * views. Each mask combines an observable's own bit with 0x800 (viewModel) and 0x1000 (full
     * refresh), so a new view model or invalidateAll refreshes everything, while a single
     * observable change touches only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock before any reading means a change that arrives during this
            // pass raises fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable = null;
        int viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperFirstTimeStartObservable = null;
        java.lang.String viewModelConfiguratorHelperFirstTimeStartObservableGet = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable = null;
        int viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperSecondTimeStartObservable = null;
        java.lang.String viewModelConfiguratorHelperSecondTimeStartObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperSecondTimeEndObservable = null;
        java.lang.String viewModelConfiguratorHelperSecondTimeEndObservableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperSecondIntervalVisibilityObservable = null;
        int viewModelConfiguratorHelperSecondIntervalVisibilityObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperFirstTimeEndObservable = null;
        java.lang.String viewModelConfiguratorHelperFirstTimeEndObservableGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperFirstIntervalEnabledObservable = null;
        boolean viewModelConfiguratorHelperFirstIntervalEnabledObservableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver = null;
        boolean viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserverGet = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperFirstIntervalVisibilityObservable = null;
        int viewModelConfiguratorHelperFirstIntervalVisibilityObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfiguratorHelperSecondIntervalEnabledObservable = null;
        boolean viewModelConfiguratorHelperSecondIntervalEnabledObservableGet = false;

        // 0x1fff covers all thirteen flags, so whenever any bit is set the helper is re-read from
        // the current view model before any observable.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // With a null viewModel the helper stays null, and so does every observable below,
                // which makes the pass fall back to defaults.
                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }

            // Example: a change to the first error visibility gives dirtyFlags 0x1; 0x1 & 0x1801
            // is nonzero, so this block runs, while 0x1 & 0x1802 is zero, so the start-time block
            // is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.firstIntervalConsistencyErrorVisibilityObservable
                        viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable = viewModelConfiguratorHelper.firstIntervalConsistencyErrorVisibilityObservable;
                    }
                    // updateRegistration attaches this binding's change listener to the observable
                    // under slot 0, replacing any observable previously held in that slot. Passing
                    // null detaches it, which is how a replaced or cleared view model stops
                    // driving these views.
                    updateRegistration(0, viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable);


                    // read viewModel.configuratorHelper.firstIntervalConsistencyErrorVisibilityObservable.get()
                    viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable != null) ? viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservable.get() : null);
            }
            // String values are read only when the observable exists; otherwise the local stays
            // null and the write phase sets null text on the label.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.firstTimeStartObservable
                        viewModelConfiguratorHelperFirstTimeStartObservable = viewModelConfiguratorHelper.firstTimeStartObservable;
                    }
                    updateRegistration(1, viewModelConfiguratorHelperFirstTimeStartObservable);


                    if (viewModelConfiguratorHelperFirstTimeStartObservable != null) {
                        // read viewModel.configuratorHelper.firstTimeStartObservable.get()
                        viewModelConfiguratorHelperFirstTimeStartObservableGet = viewModelConfiguratorHelperFirstTimeStartObservable.get();
                    }
            }
            // The listeners depend only on the helper object, not on any observable value, so they
            // are refreshed only on the viewModel or full-refresh bits. setValue with a non-null
            // helper returns the wrapper itself, so the cached instances are reused. When the
            // helper is null this block is skipped, the five listener locals stay null, and the
            // write phase removes the click handlers.
            if ((dirtyFlags & 0x1800L) != 0 && viewModelConfiguratorHelper != null) {
                // read viewModel.configuratorHelper::onSecondTimeStartSelected
                viewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                // read viewModel.configuratorHelper::onWiFiIntervalConfirm
                viewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                // read viewModel.configuratorHelper::onSecondTimeEndSelected
                viewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                // read viewModel.configuratorHelper::onFirstTimeEndSelected
                viewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                // read viewModel.configuratorHelper::onFirstTimeStartSelected
                viewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
            }
            // Slot 2 follows the same read pattern for the second interval's error text.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.secondIntervalConsistencyErrorVisibilityObservable
                        viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable = viewModelConfiguratorHelper.secondIntervalConsistencyErrorVisibilityObservable;
                    }
                    updateRegistration(2, viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable);


                    // read viewModel.configuratorHelper.secondIntervalConsistencyErrorVisibilityObservable.get()
                    viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable != null) ? viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservable.get() : null);
            }
            // Slot 3: the second start time, read only if its observable exists.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.secondTimeStartObservable
                        viewModelConfiguratorHelperSecondTimeStartObservable = viewModelConfiguratorHelper.secondTimeStartObservable;
                    }
                    updateRegistration(3, viewModelConfiguratorHelperSecondTimeStartObservable);


                    if (viewModelConfiguratorHelperSecondTimeStartObservable != null) {
                        // read viewModel.configuratorHelper.secondTimeStartObservable.get()
                        viewModelConfiguratorHelperSecondTimeStartObservableGet = viewModelConfiguratorHelperSecondTimeStartObservable.get();
                    }
            }
            // Slot 4: the second end time, read the same way.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.secondTimeEndObservable
                        viewModelConfiguratorHelperSecondTimeEndObservable = viewModelConfiguratorHelper.secondTimeEndObservable;
                    }
                    updateRegistration(4, viewModelConfiguratorHelperSecondTimeEndObservable);


                    if (viewModelConfiguratorHelperSecondTimeEndObservable != null) {
                        // read viewModel.configuratorHelper.secondTimeEndObservable.get()
                        viewModelConfiguratorHelperSecondTimeEndObservableGet = viewModelConfiguratorHelperSecondTimeEndObservable.get();
                    }
            }
            // safeUnbox turns a missing observable or a null value into 0, which equals
            // View.VISIBLE, so with no helper the second interval layout is shown.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.secondIntervalVisibilityObservable
                        viewModelConfiguratorHelperSecondIntervalVisibilityObservable = viewModelConfiguratorHelper.secondIntervalVisibilityObservable;
                    }
                    updateRegistration(5, viewModelConfiguratorHelperSecondIntervalVisibilityObservable);


                    // read viewModel.configuratorHelper.secondIntervalVisibilityObservable.get()
                    viewModelConfiguratorHelperSecondIntervalVisibilityObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperSecondIntervalVisibilityObservable != null) ? viewModelConfiguratorHelperSecondIntervalVisibilityObservable.get() : null);
            }
            // Slot 6: the first end time.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.firstTimeEndObservable
                        viewModelConfiguratorHelperFirstTimeEndObservable = viewModelConfiguratorHelper.firstTimeEndObservable;
                    }
                    updateRegistration(6, viewModelConfiguratorHelperFirstTimeEndObservable);


                    if (viewModelConfiguratorHelperFirstTimeEndObservable != null) {
                        // read viewModel.configuratorHelper.firstTimeEndObservable.get()
                        viewModelConfiguratorHelperFirstTimeEndObservableGet = viewModelConfiguratorHelperFirstTimeEndObservable.get();
                    }
            }
            // For a Boolean, safeUnbox gives false on null, so a missing observable leaves the
            // first switch unchecked.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.firstIntervalEnabledObservable
                        viewModelConfiguratorHelperFirstIntervalEnabledObservable = viewModelConfiguratorHelper.firstIntervalEnabledObservable;
                    }
                    updateRegistration(7, viewModelConfiguratorHelperFirstIntervalEnabledObservable);


                    // read viewModel.configuratorHelper.firstIntervalEnabledObservable.get()
                    viewModelConfiguratorHelperFirstIntervalEnabledObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperFirstIntervalEnabledObservable != null) ? viewModelConfiguratorHelperFirstIntervalEnabledObservable.get() : null);
            }
            // This one value is applied to both the second switch and its title in the write
            // phase, so the two are enabled or disabled together.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.isSwitchSecondIntervalEnabledObserver
                        viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver = viewModelConfiguratorHelper.isSwitchSecondIntervalEnabledObserver;
                    }
                    updateRegistration(8, viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver);


                    // read viewModel.configuratorHelper.isSwitchSecondIntervalEnabledObserver.get()
                    viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserverGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver != null) ? viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserver.get() : null);
            }
            // Slot 9 drives the visibility of the first interval's layout.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.firstIntervalVisibilityObservable
                        viewModelConfiguratorHelperFirstIntervalVisibilityObservable = viewModelConfiguratorHelper.firstIntervalVisibilityObservable;
                    }
                    updateRegistration(9, viewModelConfiguratorHelperFirstIntervalVisibilityObservable);


                    // read viewModel.configuratorHelper.firstIntervalVisibilityObservable.get()
                    viewModelConfiguratorHelperFirstIntervalVisibilityObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperFirstIntervalVisibilityObservable != null) ? viewModelConfiguratorHelperFirstIntervalVisibilityObservable.get() : null);
            }
            // Slot 10: this observable is also the target of the second switch's inverse listener,
            // so a user toggle comes back through here and re-applies the state the switch already
            // shows.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.secondIntervalEnabledObservable
                        viewModelConfiguratorHelperSecondIntervalEnabledObservable = viewModelConfiguratorHelper.secondIntervalEnabledObservable;
                    }
                    updateRegistration(10, viewModelConfiguratorHelperSecondIntervalEnabledObservable);


                    // read viewModel.configuratorHelper.secondIntervalEnabledObservable.get()
                    viewModelConfiguratorHelperSecondIntervalEnabledObservableGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelConfiguratorHelperSecondIntervalEnabledObservable != null) ? viewModelConfiguratorHelperSecondIntervalEnabledObservable.get() : null);
            }
        }
        // The write phase reuses the read-phase masks, so a view is written only when the value it
        // shows was read above; a local that was not read still holds its default.
        if ((dirtyFlags & 0x1800L) != 0) {

            // The confirm button and the four time labels get the cached wrappers, or null when
            // there is no helper.
            this.genericBtnConfirm.setOnClickListener(viewModelConfiguratorHelperOnWiFiIntervalConfirmAndroidViewViewOnClickListener);
            this.txtFirstTimeEnd.setOnClickListener(viewModelConfiguratorHelperOnFirstTimeEndSelectedAndroidViewViewOnClickListener);
            this.txtFirstTimeStart.setOnClickListener(viewModelConfiguratorHelperOnFirstTimeStartSelectedAndroidViewViewOnClickListener);
            this.txtSecondTimeEnd.setOnClickListener(viewModelConfiguratorHelperOnSecondTimeEndSelectedAndroidViewViewOnClickListener);
            this.txtSecondTimeStart.setOnClickListener(viewModelConfiguratorHelperOnSecondTimeStartSelectedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The integer is passed straight to setVisibility, so the helper's visibility
            // observables must hold View visibility constants.
            this.layoutFirstInterval.setVisibility(viewModelConfiguratorHelperFirstIntervalVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.layoutSecondInterval.setVisibility(viewModelConfiguratorHelperSecondIntervalVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The library adapter changes the switch only when the state differs, so re-applying a
            // value that came from the switch itself does not toggle it again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFirstInterval, viewModelConfiguratorHelperFirstIntervalEnabledObservableGet);
        }
        // Only the full-refresh bit attaches the inverse listeners, so this happens in the first
        // pass after construction or after any invalidateAll, not on setViewModel. No plain
        // OnCheckedChangeListener is installed alongside the inverse binding.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFirstInterval, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchFirstIntervalandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSecondInterval, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchSecondIntervalandroidCheckedAttrChanged);
        }
        // Same as the first switch, driven by slot 10.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSecondInterval, viewModelConfiguratorHelperSecondIntervalEnabledObservableGet);
        }
        // Disabling the switch also blocks user toggles, so the second interval's enabled
        // observable can then change only from the helper side.
        if ((dirtyFlags & 0x1900L) != 0) {

            this.switchSecondInterval.setEnabled(viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserverGet);
            this.txtSecondIntervalTitle.setEnabled(viewModelConfiguratorHelperIsSwitchSecondIntervalEnabledObserverGet);
        }
        // Shows or hides the first interval's error text with the value read under mask 0x1801.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.txtFirstIntervalError.setVisibility(viewModelConfiguratorHelperFirstIntervalConsistencyErrorVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The library setText leaves the view alone when the new text equals the current one,
            // so repeated passes do not reset the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFirstTimeEnd, viewModelConfiguratorHelperFirstTimeEndObservableGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFirstTimeStart, viewModelConfiguratorHelperFirstTimeStartObservableGet);
        }
        // Shows or hides the second interval's error text with the value read under mask 0x1804.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.txtSecondIntervalError.setVisibility(viewModelConfiguratorHelperSecondIntervalConsistencyErrorVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Second end time text, written only when bit 0x10 or the viewModel or refresh bits
            // were set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecondTimeEnd, viewModelConfiguratorHelperSecondTimeEndObservableGet);
        }
        // Second start time text, driven by bit 0x8.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecondTimeStart, viewModelConfiguratorHelperSecondTimeStartObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The helper this wrapper forwards to; executeBindings replaces it on every pass that
         * handles the viewModel bit.
         */
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        /**
         * Returns null for a null helper, so a caller would install no listener at all;
         * executeBindings only calls it with a non-null helper, so there it returns this wrapper.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the helper's onSecondTimeStartSelected; this wrapper is set
         * on txtSecondTimeStart.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onSecondTimeStartSelected(view); 
        }
    }
    /**
     * Wrapper for the confirm button, forwarding clicks to onWiFiIntervalConfirm.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        /**
         * Same contract as the other wrappers: null in, null out; otherwise this.
         */
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onWiFiIntervalConfirm(view); 
        }
    }
    /**
     * Wrapper for txtSecondTimeEnd, forwarding clicks to onSecondTimeEndSelected.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSecondTimeEndSelected(view); 
        }
    }
    /**
     * Wrapper for txtFirstTimeEnd, forwarding clicks to onFirstTimeEndSelected.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onFirstTimeEndSelected(view); 
        }
    }
    /**
     * Wrapper for txtFirstTimeStart, forwarding clicks to onFirstTimeStartSelected.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        public OnClickListenerImpl4 setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onFirstTimeStartSelected(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuratorHelper.firstIntervalConsistencyErrorVisibilityObservable
        flag 1 (0x2L): viewModel.configuratorHelper.firstTimeStartObservable
        flag 2 (0x4L): viewModel.configuratorHelper.secondIntervalConsistencyErrorVisibilityObservable
        flag 3 (0x8L): viewModel.configuratorHelper.secondTimeStartObservable
        flag 4 (0x10L): viewModel.configuratorHelper.secondTimeEndObservable
        flag 5 (0x20L): viewModel.configuratorHelper.secondIntervalVisibilityObservable
        flag 6 (0x40L): viewModel.configuratorHelper.firstTimeEndObservable
        flag 7 (0x80L): viewModel.configuratorHelper.firstIntervalEnabledObservable
        flag 8 (0x100L): viewModel.configuratorHelper.isSwitchSecondIntervalEnabledObserver
        flag 9 (0x200L): viewModel.configuratorHelper.firstIntervalVisibilityObservable
        flag 10 (0x400L): viewModel.configuratorHelper.secondIntervalEnabledObservable
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
