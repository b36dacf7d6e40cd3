/*
 * Connects an AutoInsertViewModel to the views of its layout. The constructor collects 22 views,
 * hands them to the base class and forces a first full bind. Changes are tracked in one dirty-bit
 * word, mDirtyFlags. setAutoInsertViewModel sets bit 0x40, onFieldChange sets one of bits 0x1 to
 * 0x20 when one of the six observed ObservableFields fires, and both lead to requestRebind.
 * executeBindings then takes and clears the bits under the lock, re-reads only the affected model
 * fields, re-registers their observers, and pushes text, visibility and click listeners into the
 * views. Seven small listener classes forward view clicks to the model's tap handlers.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.viewmodels.AutoInsertViewModel;

/**
 * Fills the base class's view fields from this layout's view array and implements its single
 * bindable setter, so callers work through the base type.
 */
public class ActivityAutoInsertCameraBindingLandImpl extends ActivityAutoInsertCameraBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 14 to 21 of the bindings array, for views that are found by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once per class load; the slot numbers must stay below the 22 passed to
        // mapBindings, or the views would not fit in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 14);
        sViewsWithIds.put(R.id.layoutMainContainer, 15);
        sViewsWithIds.put(R.id.glVerticalVideo, 16);
        sViewsWithIds.put(R.id.glVerticalRight, 17);
        sViewsWithIds.put(R.id.videoSurface, 18);
        sViewsWithIds.put(R.id.imgQuality, 19);
        sViewsWithIds.put(R.id.blurView, 20);
        sViewsWithIds.put(R.id.entranceItem, 21);
    }
    // views
    @NonNull
    private final ScrollView mboundView9;
    // variables
    @Nullable
    private OnClickListenerImpl mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on first use and then reused across model changes, with
     * setValue pointing it at the current model.
     */
    @Nullable
    private OnClickListenerImpl1 mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener;

    public ActivityAutoInsertCameraBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns 22 slots; the slots below 14 are
        // filled from the views' tags, and the rest come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAutoInsertCameraBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange;
        // each null leaves that base-class view field null for this layout, so any code touching
        // those fields must allow for null.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[13]
            , (ImageView) bindings[20]
            , (TextView) bindings[3]
            , null
            , (EntranceItem) bindings[21]
            , null
            , (Guideline) bindings[17]
            , (Guideline) bindings[16]
            , null
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[19]
            , (ConstraintLayout) bindings[15]
            , null
            , (ConstraintLayout) bindings[4]
            , (View) bindings[14]
            , (ConstraintLayout) bindings[0]
            , null
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , null
            , (TextureView) bindings[18]
            );
        // Clears the tags that mapBindings used to find these views, so the views are left without
        // binding tags.
        this.activationsRecycler.setTag(null);
        this.connectingWarning.setTag(null);
        this.imgArrowLeft.setTag(null);
        this.imgArrowRight.setTag(null);
        this.imgAudio.setTag(null);
        this.imgBt.setTag(null);
        this.imgClose.setTag(null);
        this.imgMic.setTag(null);
        this.imgOpenAudio.setTag(null);
        this.layoutVideoContainer.setTag(null);
        // This ScrollView has no field in the base class and is kept here only because
        // executeBindings toggles its visibility together with the video container.
        this.mboundView9 = (ScrollView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootContainer.setTag(null);
        this.txtCameraName.setTag(null);
        this.txtPlaceName.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80; every mask in
        // executeBindings includes that bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the 0x80 bit alone already selects every branch in
                // executeBindings, so the other pending bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change notification or model swap until executeBindings has
            // taken and cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id passed to notifyPropertyChanged below, is accepted; any
        // other id returns false and leaves state untouched.
        if (2 == variableId) {
            setAutoInsertViewModel((AutoInsertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoInsertViewModel(@Nullable AutoInsertViewModel AutoInsertViewModel) {
        // The field is written before the bit is set, so a pass triggered by the bit sees the new
        // model; OR below keeps bits already pending from field changes.
        this.mAutoInsertViewModel = AutoInsertViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings; because every mask contains 0x40, a new model (or null) makes
        // the pass re-read all six fields and rebuild all listeners.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so slot
        // 0 is cameraName and slot 5 is doorOpeningVisibility; an unknown slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAutoInsertViewModelCameraName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAutoInsertViewModelImgArrowRightVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAutoInsertViewModelImgArrowLeftVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAutoInsertViewModelPlaceName((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAutoInsertViewModelIsConnectingWarningVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAutoInsertViewModelDoorOpeningVisibility((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoInsertViewModelCameraName(ObservableField<java.lang.String> AutoInsertViewModelCameraName, int fieldId) {
        // ObservableField reports a value change with fieldId 0; any other id is ignored and false
        // means no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only re-runs the right-arrow visibility step, for example dirtyFlags 0x2 skips
     * listeners (0x2 & 0xc0 is 0) and text.
     */
    private boolean onChangeAutoInsertViewModelImgArrowRightVisibility(ObservableField<java.lang.Integer> AutoInsertViewModelImgArrowRightVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects only the left-arrow visibility step.
     */
    private boolean onChangeAutoInsertViewModelImgArrowLeftVisibility(ObservableField<java.lang.Integer> AutoInsertViewModelImgArrowLeftVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects only the place-name text step.
     */
    private boolean onChangeAutoInsertViewModelPlaceName(ObservableField<java.lang.String> AutoInsertViewModelPlaceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-runs the step that sets three views from one Boolean.
     */
    private boolean onChangeAutoInsertViewModelIsConnectingWarningVisible(ObservableField<java.lang.Boolean> AutoInsertViewModelIsConnectingWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects only the activationsRecycler visibility step.
     */
    private boolean onChangeAutoInsertViewModelDoorOpeningVisibility(ObservableField<java.lang.Integer> AutoInsertViewModelDoorOpeningVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed in one locked block, so a notification arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> autoInsertViewModelCameraName = null;
        java.lang.String autoInsertViewModelCameraNameGet = null;
        int autoInsertViewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE = 0;
        int autoInsertViewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowRightVisibilityGet = 0;
        ObservableField<java.lang.Boolean> autoInsertViewModelIsConnectingWarningVisible = null;
        android.view.View.OnClickListener autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.Integer> autoInsertViewModelImgArrowLeftVisibility = null;
        java.lang.Integer autoInsertViewModelImgArrowLeftVisibilityGet = null;
        android.view.View.OnClickListener autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.Integer> autoInsertViewModelImgArrowRightVisibility = null;
        java.lang.Integer autoInsertViewModelImgArrowRightVisibilityGet = null;
        java.lang.Boolean autoInsertViewModelIsConnectingWarningVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelIsConnectingWarningVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowLeftVisibilityGet = 0;
        ObservableField<java.lang.String> autoInsertViewModelPlaceName = null;
        java.lang.String autoInsertViewModelPlaceNameGet = null;
        android.view.View.OnClickListener autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.Integer> autoInsertViewModelDoorOpeningVisibility = null;
        // The model is read into a local once, so one pass never mixes two models; a model swapped
        // in mid-pass sets 0x40 again and gets its own pass.
        AutoInsertViewModel autoInsertViewModel = mAutoInsertViewModel;
        java.lang.Integer autoInsertViewModelDoorOpeningVisibilityGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelDoorOpeningVisibilityGet = 0;
        android.view.View.OnClickListener autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = null;

        // 0xff covers bits 0 to 7, the only bits set outside this method.
        if ((dirtyFlags & 0xffL) != 0) {

            // Listeners depend only on which model is bound, so field changes (bits 0x1 to 0x20)
            // skip this block; with a null model all listener locals stay null and the views'
            // listeners are cleared below.
            if ((dirtyFlags & 0xc0L) != 0) {

                // Each ternary creates its listener on first use and reuses it afterwards;
                // setValue returns the listener itself because the model is non-null here.
                if (autoInsertViewModel != null) {
                    // read autoInsertViewModel::onMicTapped
                    autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onAudioTapped
                    autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onBtTapped
                    autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onLeftArrowTapped
                    autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onCloseTapped
                    autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onRightArrowTapped
                    autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                    // read autoInsertViewModel::onOpenAudioTapped
                    autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = (((mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener == null) ? (mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener).setValue(autoInsertViewModel));
                }
            }
            // Example: cameraName fires, dirtyFlags is 0x1, 0x1 & 0xc1 is nonzero, so only this
            // read and the txtCameraName update run.
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read autoInsertViewModel.cameraName
                    autoInsertViewModelCameraName = (autoInsertViewModel != null) ? autoInsertViewModel.cameraName : null;
                    // Moves observation of slot 0 to the current cameraName object, stopping
                    // observation of a previous one; with a null model, nothing is observed in
                    // that slot.
                    updateRegistration(0, autoInsertViewModelCameraName);
                    // read autoInsertViewModel.cameraName.get()
                    autoInsertViewModelCameraNameGet = autoInsertViewModelCameraName != null ? autoInsertViewModelCameraName.get() : null;
            }
            // Bit 0x2 or a model change or a full invalidate.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read autoInsertViewModel.imgArrowRightVisibility
                    autoInsertViewModelImgArrowRightVisibility = (autoInsertViewModel != null) ? autoInsertViewModel.imgArrowRightVisibility : null;
                    // safeUnbox below turns a null Integer into 0, which equals View.VISIBLE, so
                    // without a model or value the arrow is shown.
                    updateRegistration(1, autoInsertViewModelImgArrowRightVisibility);
                    // read autoInsertViewModel.imgArrowRightVisibility.get()
                    autoInsertViewModelImgArrowRightVisibilityGet = autoInsertViewModelImgArrowRightVisibility != null ? autoInsertViewModelImgArrowRightVisibility.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.imgArrowRightVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowRightVisibilityGet = ViewDataBinding.safeUnbox(autoInsertViewModelImgArrowRightVisibilityGet);
            }
            // Same pattern for the left arrow with bit 0x4.
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read autoInsertViewModel.imgArrowLeftVisibility
                    autoInsertViewModelImgArrowLeftVisibility = (autoInsertViewModel != null) ? autoInsertViewModel.imgArrowLeftVisibility : null;
                    updateRegistration(2, autoInsertViewModelImgArrowLeftVisibility);
                    // read autoInsertViewModel.imgArrowLeftVisibility.get()
                    autoInsertViewModelImgArrowLeftVisibilityGet = autoInsertViewModelImgArrowLeftVisibility != null ? autoInsertViewModelImgArrowLeftVisibility.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.imgArrowLeftVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowLeftVisibilityGet = ViewDataBinding.safeUnbox(autoInsertViewModelImgArrowLeftVisibilityGet);
            }
            // Bit 0x8; a null model gives null text, which setText shows as empty.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read autoInsertViewModel.placeName
                    autoInsertViewModelPlaceName = (autoInsertViewModel != null) ? autoInsertViewModel.placeName : null;
                    updateRegistration(3, autoInsertViewModelPlaceName);
                    // read autoInsertViewModel.placeName.get()
                    autoInsertViewModelPlaceNameGet = autoInsertViewModelPlaceName != null ? autoInsertViewModelPlaceName.get() : null;
            }
            // A null model or value unboxes to false, which shows the video area and hides the
            // warning.
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read autoInsertViewModel.isConnectingWarningVisible
                    autoInsertViewModelIsConnectingWarningVisible = (autoInsertViewModel != null) ? autoInsertViewModel.isConnectingWarningVisible : null;
                    updateRegistration(4, autoInsertViewModelIsConnectingWarningVisible);
                    // read autoInsertViewModel.isConnectingWarningVisible.get()
                    autoInsertViewModelIsConnectingWarningVisibleGet = autoInsertViewModelIsConnectingWarningVisible != null ? autoInsertViewModelIsConnectingWarningVisible.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.isConnectingWarningVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelIsConnectingWarningVisibleGet = ViewDataBinding.safeUnbox(autoInsertViewModelIsConnectingWarningVisibleGet);
                if ((dirtyFlags & 0xd0L) != 0) {
                    // mark which branch of the visibility conditions was taken
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelIsConnectingWarningVisibleGet ? 0xa00L : 0x500L;
                }


                    // the warning is shown while connecting, the video area is hidden meanwhile
                    autoInsertViewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelIsConnectingWarningVisibleGet ? View.VISIBLE : View.INVISIBLE;
                    // The inverse value is shared by the video container and the scroll view, so
                    // those two always switch together and opposite to the warning.
                    autoInsertViewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelIsConnectingWarningVisibleGet ? View.INVISIBLE : View.VISIBLE;
            }
            // Bit 0x20 or a model change; the unboxed Integer is used directly as a visibility
            // value.
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read autoInsertViewModel.doorOpeningVisibility
                    autoInsertViewModelDoorOpeningVisibility = (autoInsertViewModel != null) ? autoInsertViewModel.doorOpeningVisibility : null;
                    updateRegistration(5, autoInsertViewModelDoorOpeningVisibility);
                    // read autoInsertViewModel.doorOpeningVisibility.get()
                    autoInsertViewModelDoorOpeningVisibilityGet = autoInsertViewModelDoorOpeningVisibility != null ? autoInsertViewModelDoorOpeningVisibility.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.doorOpeningVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelDoorOpeningVisibilityGet = ViewDataBinding.safeUnbox(autoInsertViewModelDoorOpeningVisibilityGet);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The model's Integer goes straight to setVisibility, so it must hold one of the View
            // visibility constants.
            this.activationsRecycler.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelDoorOpeningVisibilityGet);
        }
        // Example: isConnectingWarningVisible true gives the warning VISIBLE and the video
        // container and scroll view INVISIBLE; INVISIBLE keeps their layout space.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.connectingWarning.setVisibility(autoInsertViewModelIsConnectingWarningVisibleViewVISIBLEViewINVISIBLE);
            this.layoutVideoContainer.setVisibility(autoInsertViewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE);
            this.mboundView9.setVisibility(autoInsertViewModelIsConnectingWarningVisibleViewINVISIBLEViewVISIBLE);
        }
        // Runs only on a model change or full invalidate; null listeners here remove any listener
        // set for a previous model.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.imgArrowLeft.setOnClickListener(autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener);
            this.imgArrowRight.setOnClickListener(autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener);
            this.imgAudio.setOnClickListener(autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgBt.setOnClickListener(autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgClose.setOnClickListener(autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener);
            this.imgMic.setOnClickListener(autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgOpenAudio.setOnClickListener(autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener);
        }
        // Visibility views are only touched when their own bit or 0xc0 is set, so unrelated
        // changes leave them alone.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.imgArrowLeft.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowLeftVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imgArrowRight.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAutoInsertViewModelImgArrowRightVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The adapter skips the update when the new text equals the current one.
            TextViewBindingAdapter.setText(this.txtCameraName, autoInsertViewModelCameraNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.txtPlaceName, autoInsertViewModelPlaceNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model is read at click time, so clicks reach whichever model setValue stored last.
         */
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onMicTapped(arg0); 
        }

        /**
         * Returning null for a null model makes the caller install no listener, so onClick is not
         * reached through this path with a null value.
         */
        public OnClickListenerImpl setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onAudioTapped.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onAudioTapped(arg0); 
        }

        public OnClickListenerImpl1 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onBtTapped.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onBtTapped(arg0); 
        }

        public OnClickListenerImpl2 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onLeftArrowTapped.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onLeftArrowTapped(arg0); 
        }

        public OnClickListenerImpl3 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onCloseTapped.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onCloseTapped(arg0); 
        }

        public OnClickListenerImpl4 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onRightArrowTapped.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onRightArrowTapped(arg0); 
        }

        public OnClickListenerImpl5 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to onOpenAudioTapped.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private AutoInsertViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onOpenAudioTapped(arg0); 
        }

        public OnClickListenerImpl6 setValue(AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autoInsertViewModel.cameraName
        flag 1 (0x2L): autoInsertViewModel.imgArrowRightVisibility
        flag 2 (0x4L): autoInsertViewModel.imgArrowLeftVisibility
        flag 3 (0x8L): autoInsertViewModel.placeName
        flag 4 (0x10L): autoInsertViewModel.isConnectingWarningVisible
        flag 5 (0x20L): autoInsertViewModel.doorOpeningVisibility
        flag 6 (0x40L): autoInsertViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
