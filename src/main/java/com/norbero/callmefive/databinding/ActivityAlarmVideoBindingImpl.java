/*
 * Connects an AlarmVideoViewModel to the activity_alarm_video views. It watches three
 * ObservableFields on the model (sender name, place name and connecting-warning visibility) and
 * wires five image views to the model's tap handlers. setViewModel, invalidateAll and
 * onFieldChange record changes as bits in mDirtyFlags and then ask for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose bits are set. Bits 0x1, 0x2
 * and 0x4 stand for the three fields, 0x8 for the model itself and 0x10 for a full refresh, so a
 * new model or invalidateAll touches every view; each write to mDirtyFlags is made under the
 * object's lock.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityAlarmVideoBindingImpl extends ActivityAlarmVideoBinding {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 19 of the bindings array. Slots 0 to 9 hold the views found
        // through their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 10);
        sViewsWithIds.put(R.id.layoutMainContainer, 11);
        sViewsWithIds.put(R.id.constraintHeader, 12);
        sViewsWithIds.put(R.id.layoutScrollContainer, 13);
        sViewsWithIds.put(R.id.glVerticalMiddle, 14);
        sViewsWithIds.put(R.id.layoutVideoContainer, 15);
        sViewsWithIds.put(R.id.videoSurface, 16);
        sViewsWithIds.put(R.id.imgQualityAlarm, 17);
        sViewsWithIds.put(R.id.entranceItem, 18);
        sViewsWithIds.put(R.id.blurView, 19);
    }
    // variables
    private OnClickListenerImpl mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener;
    /**
     * Like the field above, each of these listeners is created on first need and then reused; only
     * its model reference changes when the listeners are rebound.
     */
    private OnClickListenerImpl1 mViewModelOnAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCloseCallTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnMicTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnBtTappedAndroidViewViewOnClickListener;

    public ActivityAlarmVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array, one slot for each view index from 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three registration slots, 0 to 2, used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.norbero.callmefive.components.EntranceItem) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.TextureView) bindings[16]
            );
        // Removes the binding tags that mapBindings used to find these ten views, so the tags do
        // not stay on the views.
        this.connectingWarning.setTag(null);
        this.imgAudioAlarm.setTag(null);
        this.imgBtAlarm.setTag(null);
        this.imgCloseCall.setTag(null);
        this.imgMicAlarm.setTag(null);
        this.imgOpenAudioAlarm.setTag(null);
        this.rootContainer.setTag(null);
        this.scrollView.setTag(null);
        this.txtPlaceName.setTag(null);
        this.txtSenderName.setTag(null);
        // Ties the root view to this binding, so a later lookup of the binding for that view finds
        // this object.
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings pass sets every bound view even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x10 alone makes every mask
                // in executeBindings match: 0x19, 0x1a, 0x1c and 0x18 all contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting, which also covers the all-ones start value held
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under this id.
            setViewModel((com.norbero.callmefive.viewmodels.AlarmVideoViewModel) variable);
        }
        else {
            // Any other id is ignored and reported as false, so callers can tell that the layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.AlarmVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass read all three fields, both visibilities and all
            // listeners from the new model, and moves the registrations to that model's fields.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs observers of this binding's viewModel property, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateRegistration: 0 is the sender name, 1
        // the place name and 2 the connecting-warning flag. A true result tells the base class
        // that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSenderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsConnectingWarningVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSenderName(androidx.databinding.ObservableField<java.lang.String> ViewModelSenderName, int fieldId) {
        // fieldId 0 is the id an ObservableField sends when its whole value changes, so a set on
        // the sender name ends here and marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceName(androidx.databinding.ObservableField<java.lang.String> ViewModelPlaceName, int fieldId) {
        // Same rule as the sender name, with bit 0x2 for the place name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnectingWarningVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsConnectingWarningVisible, int fieldId) {
        // Same rule again, with bit 0x4 for the connecting-warning flag.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits and triggers another pass, rather than
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSenderNameGet = null;
        // Read once into a local, so the whole pass works against one model reference.
        com.norbero.callmefive.viewmodels.AlarmVideoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSenderName = null;
        java.lang.String viewModelPlaceNameGet = null;
        java.lang.Boolean viewModelIsConnectingWarningVisibleGet = null;
        boolean connectingWarningShown = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsConnectingWarningVisible = null;
        int connectingWarningVisibility = 0;
        OnClickListenerImpl1 viewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        int scrollViewVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlaceName = null;
        OnClickListenerImpl3 viewModelOnMicTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnBtTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnOpenAudioTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnCloseCallTappedAndroidViewViewOnClickListener = null;

        // 0x1f covers all five change bits; with none of them set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the sender-name bit, the model bit and the full-refresh bit.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.senderName
                        viewModelSenderName = viewModel.senderName;
                    }
                    // Runs even when the field is null, so a previous model's field is
                    // unregistered. With a null model the sender text is set to null.
                    updateRegistration(0, viewModelSenderName);


                    if (viewModelSenderName != null) {
                        // read viewModel.senderName.get()
                        viewModelSenderNameGet = viewModelSenderName.get();
                    }
            }
            // 0x1a combines the place-name bit with the model and full-refresh bits, and it
            // follows the same null handling as the sender name.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeName
                        viewModelPlaceName = viewModel.placeName;
                    }
                    updateRegistration(1, viewModelPlaceName);


                    if (viewModelPlaceName != null) {
                        // read viewModel.placeName.get()
                        viewModelPlaceNameGet = viewModelPlaceName.get();
                    }
            }
            // 0x1c combines the warning bit with the model and full-refresh bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnectingWarningVisible
                        viewModelIsConnectingWarningVisible = viewModel.isConnectingWarningVisible;
                    }
                    updateRegistration(2, viewModelIsConnectingWarningVisible);


                    if (viewModelIsConnectingWarningVisible != null) {
                        // read viewModel.isConnectingWarningVisible.get()
                        viewModelIsConnectingWarningVisibleGet = viewModelIsConnectingWarningVisible.get();
                    }

                    // safeUnbox turns a null Boolean into false, whether it comes from a missing
                    // model or from a field with no value.
                    connectingWarningShown = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnectingWarningVisibleGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    // The bits set in either branch lie above 0x1f and go only into the local
                    // copy, never back into mDirtyFlags.
                    if(connectingWarningShown) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // the warning and the scroll view are never visible at the same time
                    connectingWarningVisibility = (connectingWarningShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                    // Example: isConnectingWarningVisible set to true marks 0x4. That bit matches
                    // 0x1f and 0x1c but not 0x19, 0x1a or 0x18, so only this block and the
                    // visibility block below run: the warning becomes VISIBLE and the scroll view
                    // INVISIBLE.
                    scrollViewVisibility = (connectingWarningShown) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            }
            // Listeners depend only on the model, so only a new model or a full refresh (0x18)
            // rebuilds them; a field change leaves them untouched.
            if ((dirtyFlags & 0x18L) != 0) {



                    // With a null model all five listener locals stay null, and the setters below
                    // then clear the click listeners on the image views.
                    if (viewModel != null) {
                        // read viewModel::onOpenAudioTapped
                        viewModelOnOpenAudioTappedAndroidViewViewOnClickListener = (mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener;
                        // setValue stores the model in the reused listener and returns that
                        // listener, or null when the model is null.
                        viewModelOnOpenAudioTappedAndroidViewViewOnClickListener = viewModelOnOpenAudioTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onAudioTapped
                        viewModelOnAudioTappedAndroidViewViewOnClickListener = (mViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAudioTappedAndroidViewViewOnClickListener;
                        viewModelOnAudioTappedAndroidViewViewOnClickListener = viewModelOnAudioTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onCloseCallTapped
                        viewModelOnCloseCallTappedAndroidViewViewOnClickListener = (mViewModelOnCloseCallTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseCallTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnCloseCallTappedAndroidViewViewOnClickListener;
                        viewModelOnCloseCallTappedAndroidViewViewOnClickListener = viewModelOnCloseCallTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onMicTapped
                        viewModelOnMicTappedAndroidViewViewOnClickListener = (mViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnMicTappedAndroidViewViewOnClickListener;
                        viewModelOnMicTappedAndroidViewViewOnClickListener = viewModelOnMicTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onBtTapped
                        viewModelOnBtTappedAndroidViewViewOnClickListener = (mViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnBtTappedAndroidViewViewOnClickListener;
                        viewModelOnBtTappedAndroidViewViewOnClickListener = viewModelOnBtTappedAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
        }
        // Each view block uses the same mask as the read that produced its value, so it never
        // writes a local default that was not read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.connectingWarning.setVisibility(connectingWarningVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        // Setting a null listener here, as happens with no model, removes the previous click
        // handler.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgAudioAlarm.setOnClickListener(viewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgBtAlarm.setOnClickListener(viewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgCloseCall.setOnClickListener(viewModelOnCloseCallTappedAndroidViewViewOnClickListener);
            this.imgMicAlarm.setOnClickListener(viewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgOpenAudioAlarm.setOnClickListener(viewModelOnOpenAudioTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so unchanged names cause no extra text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, viewModelPlaceNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSenderName, viewModelSenderNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that the click is forwarded to; it is replaced on every rebind that touches the
         * listeners.
         */
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener with the
            // same assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model from the latest rebind.
            this.value.onOpenAudioTapped(arg0); 
        }
    }
    /**
     * Follows the same setValue rule as OnClickListenerImpl, but forwards clicks to onAudioTapped.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAudioTapped(arg0); 
        }
    }
    /**
     * Follows the same setValue rule, forwarding clicks to onCloseCallTapped.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseCallTapped(arg0); 
        }
    }
    /**
     * Follows the same setValue rule, forwarding clicks to onMicTapped.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMicTapped(arg0); 
        }
    }
    /**
     * Follows the same setValue rule, forwarding clicks to onBtTapped.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        public OnClickListenerImpl4 setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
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
}
