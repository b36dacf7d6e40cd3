/*
 * Keeps the app-settings screen's views in step with an AppSettingsMainViewModel: two switches, a
 * SIP id text view and the layout around it follow seven observed values. Setting the view model,
 * or a change in one of its six observable fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose masks
 * match, re-registers observers on the current field objects and writes the results into the
 * views. Switch toggles go back to the view model through two small listener classes. Every read
 * or write of mDirtyFlags is done while synchronized on this binding.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAppSettingsMainBindingImpl extends FragmentAppSettingsMainBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for the includes table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id only, slots 5 to
     * 15. Slots 0 to 4 are not in this map; they are the root and the views located through
     * binding tags, whose tags the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must match the index the private constructor casts, for example
        // imgClose at 5 and bindings[5].
        sViewsWithIds.put(com.norbero.callmefive.R.id.imgClose, 5);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtPageTitle, 6);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtDoNotDisturb, 7);
        sViewsWithIds.put(com.norbero.callmefive.R.id.imgFlyMode, 8);
        sViewsWithIds.put(com.norbero.callmefive.R.id.layoutBoxAdvancedSettings, 9);
        sViewsWithIds.put(com.norbero.callmefive.R.id.imgSettings, 10);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtAdvancedSettingsTitle, 11);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtAdvancedSettingsSubtitle, 12);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtLongRingtoneSettings, 13);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtUseSipIdSettings, 14);
        sViewsWithIds.put(com.norbero.callmefive.R.id.txtUseSipIdSettingsBody, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private OnCheckedChangeListenerImpl mAppSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * The listener objects are cached in these fields so later rebinds reuse the same instance and
     * only change the view model it forwards to.
     */
    @Nullable
    private OnCheckedChangeListenerImpl1 mAppSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    /**
     * The size 16 passed to mapBindings covers slots 0 through 15, the highest being
     * txtUseSipIdSettingsBody at 15.
     */
    public FragmentAppSettingsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAppSettingsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, 0 to 6, that updateRegistration and
        // onFieldChange use. The casts must follow the parameter order of the base constructor,
        // not the slot order.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.norbero.callmefive.components.ClickableCustomConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tags on the views that were found through tags, now that they are held
        // in fields.
        this.mboundView0.setTag(null);
        this.sipIdLayout.setTag(null);
        this.switchLongRingtone.setTag(null);
        this.switchUseSipId.setTag(null);
        this.txtSipId.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show layout defaults until a
        // value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, which every mask in executeBindings includes. Setting only this
                // bit makes every read and every view update run, for example 0x80 & 0x83 is not
                // 0.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result depends only on this binding's own flags, since it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows it was not handled.
        if (1 == variableId) {
            setAppSettingsMainViewModel((com.norbero.callmefive.viewmodels.AppSettingsMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppSettingsMainViewModel(@Nullable com.norbero.callmefive.viewmodels.AppSettingsMainViewModel AppSettingsMainViewModel) {
        // Moves observation of slot 0 to the new model, so changes on the previous model no longer
        // mark this binding dirty.
        updateRegistration(0, AppSettingsMainViewModel);
        this.mAppSettingsMainViewModel = AppSettingsMainViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask used by executeBindings, so a new model re-reads all six
            // fields and both listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case sets that slot's bit and
        // returns true when a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAppSettingsMainViewModel((com.norbero.callmefive.viewmodels.AppSettingsMainViewModel) object, fieldId);
            case 1 :
                return onChangeAppSettingsMainViewModelUseSipIdChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAppSettingsMainViewModelLongRingtoneChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAppSettingsMainViewModelUseSipIdEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAppSettingsMainViewModelSipIdTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAppSettingsMainViewModelSipIdLayoutAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeAppSettingsMainViewModelSipIdVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModel(com.norbero.callmefive.viewmodels.AppSettingsMainViewModel AppSettingsMainViewModel, int fieldId) {
        // fieldId 0 is the all-properties id, the one ObservableField reports on set. Changes to
        // one named property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field slot follows this same pattern, with the bit doubling per slot: slot 1 sets 0x2,
     * and so on up to slot 6 setting 0x40.
     */
    private boolean onChangeAppSettingsMainViewModelUseSipIdChecked(androidx.databinding.ObservableField<java.lang.Boolean> AppSettingsMainViewModelUseSipIdChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModelLongRingtoneChecked(androidx.databinding.ObservableField<java.lang.Boolean> AppSettingsMainViewModelLongRingtoneChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModelUseSipIdEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AppSettingsMainViewModelUseSipIdEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModelSipIdTxt(androidx.databinding.ObservableField<java.lang.String> AppSettingsMainViewModelSipIdTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModelSipIdLayoutAlpha(androidx.databinding.ObservableField<java.lang.Float> AppSettingsMainViewModelSipIdLayoutAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingsMainViewModelSipIdVisibility(androidx.databinding.ObservableField<java.lang.Integer> AppSettingsMainViewModelSipIdVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These starting values are what the views get when the model or a field is null: switches
        // unchecked, switchUseSipId disabled, text null, alpha 0 and visibility 0.
        boolean appSettingsMainViewModelUseSipIdCheckedGet = false;
        java.lang.String appSettingsMainViewModelSipIdTxtGet = null;
        com.norbero.callmefive.viewmodels.AppSettingsMainViewModel appSettingsMainViewModel = mAppSettingsMainViewModel;
        int appSettingsMainViewModelSipIdVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> appSettingsMainViewModelLongRingtoneChecked = null;
        OnCheckedChangeListenerImpl appSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 appSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        float appSettingsMainViewModelSipIdLayoutAlphaGet = 0.0f;
        boolean appSettingsMainViewModelLongRingtoneCheckedAppSettingsMainViewModelFalse = false;
        androidx.databinding.ObservableField<java.lang.Float> appSettingsMainViewModelSipIdLayoutAlpha = null;
        androidx.databinding.ObservableField<java.lang.Boolean> appSettingsMainViewModelUseSipIdChecked = null;
        androidx.databinding.ObservableField<java.lang.Boolean> appSettingsMainViewModelUseSipIdEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> appSettingsMainViewModelSipIdVisibility = null;
        boolean appSettingsMainViewModelUseSipIdEnabledAppSettingsMainViewModelTrue = false;
        androidx.databinding.ObservableField<java.lang.String> appSettingsMainViewModelSipIdTxt = null;

        // 0xff covers all eight flags, so this read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // The listeners stay null when the model is null, which later removes them from both
            // switches.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (appSettingsMainViewModel != null) {
                        // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.onLongRingtoneCheckedChanged(android.widget.CompoundButton, boolean)
                        appSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = ((mAppSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAppSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mAppSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(appSettingsMainViewModel);
                        // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.onUseSipIdCheckedChanged(android.widget.CompoundButton, boolean)
                        appSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = ((mAppSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAppSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mAppSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(appSettingsMainViewModel);
                    }
            }
            // Mask 0x83 is the model bit, the useSipIdChecked bit and the full-rebind bit. If only
            // longRingtoneChecked changed, the flags are 0x4 and this block is skipped.
            if ((dirtyFlags & 0x83L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.useSipIdChecked
                    appSettingsMainViewModelUseSipIdChecked = appSettingsMainViewModel.useSipIdChecked;
                }
                // Re-registers slot 1 on the field the model holds now, and clears that
                // observation when it is null.
                updateRegistration(1, appSettingsMainViewModelUseSipIdChecked);


                if (appSettingsMainViewModelUseSipIdChecked != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.useSipIdChecked.get()
                    appSettingsMainViewModelUseSipIdCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(appSettingsMainViewModelUseSipIdChecked.get());
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.longRingtoneChecked
                    appSettingsMainViewModelLongRingtoneChecked = appSettingsMainViewModel.longRingtoneChecked;
                }
                updateRegistration(2, appSettingsMainViewModelLongRingtoneChecked);


                if (appSettingsMainViewModelLongRingtoneChecked != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.longRingtoneChecked.get()
                    appSettingsMainViewModelLongRingtoneCheckedAppSettingsMainViewModelFalse = androidx.databinding.ViewDataBinding.safeUnbox(appSettingsMainViewModelLongRingtoneChecked.get());
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.useSipIdEnabled
                    appSettingsMainViewModelUseSipIdEnabled = appSettingsMainViewModel.useSipIdEnabled;
                }
                updateRegistration(3, appSettingsMainViewModelUseSipIdEnabled);


                if (appSettingsMainViewModelUseSipIdEnabled != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.useSipIdEnabled.get()
                    appSettingsMainViewModelUseSipIdEnabledAppSettingsMainViewModelTrue = androidx.databinding.ViewDataBinding.safeUnbox(appSettingsMainViewModelUseSipIdEnabled.get());
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdTxt
                    appSettingsMainViewModelSipIdTxt = appSettingsMainViewModel.sipIdTxt;
                }
                updateRegistration(4, appSettingsMainViewModelSipIdTxt);


                if (appSettingsMainViewModelSipIdTxt != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdTxt.get()
                    appSettingsMainViewModelSipIdTxtGet = appSettingsMainViewModelSipIdTxt.get();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdLayoutAlpha
                    appSettingsMainViewModelSipIdLayoutAlpha = appSettingsMainViewModel.sipIdLayoutAlpha;
                }
                updateRegistration(5, appSettingsMainViewModelSipIdLayoutAlpha);


                if (appSettingsMainViewModelSipIdLayoutAlpha != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdLayoutAlpha.get()
                    appSettingsMainViewModelSipIdLayoutAlphaGet = androidx.databinding.ViewDataBinding.safeUnbox(appSettingsMainViewModelSipIdLayoutAlpha.get());
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (appSettingsMainViewModel != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdVisibility
                    appSettingsMainViewModelSipIdVisibility = appSettingsMainViewModel.sipIdVisibility;
                }
                updateRegistration(6, appSettingsMainViewModelSipIdVisibility);


                // A null Integer unboxes to 0, which is View.VISIBLE.
                if (appSettingsMainViewModelSipIdVisibility != null) {
                    // read com.norbero.callmefive.viewmodels.AppSettingsMainViewModel.sipIdVisibility.get()
                    appSettingsMainViewModelSipIdVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(appSettingsMainViewModelSipIdVisibility.get());
                }
            }
        }
        // The write phase reuses the same masks as the read phase, so a view is only touched when
        // its value was read in this pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            // setAlpha exists from API level 11.
            if (getBuildSdkInt() >= 11) { this.sipIdLayout.setAlpha(appSettingsMainViewModelSipIdLayoutAlphaGet); }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs. On the first pass the listener is still unset here, because it is attached
            // after this step.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchLongRingtone, appSettingsMainViewModelLongRingtoneCheckedAppSettingsMainViewModelFalse);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // A null listener here removes any earlier one, so toggles stop reaching a model that
            // was cleared.
            this.switchLongRingtone.setOnCheckedChangeListener(appSettingsMainViewModelOnLongRingtoneCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
            this.switchUseSipId.setOnCheckedChangeListener(appSettingsMainViewModelOnUseSipIdCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // A null useSipIdEnabled leaves the switch disabled, since it unboxes to false.
            this.switchUseSipId.setEnabled(appSettingsMainViewModelUseSipIdEnabledAppSettingsMainViewModelTrue);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUseSipId, appSettingsMainViewModelUseSipIdCheckedGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSipId, appSettingsMainViewModelSipIdTxtGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The integer is passed as it is, so the model must hold View.VISIBLE, INVISIBLE or
            // GONE.
            this.txtSipId.setVisibility(appSettingsMainViewModelSipIdVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The view model that toggles of switchLongRingtone are forwarded to.
         */
        private com.norbero.callmefive.viewmodels.AppSettingsMainViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.norbero.callmefive.viewmodels.AppSettingsMainViewModel value) {
            this.value = value;
            // Returns null for a null model, so the switch is given no listener rather than one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Only attached after setValue got a non-null model, which is what this call depends
            // on.
            this.value.onLongRingtoneCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Same forwarding for switchUseSipId, calling onUseSipIdCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.norbero.callmefive.viewmodels.AppSettingsMainViewModel value;
        public OnCheckedChangeListenerImpl1 setValue(com.norbero.callmefive.viewmodels.AppSettingsMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onUseSipIdCheckedChanged(arg0,arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appSettingsMainViewModel
        flag 1 (0x2L): appSettingsMainViewModel.useSipIdChecked
        flag 2 (0x4L): appSettingsMainViewModel.longRingtoneChecked
        flag 3 (0x8L): appSettingsMainViewModel.useSipIdEnabled
        flag 4 (0x10L): appSettingsMainViewModel.sipIdTxt
        flag 5 (0x20L): appSettingsMainViewModel.sipIdLayoutAlpha
        flag 6 (0x40L): appSettingsMainViewModel.sipIdVisibility
        flag 7 (0x80L): null
    flag mapping end*/
}
