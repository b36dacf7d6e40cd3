/*
 * Keeps the views of one screen in step with an AutoInsertViewModel: two texts, the visibility of
 * several views, and seven click listeners. Setting the view model or changing any of its eight
 * observed fields sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * those bits, reads only the fields they cover, re-registers the observers and writes the results
 * to the views. mDirtyFlags is shared between these paths and is only read or changed while
 * holding this object's lock. Click handling goes through cached listener objects that forward
 * each tap to a method on the current view model.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityAutoInsertCameraBindingImpl extends ActivityAutoInsertCameraBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * binding tag; they fill slots 16 to 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16–24 are reached only by id, while slots 0–15 hold the views that bound
        // expressions write to, which the constructor casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 16);
        sViewsWithIds.put(R.id.customLoader, 17);
        sViewsWithIds.put(R.id.layoutMainContainer, 18);
        sViewsWithIds.put(R.id.imgArrowDown, 19);
        sViewsWithIds.put(R.id.layoutScrollContainer, 20);
        sViewsWithIds.put(R.id.glVerticalMiddle, 21);
        sViewsWithIds.put(R.id.layoutVideoContainer, 22);
        sViewsWithIds.put(R.id.imgQuality, 23);
        sViewsWithIds.put(R.id.blurView, 24);
    }
    /**
     * Listener objects are created once, on the first bind with a non-null view model, and reused
     * afterwards with only their target view model swapped.
     */
    private OnClickListenerImpl mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x200
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAutoInsertCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 25 views (slots 0 to 24) from the inflated root, using
        // sViewsWithIds for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAutoInsertCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding tracks, matching local field ids 0
        // to 7 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 8
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[17]
            , (com.norbero.callmefive.components.EntranceItem) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , null
            , null
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.view.TextureView) bindings[8]
            );
        // Clears the tag on each mapped view that receives bound values, slots 0 to 15, so those
        // tags are no longer set on the views.
        this.activationsRecycler.setTag(null);
        this.connectingWarning.setTag(null);
        this.entranceItem.setTag(null);
        this.imgArrowLeft.setTag(null);
        this.imgArrowRight.setTag(null);
        this.imgAudio.setTag(null);
        this.imgBt.setTag(null);
        this.imgClose.setTag(null);
        this.imgMic.setTag(null);
        this.imgOpenAudio.setTag(null);
        this.rootContainer.setTag(null);
        this.scrollView.setTag(null);
        this.txtCameraName.setTag(null);
        this.txtPlaceName.setTag(null);
        this.videoImageNotPresent.setTag(null);
        this.videoSurface.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that root.
        setRootTag(root);
        // Forces a first full bind, so every view gets its value even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The actual view updates happen later, in executeBindings, when the scheduled rebind
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAutoInsertViewModel((com.norbero.callmefive.viewmodels.AutoInsertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoInsertViewModel(@Nullable com.norbero.callmefive.viewmodels.AutoInsertViewModel autoInsertViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mAutoInsertViewModel = autoInsertViewModel;
        synchronized(this) {
            // Bit 0x100 is included in every mask in executeBindings, so a new view model, or
            // null, rebinds every text, visibility and listener.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property id 2, the same id setVariable accepts,
        // has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAutoInsertViewModelCameraName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAutoInsertViewModelImgArrowRightVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAutoInsertViewModelVideoImageNotPresentVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAutoInsertViewModelImgArrowLeftVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeAutoInsertViewModelPlaceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAutoInsertViewModelVideoSurfaceVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeAutoInsertViewModelIsConnectingWarningVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeAutoInsertViewModelDoorOpeningVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0, the id an ObservableField reports when its
     * whole value is set, and sets one bit: 0x1 here for cameraName.
     */
    private boolean onChangeAutoInsertViewModelCameraName(androidx.databinding.ObservableField<java.lang.String> autoInsertViewModelCameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which makes the next bind re-read imgArrowRightVisibility and apply it to
     * imgArrowRight.
     */
    private boolean onChangeAutoInsertViewModelImgArrowRightVisibility(androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelImgArrowRightVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, covering videoImageNotPresentVisibility and the videoImageNotPresent view.
     */
    private boolean onChangeAutoInsertViewModelVideoImageNotPresentVisibility(androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelVideoImageNotPresentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, covering imgArrowLeftVisibility and the imgArrowLeft view.
     */
    private boolean onChangeAutoInsertViewModelImgArrowLeftVisibility(androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelImgArrowLeftVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, covering placeName and the txtPlaceName text.
     */
    private boolean onChangeAutoInsertViewModelPlaceName(androidx.databinding.ObservableField<java.lang.String> autoInsertViewModelPlaceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, covering videoSurfaceVisibility and the videoSurface view.
     */
    private boolean onChangeAutoInsertViewModelVideoSurfaceVisibility(androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelVideoSurfaceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, covering isConnectingWarningVisible, which drives both connectingWarning and
     * scrollView.
     */
    private boolean onChangeAutoInsertViewModelIsConnectingWarningVisible(androidx.databinding.ObservableField<java.lang.Boolean> autoInsertViewModelIsConnectingWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, covering doorOpeningVisibility, which is applied to both activationsRecycler and
     * entranceItem.
     */
    private boolean onChangeAutoInsertViewModelDoorOpeningVisibility(androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelDoorOpeningVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and is handled in a later pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same view model even if a new one is
        // set meanwhile.
        com.norbero.callmefive.viewmodels.AutoInsertViewModel autoInsertViewModel = mAutoInsertViewModel;
        java.lang.String autoInsertViewModelCameraNameGet = null;
        java.lang.String autoInsertViewModelPlaceNameGet = null;
        // These defaults are what the views receive when the view model or a field is null: 0 for
        // visibilities, which is View.VISIBLE, false for the warning flag, null for texts and
        // listeners.
        int autoInsertViewModelImgArrowRightVisibilityGet = 0;
        int autoInsertViewModelVideoImageNotPresentVisibilityGet = 0;
        int autoInsertViewModelImgArrowLeftVisibilityGet = 0;
        int autoInsertViewModelVideoSurfaceVisibilityGet = 0;
        int autoInsertViewModelDoorOpeningVisibilityGet = 0;
        boolean autoInsertViewModelIsConnectingWarningVisibleGet = false;
        android.view.View.OnClickListener autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> autoInsertViewModelCameraName = null;
        androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelImgArrowRightVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelVideoImageNotPresentVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelImgArrowLeftVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> autoInsertViewModelPlaceName = null;
        androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelVideoSurfaceVisibility = null;
        androidx.databinding.ObservableField<java.lang.Boolean> autoInsertViewModelIsConnectingWarningVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> autoInsertViewModelDoorOpeningVisibility = null;
        // 0x3ff covers all ten bits, so this skips every read when nothing relevant is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.cameraName
                        autoInsertViewModelCameraName = autoInsertViewModel.cameraName;
                    }
                    // Re-registers slot 0 with the current field, so later changes to it reach
                    // onFieldChange; with a null view model the field is null and the slot stops
                    // observing.
                    updateRegistration(0, autoInsertViewModelCameraName);


                    if (autoInsertViewModelCameraName != null) {
                        // read autoInsertViewModel.cameraName.get()
                        autoInsertViewModelCameraNameGet = autoInsertViewModelCameraName.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.imgArrowRightVisibility
                        autoInsertViewModelImgArrowRightVisibility = autoInsertViewModel.imgArrowRightVisibility;
                    }
                    // safeUnbox below turns a null Integer into 0, so a missing field or value
                    // makes the arrow visible.
                    updateRegistration(1, autoInsertViewModelImgArrowRightVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.imgArrowRightVisibility.get())
                    autoInsertViewModelImgArrowRightVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelImgArrowRightVisibility != null ? autoInsertViewModelImgArrowRightVisibility.get() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.videoImageNotPresentVisibility
                        autoInsertViewModelVideoImageNotPresentVisibility = autoInsertViewModel.videoImageNotPresentVisibility;
                    }
                    updateRegistration(2, autoInsertViewModelVideoImageNotPresentVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.videoImageNotPresentVisibility.get())
                    autoInsertViewModelVideoImageNotPresentVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelVideoImageNotPresentVisibility != null ? autoInsertViewModelVideoImageNotPresentVisibility.get() : null);
            }
            // Listeners are wired only for a non-null view model; otherwise the locals stay null
            // and every click handler is removed further down.
            if ((dirtyFlags & 0x300L) != 0 && autoInsertViewModel != null) {

                    if (mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached stub at the current view model and returns the
                    // stub itself, because the view model is non-null here.
                    autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnMicTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnBtTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);

                    if (mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener == null) {
                        mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener = mAutoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener.setValue(autoInsertViewModel);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.imgArrowLeftVisibility
                        autoInsertViewModelImgArrowLeftVisibility = autoInsertViewModel.imgArrowLeftVisibility;
                    }
                    updateRegistration(3, autoInsertViewModelImgArrowLeftVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.imgArrowLeftVisibility.get())
                    autoInsertViewModelImgArrowLeftVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelImgArrowLeftVisibility != null ? autoInsertViewModelImgArrowLeftVisibility.get() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.placeName
                        autoInsertViewModelPlaceName = autoInsertViewModel.placeName;
                    }
                    updateRegistration(4, autoInsertViewModelPlaceName);


                    if (autoInsertViewModelPlaceName != null) {
                        // read autoInsertViewModel.placeName.get()
                        autoInsertViewModelPlaceNameGet = autoInsertViewModelPlaceName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.videoSurfaceVisibility
                        autoInsertViewModelVideoSurfaceVisibility = autoInsertViewModel.videoSurfaceVisibility;
                    }
                    updateRegistration(5, autoInsertViewModelVideoSurfaceVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.videoSurfaceVisibility.get())
                    autoInsertViewModelVideoSurfaceVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelVideoSurfaceVisibility != null ? autoInsertViewModelVideoSurfaceVisibility.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.isConnectingWarningVisible
                        autoInsertViewModelIsConnectingWarningVisible = autoInsertViewModel.isConnectingWarningVisible;
                    }
                    // A null field or value becomes false, which shows the scroll view and hides
                    // the warning.
                    updateRegistration(6, autoInsertViewModelIsConnectingWarningVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.isConnectingWarningVisible.get())
                    autoInsertViewModelIsConnectingWarningVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelIsConnectingWarningVisible != null ? autoInsertViewModelIsConnectingWarningVisible.get() : null);
                if((dirtyFlags & 0x340L) != 0) {
                    if(autoInsertViewModelIsConnectingWarningVisibleGet) {
                            dirtyFlags |= 0x2800L;
                    }
                    else {
                            dirtyFlags |= 0x1400L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (autoInsertViewModel != null) {
                        // read autoInsertViewModel.doorOpeningVisibility
                        autoInsertViewModelDoorOpeningVisibility = autoInsertViewModel.doorOpeningVisibility;
                    }
                    // The same visibility value is later applied to two views, the recycler and
                    // the entrance item.
                    updateRegistration(7, autoInsertViewModelDoorOpeningVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModel.doorOpeningVisibility.get())
                    autoInsertViewModelDoorOpeningVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(autoInsertViewModelDoorOpeningVisibility != null ? autoInsertViewModelDoorOpeningVisibility.get() : null);
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Visibility integers pass straight through, so the view model must hold View.VISIBLE,
            // INVISIBLE or GONE values.
            this.activationsRecycler.setVisibility(autoInsertViewModelDoorOpeningVisibilityGet);
            this.entranceItem.setVisibility(autoInsertViewModelDoorOpeningVisibilityGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The two views are always opposite: true gives warning VISIBLE and scroll view
            // INVISIBLE, false the reverse. INVISIBLE keeps each view's layout space rather than
            // removing it.
            this.connectingWarning.setVisibility(autoInsertViewModelIsConnectingWarningVisibleGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.scrollView.setVisibility(autoInsertViewModelIsConnectingWarningVisibleGet ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
        // With a null view model this sets all seven listeners to null, so taps do nothing rather
        // than calling into a missing view model.
        if ((dirtyFlags & 0x300L) != 0) {

            this.imgArrowLeft.setOnClickListener(autoInsertViewModelOnLeftArrowTappedAndroidViewViewOnClickListener);
            this.imgArrowRight.setOnClickListener(autoInsertViewModelOnRightArrowTappedAndroidViewViewOnClickListener);
            this.imgAudio.setOnClickListener(autoInsertViewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgBt.setOnClickListener(autoInsertViewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgClose.setOnClickListener(autoInsertViewModelOnCloseTappedAndroidViewViewOnClickListener);
            this.imgMic.setOnClickListener(autoInsertViewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgOpenAudio.setOnClickListener(autoInsertViewModelOnOpenAudioTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.imgArrowLeft.setVisibility(autoInsertViewModelImgArrowLeftVisibilityGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.imgArrowRight.setVisibility(autoInsertViewModelImgArrowRightVisibilityGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Goes through TextViewBindingAdapter rather than calling setText directly; a null
            // name arrives here when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCameraName, autoInsertViewModelCameraNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, autoInsertViewModelPlaceNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.videoImageNotPresent.setVisibility(autoInsertViewModelVideoImageNotPresentVisibilityGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.videoSurface.setVisibility(autoInsertViewModelVideoSurfaceVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; replaced by setValue on each bind that has a
         * non-null view model.
         */
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        /**
         * Returns null for a null view model so the view receives no listener; otherwise returns
         * this same cached object.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which holds because this object is handed to a view
            // only after setValue received a non-null view model.
            this.value.onMicTapped(arg0); 
        }
    }
    /**
     * Same forwarding scheme as the stub above, sending taps on imgAudio to onAudioTapped.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAudioTapped(arg0); 
        }
    }
    /**
     * Forwards taps on imgBt to onBtTapped of the current view model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBtTapped(arg0); 
        }
    }
    /**
     * Forwards taps on imgArrowLeft to onLeftArrowTapped.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeftArrowTapped(arg0); 
        }
    }
    /**
     * Forwards taps on imgClose to onCloseTapped.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl4 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseTapped(arg0); 
        }
    }
    /**
     * Forwards taps on imgArrowRight to onRightArrowTapped.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl5 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRightArrowTapped(arg0); 
        }
    }
    /**
     * Forwards taps on imgOpenAudio to onOpenAudioTapped; like the others, it is created once and
     * reused across binds.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.AutoInsertViewModel value;
        public OnClickListenerImpl6 setValue(com.norbero.callmefive.viewmodels.AutoInsertViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOpenAudioTapped(arg0); 
        }
    }
}
