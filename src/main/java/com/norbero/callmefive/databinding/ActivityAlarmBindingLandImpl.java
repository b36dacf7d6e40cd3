/*
 * Keeps the landscape alarm screen in step with an AlarmViewModel. setViewModel and the three
 * observable-field callbacks only set bits in mDirtyFlags under the lock and ask for a rebind.
 * executeBindings later copies and clears those bits, re-reads only the fields whose bits are set,
 * re-registers for their changes, and writes the two texts, the subtitle visibility and the four
 * click listeners. The constructor maps the views, clears their tags and calls invalidateAll
 * before any pass, so the first pass fills everything. Click listeners are cached per button and
 * pointed at the current model whenever the model changes.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Landscape binding for the emergency call screen: the same bindings as the portrait one, with the
 * two guidelines that split the header from the call controls.
 */
public class ActivityAlarmBindingLandImpl extends ActivityAlarmBinding {

    /**
     * Null, so mapBindings gets no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 8 to 18; slot 0 is the root and
        // slots 1 to 7 are the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // notificationModalLayout and customLoader (slots 8 and 9) are handed to the base
        // constructor only as typed references; executeBindings never writes to them.
        sViewsWithIds.put(R.id.notificationModalLayout, 8);
        sViewsWithIds.put(R.id.customLoader, 9);
        sViewsWithIds.put(R.id.layoutMainContainer, 10);
        sViewsWithIds.put(R.id.glVerticalVideo, 11);
        // The two guidelines in slots 11 and 12 are held only for layout; no binding reads or
        // writes them.
        sViewsWithIds.put(R.id.glVerticalRight, 12);
        sViewsWithIds.put(R.id.constraintHeader, 13);
        sViewsWithIds.put(R.id.txtAlarmTitle, 14);
        sViewsWithIds.put(R.id.imgQualityAlarm, 15);
        sViewsWithIds.put(R.id.imgAlarm, 16);
        sViewsWithIds.put(R.id.constraintInternalAlarmFooter, 17);
        sViewsWithIds.put(R.id.blurView, 18);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelCloseCallAndroidViewViewOnClickListener;
    /**
     * Each listener field caches one instance per button. It is created on the first pass that has
     * a model and reused afterwards, and setValue repoints it at the current model, so swapping
     * models allocates no new listeners.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnAudioTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnMicTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnBtTappedAndroidViewViewOnClickListener;

    /**
     * Builds the bindings array from the inflated root and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public ActivityAlarmBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: one more than the highest index used, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match the base constructor's parameter order; a wrong index gives a
     * ClassCastException or a reference to the wrong view.
     */
    private ActivityAlarmBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches: displayName,
        // displayAlarmTimer and txtAlarmSubtitleVisibility (local ids 0 to 2).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        // These views and the root were found through binding tags. Clearing the tags after
        // mapping leaves none behind, and setRootTag below then puts this binding on the root.
        this.imgAlarmAudio.setTag(null);
        this.imgAlarmBt.setTag(null);
        this.imgAlarmMic.setTag(null);
        this.imgCloseCall.setTag(null);
        this.rootContainer.setTag(null);
        this.txtAlarmPlaceName.setTag(null);
        this.txtAlarmSubtitle.setTag(null);
        this.txtAlarmTimer.setTag(null);
        // Stores this binding as the root's tag, which is how a later bind or getBinding on that
        // root finds this instance instead of mapping the views again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; the views keep their layout values
        // until that pass runs.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them, because any bits already pending are covered by
     * 0x10 anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask checked in executeBindings, so the next pass fills
                // every bound view.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the pass; executeBindings does not run here.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the bits, and again after any
     * change until the next pass.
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
     * Lets code that only knows variable ids set viewModel, whose id is 18, the same id
     * setViewModel announces. An object that is not an AlarmViewModel makes the cast throw, and
     * null clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.AlarmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.AlarmViewModel ViewModel) {
        // The reference is written before the dirty bit, so the pass that sees bit 0x8 reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in every mask in executeBindings, so a model swap re-reads all three fields
            // and replaces every listener.
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers of this binding that viewModel (id 18) changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change, and a true
     * return makes the base class schedule a rebind. Example: the timer field changes, slot 1
     * routes to onChangeViewModelDisplayAlarmTimer, bit 0x2 is set, and the next pass rewrites
     * only txtAlarmTimer, because of the three field masks only 0x1a contains 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is displayName, 1 is
        // displayAlarmTimer, 2 is the subtitle visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayAlarmTimer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTxtAlarmSubtitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot marks nothing and causes no rebind.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Any other field id is ignored and
     * returns false, so no rebind follows.
     */
    private boolean onChangeViewModelDisplayName(androidx.databinding.ObservableField<java.lang.String> ViewModelDisplayName, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for displayName, with bit 0x2.
     */
    private boolean onChangeViewModelDisplayAlarmTimer(androidx.databinding.ObservableField<java.lang.String> ViewModelDisplayAlarmTimer, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, with bit 0x4.
     */
    private boolean onChangeViewModelTxtAlarmSubtitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTxtAlarmSubtitleVisibility, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass from the snapshot of dirty bits. Each mask is a field's own bit plus 0x8 and
     * 0x10: 0x19 for displayName, 0x1a for the timer, 0x1c for the subtitle visibility and 0x18
     * for the listeners. After a model swap (0x8) all four groups run; with only 0x4 set, just the
     * visibility is read and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared inside the lock. A change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayNameGet = null;
        java.lang.String viewModelDisplayAlarmTimerGet = null;
        int viewModelTxtAlarmSubtitleVisibilityGet = 0;
        // Read once, so every step of this pass uses the same model even if setViewModel runs in
        // the meantime.
        com.norbero.callmefive.viewmodels.AlarmViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDisplayName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDisplayAlarmTimer = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTxtAlarmSubtitleVisibility = null;
        OnClickListenerImpl viewModelCloseCallAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnMicTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnBtTappedAndroidViewViewOnClickListener = null;

        // 0x1f covers every input bit. With no bit set, no value is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With no model the field stays null, updateRegistration(0, null) drops the
                    // watch on the old field, and the text is later set to null.
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.displayName;
                    }
                    // Re-registering on each pass moves the change listener from the old model's
                    // field to the new one, so a replaced model stops driving this screen.
                    updateRegistration(0, viewModelDisplayName);


                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.get()
                        viewModelDisplayNameGet = viewModelDisplayName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayAlarmTimer
                        viewModelDisplayAlarmTimer = viewModel.displayAlarmTimer;
                    }
                    updateRegistration(1, viewModelDisplayAlarmTimer);


                    if (viewModelDisplayAlarmTimer != null) {
                        // read viewModel.displayAlarmTimer.get()
                        viewModelDisplayAlarmTimerGet = viewModelDisplayAlarmTimer.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtAlarmSubtitleVisibility
                        viewModelTxtAlarmSubtitleVisibility = viewModel.txtAlarmSubtitleVisibility;
                    }
                    updateRegistration(2, viewModelTxtAlarmSubtitleVisibility);


                    // A null field or value unboxes to 0, View.VISIBLE.
                    viewModelTxtAlarmSubtitleVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTxtAlarmSubtitleVisibility != null ? viewModelTxtAlarmSubtitleVisibility.get() : null);
            }
            // Listeners are rebuilt only when the model changes or on a full invalidate.
            if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
                    // read viewModel::closeCall
                    viewModelCloseCallAndroidViewViewOnClickListener = (((mViewModelCloseCallAndroidViewViewOnClickListener == null) ? (mViewModelCloseCallAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCloseCallAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAudioTapped
                    viewModelOnAudioTappedAndroidViewViewOnClickListener = (((mViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAudioTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onMicTapped
                    viewModelOnMicTappedAndroidViewViewOnClickListener = (((mViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnMicTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onBtTapped
                    viewModelOnBtTappedAndroidViewViewOnClickListener = (((mViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnBtTappedAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // Also runs with a null model. The listener locals are then still null, so all four
        // buttons lose their click handlers rather than keep calling the old model.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgAlarmAudio.setOnClickListener(viewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgAlarmBt.setOnClickListener(viewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgAlarmMic.setOnClickListener(viewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgCloseCall.setOnClickListener(viewModelCloseCallAndroidViewViewOnClickListener);
        }
        // Each view is written under the same mask that re-read its value above, so a view changes
        // only when its value was actually read again.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlarmPlaceName, viewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: after setViewModel(null) the value unboxes to 0, so the subtitle becomes
            // visible.
            this.txtAlarmSubtitle.setVisibility(viewModelTxtAlarmSubtitleVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlarmTimer, viewModelDisplayAlarmTimerGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue on every pass that has a model. onClick calls it without a null check; a
         * null model makes setValue return null, so no listener is installed for it.
         */
        private com.norbero.callmefive.viewmodels.AlarmViewModel value;
        /**
         * Returns this for a non-null model, so the caller can store and install the listener in
         * one expression; a null model yields null, meaning no listener.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.AlarmViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeCall(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl, forwarding taps to onAudioTapped; OnClickListenerImpl2
     * forwards to onMicTapped and OnClickListenerImpl3 to onBtTapped.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmViewModel value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.AlarmViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAudioTapped(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmViewModel value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.AlarmViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMicTapped(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmViewModel value;
        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.AlarmViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBtTapped(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayName
        flag 1 (0x2L): viewModel.displayAlarmTimer
        flag 2 (0x4L): viewModel.txtAlarmSubtitleVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
