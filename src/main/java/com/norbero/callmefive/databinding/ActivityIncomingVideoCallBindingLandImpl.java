/*
 * Binds the landscape incoming-video-call layout to an IncomingVideoCallMainViewModel, pushing
 * three observable texts, four observable visibility values and four click handlers onto views.
 * Setting the view model, or a change in one of its seven observed fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the object
 * lock, re-reads only the fields whose bits are set, moves each field observer to the current
 * field, and writes the values to the matching views. Bit 7 (new view model) and bit 8 (invalidate
 * all) appear in every mask, so either one makes every read and write run. The four nested
 * listener classes hold the view model and forward clicks to one of its handler methods each.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityIncomingVideoCallBindingLandImpl extends ActivityIncomingVideoCallBinding {

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id; slots 10 to 17 are
     * filled this way, while slots 0 to 9 come from views carrying binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x100
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Listener objects are created lazily on the first bind with a non-null view model, then
     * reused and repointed at whichever view model is current.
     */
    private OnClickListenerImpl mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 10);
        sViewsWithIds.put(R.id.layoutMainContainer, 11);
        sViewsWithIds.put(R.id.glVerticalVideo, 12);
        sViewsWithIds.put(R.id.glVerticalRight, 13);
        sViewsWithIds.put(R.id.layoutVideoContainer, 14);
        sViewsWithIds.put(R.id.videoSurface, 15);
        sViewsWithIds.put(R.id.videoQualityIcon, 16);
        sViewsWithIds.put(R.id.blurView, 17);
    }

    public ActivityIncomingVideoCallBindingLandImpl(DataBindingComponent bindingComponent, View view) {
        // 18 is the slot count, covering indices 0 to 17 that the private constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ActivityIncomingVideoCallBindingLandImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observable-field slots, matching ids 0 to 6 used by
        // updateRegistration and onFieldChange. Each null is a view the base binding declares but
        // this landscape layout does not contain, so those fields stay null here.
        super(bindingComponent, view, 7
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.ImageView) bindings[17]
                , null
                , null
                , (com.norbero.callmefive.components.EntranceItem) bindings[9]
                , null
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , null
                , null
                , null
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , null
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[16]
                , (android.view.TextureView) bindings[15]
        );
        // The views in slots 0 to 9 were located through their binding tags; the tags are cleared
        // once each view has been captured.
        this.activationsRecycler.setTag(null);
        this.entranceItem.setTag(null);
        this.imgAudio.setTag(null);
        this.imgBt.setTag(null);
        this.imgCloseCall.setTag(null);
        this.imgMic.setTag(null);
        this.rootContainer.setTag(null);
        this.txtCameraName.setTag(null);
        this.txtCameraPlace.setTag(null);
        this.txtPageSubtitle.setTag(null);
        // Links this binding to the root view so the framework can find it from the view later.
        setRootTag(view);
        // Marks everything dirty and schedules the first full bind, so views show view-model
        // values without any explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is bit 8. Every mask tested in executeBindings contains 0x100, so this single
            // bit makes every read and write run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change has been recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id used for the view model, the same id passed to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (7 == variableId) {
            setIncomingVideoCallViewModel((com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncomingVideoCallViewModel(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel IncomingVideoCallViewModel) {
        // A null argument is accepted. executeBindings then unregisters every field observer,
        // leaves texts null, sets visibilities to 0 and clears the click listeners.
        this.mIncomingVideoCallViewModel = IncomingVideoCallViewModel;
        synchronized (this) {
            // 0x80 is bit 7, which every mask in executeBindings includes, so a replaced view
            // model re-reads all seven fields and rebinds all four listeners.
            mDirtyFlags |= 0x80L;
        }
        // Notifies callbacks registered on this binding that variable 7 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n sets
        // dirty bit 1 << n. For example, a change to displayCameraPlace arrives as slot 4 and sets
        // 0x10. Returning true tells the framework to schedule a rebind; an unknown slot returns
        // false and nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeIncomingVideoCallViewModelDisplayPageSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncomingVideoCallViewModelTxtCameraPlaceVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIncomingVideoCallViewModelDoorOpeningVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeIncomingVideoCallViewModelImgCloseCallVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeIncomingVideoCallViewModelDisplayCameraPlace((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIncomingVideoCallViewModelTxtPageSubtitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeIncomingVideoCallViewModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncomingVideoCallViewModelDisplayPageSubtitle(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayPageSubtitle, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set() is called.
        // Other ids leave the flags untouched and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the txtCameraPlace visibility write.
     */
    private boolean onChangeIncomingVideoCallViewModelTxtCameraPlaceVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelTxtCameraPlaceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the visibility of both activationsRecycler and entranceItem.
     */
    private boolean onChangeIncomingVideoCallViewModelDoorOpeningVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelDoorOpeningVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only the imgCloseCall visibility write.
     */
    private boolean onChangeIncomingVideoCallViewModelImgCloseCallVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelImgCloseCallVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only the txtCameraPlace text.
     */
    private boolean onChangeIncomingVideoCallViewModelDisplayCameraPlace(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayCameraPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds only the txtPageSubtitle visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelTxtPageSubtitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelTxtPageSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds only the txtCameraName text.
     */
    private boolean onChangeIncomingVideoCallViewModelDisplayName(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed in one locked step. A field change that arrives
            // during the rest of this pass sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String incomingVideoCallViewModelDisplayPageSubtitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelTxtCameraPlaceVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelDoorOpeningVisibility = null;
        int incomingVideoCallViewModelTxtCameraPlaceVisibilityGet = 0;
        android.view.View.OnClickListener incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListenerAndroidViewO = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListenerAndroidViewO = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListenerAndroidViewO = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListenerAndroidViewO = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelImgCloseCallVisibility = null;
        int incomingVideoCallViewModelDoorOpeningVisibilityGet = 0;
        java.lang.String incomingVideoCallViewModelDisplayCameraPlace = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelTxtPageSubtitleVisibility = null;
        int incomingVideoCallViewModelTxtPageSubtitleVisibilityGet = 0;
        int incomingVideoCallViewModelImgCloseCallVisibilityGet = 0;
        java.lang.String incomingVideoCallViewModelDisplayName = null;
        // The view model is read once, so the whole pass uses one instance even if the setter runs
        // on another thread meanwhile.
        com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel incomingVideoCallViewModel = mIncomingVideoCallViewModel;

        // 0x1ff covers all nine bits, so this block runs whenever any bit was set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 plus bits 7 and 8. For example, if only displayName changed, the
            // flags are 0x40, 0x40 & 0x181 is 0, and the subtitle is neither re-read nor
            // rewritten.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read incomingVideoCallViewModel.displayPageSubtitle
                    androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayPageSubtitleField = null;
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelDisplayPageSubtitleField = incomingVideoCallViewModel.displayPageSubtitle;
                    }
                    // Moves observer slot 0 to the current field, or drops it when the field is
                    // null, so later set() calls on that field reach onFieldChange case 0. It runs
                    // even when the view model is null so the observer on the old field is
                    // removed.
                    updateRegistration(0, incomingVideoCallViewModelDisplayPageSubtitleField);

                    // With a null view model or field, the subtitle text stays null.
                    if (incomingVideoCallViewModelDisplayPageSubtitleField != null) {
                        incomingVideoCallViewModelDisplayPageSubtitle = incomingVideoCallViewModelDisplayPageSubtitleField.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read incomingVideoCallViewModel.txtCameraPlaceVisibility
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelTxtCameraPlaceVisibility = incomingVideoCallViewModel.txtCameraPlaceVisibility;
                    }
                    // safeUnbox turns a missing field or a null value into 0, which as a
                    // visibility is View.VISIBLE, so the view is shown by default.
                    updateRegistration(1, incomingVideoCallViewModelTxtCameraPlaceVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModel.txtCameraPlaceVisibility.get())
                    incomingVideoCallViewModelTxtCameraPlaceVisibilityGet = ViewDataBinding.safeUnbox(incomingVideoCallViewModelTxtCameraPlaceVisibility != null ? incomingVideoCallViewModelTxtCameraPlaceVisibility.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read incomingVideoCallViewModel.doorOpeningVisibility
                    if (incomingVideoCallViewModel != null) {
                        // This one visibility value is later written to two views.
                        incomingVideoCallViewModelDoorOpeningVisibility = incomingVideoCallViewModel.doorOpeningVisibility;
                    }
                    updateRegistration(2, incomingVideoCallViewModelDoorOpeningVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModel.doorOpeningVisibility.get())
                    incomingVideoCallViewModelDoorOpeningVisibilityGet = ViewDataBinding.safeUnbox(incomingVideoCallViewModelDoorOpeningVisibility != null ? incomingVideoCallViewModelDoorOpeningVisibility.get() : null);
            }
            // Listeners are built only for a non-null view model. Otherwise the four locals stay
            // null and the later setOnClickListener calls remove the click handlers. Reusing the
            // cached listener objects avoids allocating new ones on each view-model change.
            if ((dirtyFlags & 0x180L) != 0 && incomingVideoCallViewModel != null) {

                    // read incomingVideoCallViewModel::onMicTapped
                    incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListenerAndroidViewO = (((mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel));
                    // read incomingVideoCallViewModel::onAudioTapped
                    incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListenerAndroidViewO = (((mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel));
                    // read incomingVideoCallViewModel::onBtTapped
                    incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListenerAndroidViewO = (((mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel));
                    // read incomingVideoCallViewModel::onCloseCall
                    incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListenerAndroidViewO = (((mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel));
            }
            // 0x188 is bit 3 plus bits 7 and 8; the unboxed value falls back to 0 when the field
            // or its value is null.
            if ((dirtyFlags & 0x188L) != 0) {

                    // read incomingVideoCallViewModel.imgCloseCallVisibility
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelImgCloseCallVisibility = incomingVideoCallViewModel.imgCloseCallVisibility;
                    }
                    // Observer slot 3 tracks imgCloseCallVisibility for onFieldChange case 3.
                    updateRegistration(3, incomingVideoCallViewModelImgCloseCallVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModel.imgCloseCallVisibility.get())
                    incomingVideoCallViewModelImgCloseCallVisibilityGet = ViewDataBinding.safeUnbox(incomingVideoCallViewModelImgCloseCallVisibility != null ? incomingVideoCallViewModelImgCloseCallVisibility.get() : null);
            }
            // 0x190 is bit 4 plus bits 7 and 8; with no field available, the place text stays
            // null.
            if ((dirtyFlags & 0x190L) != 0) {

                    // read incomingVideoCallViewModel.displayCameraPlace
                    androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayCameraPlaceField = null;
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelDisplayCameraPlaceField = incomingVideoCallViewModel.displayCameraPlace;
                    }
                    updateRegistration(4, incomingVideoCallViewModelDisplayCameraPlaceField);

                    if (incomingVideoCallViewModelDisplayCameraPlaceField != null) {
                        incomingVideoCallViewModelDisplayCameraPlace = incomingVideoCallViewModelDisplayCameraPlaceField.get();
                    }
            }
            // 0x1a0 is bit 5 plus bits 7 and 8; a missing value unboxes to 0.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read incomingVideoCallViewModel.txtPageSubtitleVisibility
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelTxtPageSubtitleVisibility = incomingVideoCallViewModel.txtPageSubtitleVisibility;
                    }
                    updateRegistration(5, incomingVideoCallViewModelTxtPageSubtitleVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModel.txtPageSubtitleVisibility.get())
                    incomingVideoCallViewModelTxtPageSubtitleVisibilityGet = ViewDataBinding.safeUnbox(incomingVideoCallViewModelTxtPageSubtitleVisibility != null ? incomingVideoCallViewModelTxtPageSubtitleVisibility.get() : null);
            }
            // 0x1c0 is bit 6 plus bits 7 and 8; with no field available, the name text stays null.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read incomingVideoCallViewModel.displayName
                    androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayNameField = null;
                    if (incomingVideoCallViewModel != null) {
                        incomingVideoCallViewModelDisplayNameField = incomingVideoCallViewModel.displayName;
                    }
                    updateRegistration(6, incomingVideoCallViewModelDisplayNameField);

                    if (incomingVideoCallViewModelDisplayNameField != null) {
                        incomingVideoCallViewModelDisplayName = incomingVideoCallViewModelDisplayNameField.get();
                    }
            }
        }
        // Writes happen only for the bits that caused the matching read, so views whose source did
        // not change are not touched.
        if ((dirtyFlags & 0x184L) != 0) {

            this.activationsRecycler.setVisibility(incomingVideoCallViewModelDoorOpeningVisibilityGet);
            this.entranceItem.setVisibility(incomingVideoCallViewModelDoorOpeningVisibilityGet);
        }
        // The mask matches the listener-building branch. When the view model is null, each call
        // receives null and clears that view's handler.
        if ((dirtyFlags & 0x180L) != 0) {

            this.imgAudio.setOnClickListener(incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListenerAndroidViewO);
            this.imgBt.setOnClickListener(incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListenerAndroidViewO);
            this.imgCloseCall.setOnClickListener(incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListenerAndroidViewO);
            this.imgMic.setOnClickListener(incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListenerAndroidViewO);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.imgCloseCall.setVisibility(incomingVideoCallViewModelImgCloseCallVisibilityGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCameraName, incomingVideoCallViewModelDisplayName);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCameraPlace, incomingVideoCallViewModelDisplayCameraPlace);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // txtCameraPlace is driven by two bits: 0x10 for its text and 0x2 for its visibility,
            // written independently.
            this.txtCameraPlace.setVisibility(incomingVideoCallViewModelTxtCameraPlaceVisibilityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // txtPageSubtitle likewise takes its text from bit 0x1 and its visibility from bit
            // 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPageSubtitle, incomingVideoCallViewModelDisplayPageSubtitle);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.txtPageSubtitle.setVisibility(incomingVideoCallViewModelTxtPageSubtitleVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind that sets
         * listeners.
         */
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;

        /**
         * Returns null when given null so the caller passes null to setOnClickListener, which
         * removes the handler instead of leaving one that would call a null target.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's microphone handler.
            this.value.onMicTapped(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;

        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's audio handler.
            this.value.onAudioTapped(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;

        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's Bt handler.
            this.value.onBtTapped(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;

        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's close-call handler.
            this.value.onCloseCall(arg0);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): incomingVideoCallViewModel.displayPageSubtitle
//   flag 1 (0x2L): incomingVideoCallViewModel.txtCameraPlaceVisibility
//   flag 2 (0x4L): incomingVideoCallViewModel.doorOpeningVisibility
//   flag 3 (0x8L): incomingVideoCallViewModel.imgCloseCallVisibility
//   flag 4 (0x10L): incomingVideoCallViewModel.displayCameraPlace
//   flag 5 (0x20L): incomingVideoCallViewModel.txtPageSubtitleVisibility
//   flag 6 (0x40L): incomingVideoCallViewModel.displayName
//   flag 7 (0x80L): incomingVideoCallViewModel
//   flag 8 (0x100L): invalidate all
// flag mapping end
