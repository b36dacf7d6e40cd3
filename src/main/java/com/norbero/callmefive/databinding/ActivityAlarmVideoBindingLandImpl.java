/*
 * Binds an AlarmVideoViewModel to the alarm video layout. The constructor finds the views once and
 * the binding watches three observable fields of the view model. Each rebind copies the sender and
 * place names into text views, sets the visibility of the connecting warning and the header from
 * one boolean, and connects five image buttons to the view model's tap handlers. Every source of
 * change (setViewModel, invalidateAll or a watched field) only ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits are set.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityAlarmVideoBindingLandImpl extends ActivityAlarmVideoBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding tag to their slot in the bindings array;
        // slots 11 to 18 follow the tagged views, which fill slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 11);
        sViewsWithIds.put(R.id.layoutMainContainer, 12);
        sViewsWithIds.put(R.id.glVerticalVideo, 13);
        sViewsWithIds.put(R.id.glVerticalRight, 14);
        sViewsWithIds.put(R.id.layoutVideoContainer, 15);
        sViewsWithIds.put(R.id.videoSurface, 16);
        sViewsWithIds.put(R.id.imgQualityAlarm, 17);
        sViewsWithIds.put(R.id.blurView, 18);
    }
    /**
     * Listener instances are created on the first rebind that has a non-null view model, then
     * reused on later rebinds, with setValue pointing them at the current view model.
     */
    private OnClickListenerImpl mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCloseCallTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnMicTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnBtTappedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree and fills a 19-slot array: tagged views go in by their tag
     * index, the others by the sViewsWithIds lookup.
     */
    public ActivityAlarmVideoBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmVideoBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can watch, matching the
        // localFieldId values 0 to 2 handled in onFieldChange; null is passed for three views this
        // layout does not map.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.norbero.callmefive.components.EntranceItem) bindings[9]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.TextureView) bindings[16]
            );
        // These tags only served to locate the views during mapBindings and are cleared once the
        // array is built.
        this.connectingWarning.setTag(null);
        this.constraintHeader.setTag(null);
        this.imgAudioAlarm.setTag(null);
        this.imgBtAlarm.setTag(null);
        this.imgCloseCall.setTag(null);
        this.imgMicAlarm.setTag(null);
        this.imgOpenAudioAlarm.setTag(null);
        this.rootContainer.setTag(null);
        this.txtPlaceName.setTag(null);
        this.txtSenderName.setTag(null);
        this.entranceItem.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough, because every group mask in executeBindings (0x19,
                // 0x18, 0x1a, 0x1c) includes it; the assignment replaces any bits already set
                // rather than ORing into them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones value held before the first pass, means a rebind is
        // still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so the caller learns the value was
        // not taken; a non-null object of another type under id 18 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 18: id of the viewModel variable
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.AlarmVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.AlarmVideoViewModel ViewModel) {
        // The reference is replaced first, then bit 0x8 is set under the lock; 0x8 falls in every
        // group mask, so the next pass re-reads the new view model's fields, listeners and
        // visibility.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that variable 18 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the sender
        // name, 1 the place name, 2 the connecting-warning flag; returning true tells the
        // framework a rebind is needed.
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
        // ObservableField reports a change of its held value with field id 0; any other id is
        // ignored and returns false, so it schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in the 0x19 group, so a sender-name change re-reads that
                    // one field and updates only txtSenderName.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceName(androidx.databinding.ObservableField<java.lang.String> ViewModelPlaceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in the 0x1a group, which refreshes txtPlaceName alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnectingWarningVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsConnectingWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies only in the 0x1c group, which recomputes the three
                    // visibilities.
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
            // The flags are copied and cleared together under the lock, so a change that arrives
            // while the views are being updated sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelSenderNameGet = null;
        java.lang.String viewModelPlaceNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSenderName = null;
        com.norbero.callmefive.viewmodels.AlarmVideoViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsConnectingWarningVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlaceName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsConnectingWarningVisible = null;
        OnClickListenerImpl viewModelOnOpenAudioTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnCloseCallTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnMicTappedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnBtTappedAndroidViewViewOnClickListener = null;

        // 0x1f covers bits 0 to 4; each block below tests one field bit together with 0x8 and
        // 0x10, so a new view model or invalidateAll re-reads everything. Example: dirtyFlags 0x2
        // passes only 0x1a (0x2 & 0x19, 0x18 and 0x1c are all 0), so only the place name is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.senderName
                        viewModelSenderName = viewModel.senderName;
                    }
                    // Called even when the field is null: it moves the watcher in slot 0 from any
                    // earlier ObservableField to the current one, or drops it, so changes on an
                    // old view model stop reaching onFieldChange.
                    updateRegistration(0, viewModelSenderName);


                    if (viewModelSenderName != null) {
                        // read viewModel.senderName.get()
                        viewModelSenderNameGet = viewModelSenderName.get();
                    }
            }
            // Listeners are fetched only when a view model exists; otherwise the locals stay null,
            // and the setOnClickListener calls below remove the old listeners.
            if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
                // read viewModel::onOpenAudioTapped and the other tap handlers
                    viewModelOnOpenAudioTappedAndroidViewViewOnClickListener = (((mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnOpenAudioTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelOnAudioTappedAndroidViewViewOnClickListener = (((mViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAudioTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelOnCloseCallTappedAndroidViewViewOnClickListener = (((mViewModelOnCloseCallTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseCallTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnCloseCallTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelOnMicTappedAndroidViewViewOnClickListener = (((mViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnMicTappedAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelOnBtTappedAndroidViewViewOnClickListener = (((mViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnBtTappedAndroidViewViewOnClickListener).setValue(viewModel));
            }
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

                if((dirtyFlags & 0x1cL) != 0) {
                    // safeUnbox treats a null field or a null value as false, so with no view
                    // model the warning is INVISIBLE while the header and the entrance item are
                    // VISIBLE.
                    if(ViewDataBinding.safeUnbox(viewModelIsConnectingWarningVisibleGet)) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isConnectingWarningVisible.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE = ((ViewDataBinding.safeUnbox(viewModelIsConnectingWarningVisibleGet)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                    // read viewModel.isConnectingWarningVisible.get() ? View.INVISIBLE : View.VISIBLE
                    viewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE = ((ViewDataBinding.safeUnbox(viewModelIsConnectingWarningVisibleGet)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Runs only when the view model reference changed or on invalidateAll; a change to an
        // observable field leaves the listeners untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgAudioAlarm.setOnClickListener(viewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgBtAlarm.setOnClickListener(viewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgCloseCall.setOnClickListener(viewModelOnCloseCallTappedAndroidViewViewOnClickListener);
            this.imgMicAlarm.setOnClickListener(viewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgOpenAudioAlarm.setOnClickListener(viewModelOnOpenAudioTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The warning and the header/entrance item always get opposite visibilities; INVISIBLE
            // rather than GONE keeps the hidden views' space in the layout.
            this.connectingWarning.setVisibility(viewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE);
            this.constraintHeader.setVisibility(viewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE);
            this.entranceItem.setVisibility(viewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The text passed is null when there is no view model or the field holds null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, viewModelPlaceNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSenderName, viewModelSenderNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model whose onOpenAudioTapped handles clicks; it is replaced on each rebind
         * that has a view model.
         */
        private com.norbero.callmefive.viewmodels.AlarmVideoViewModel value;
        /**
         * Returns null for a null view model, so the caller attaches no listener; otherwise it
         * returns this same instance with its new target.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.AlarmVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view directly; value must already be set when the listener is
            // attached, or the call throws NullPointerException.
            this.value.onOpenAudioTapped(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to onAudioTapped.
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
     * Same pattern, but clicks go to onCloseCallTapped.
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
     * Same pattern, but clicks go to onMicTapped.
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
     * Same pattern, but clicks go to onBtTapped.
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
    /* flag mapping
        flag 0 (0x1L): viewModel.senderName
        flag 1 (0x2L): viewModel.placeName
        flag 2 (0x4L): viewModel.isConnectingWarningVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): branches of viewModel.isConnectingWarningVisible.get()
    flag mapping end*/
}
