/*
 * Keeps the views of an incoming video call screen in step with an IncomingVideoCallMainViewModel,
 * using one long bitmask, mDirtyFlags, to record what has changed since the last pass. Twelve
 * observable fields of the view model report changes through onFieldChange with local ids 0 to 11,
 * and each id sets one bit from 0x1 to 0x800. Setting a new view model sets 0x1000, and
 * invalidateAll sets 0x2000. executeBindings takes and clears the mask under a lock, rereads only
 * the fields whose bits are set, and then pushes texts, visibilities and click listeners onto the
 * matching views. The click listener classes at the end hold the current view model, and each one
 * forwards a tap to a single view model method.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbero.callmefive.R;

/**
 * The view fields this class writes to, such as imgPlay, txtCameraName and the view model field,
 * belong to the superclass; this class fills them and keeps them updated.
 */
public class ActivityIncomingVideoCallBindingImpl extends ActivityIncomingVideoCallBinding {

    /**
     * Null because the layout includes no other bound layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that no expression binds to array slots 15 to 24, so that mapBindings
     * can still place them for the superclass. Slots 0 to 14 are found through the layout's
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Example: R.id.videoSurface goes to slot 22, which the private constructor casts to
        // TextureView; R.id.blurView goes to slot 24, cast to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 15);
        sViewsWithIds.put(R.id.customLoader, 16);
        sViewsWithIds.put(R.id.layoutMainContainer, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.layoutScrollContainer, 19);
        sViewsWithIds.put(R.id.glVerticalMiddle, 20);
        sViewsWithIds.put(R.id.layoutVideoContainer, 21);
        sViewsWithIds.put(R.id.videoSurface, 22);
        sViewsWithIds.put(R.id.videoQualityIcon, 23);
        sViewsWithIds.put(R.id.blurView, 24);
    }
    // listeners
    private OnClickListenerImpl mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener;
    /**
     * Each holder is created the first time a pass runs with a non-null view model and is reused
     * after that; later passes only call setValue to point it at the current view model.
     */
    private OnClickListenerImpl1 mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mIncomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mIncomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x800 stand for the observable fields, 0x1000 for a new view model and 0x2000
     * for a full rebind, so 0x3fff covers all fourteen. The constructor's call to invalidateAll
     * replaces this starting value of -1 with 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the root's views into an array and passes it to the private constructor, which
     * assigns each slot to a superclass field.
     */
    public ActivityIncomingVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 25 is the highest slot index, 24 from sViewsWithIds, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each mapped slot to its view type for the superclass, clears the lookup tags and
     * schedules the first binding pass.
     */
    private ActivityIncomingVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observer slots, the same local field ids 0 to 11 used by
        // updateRegistration and onFieldChange. The two null arguments give no view to those two
        // superclass parameters.
        super(bindingComponent, root, 12
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[16]
            , (com.norbero.callmefive.components.EntranceItem) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.norbero.callmefive.components.CustomLockableNestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.view.TextureView) bindings[22]
            );
        // The tags on slots 0 to 14 were only needed so mapBindings could find these views;
        // clearing them leaves each view with no tag.
        this.activationsRecycler.setTag(null);
        this.callButtonsLayout.setTag(null);
        this.entranceItem.setTag(null);
        this.imgAudio.setTag(null);
        this.imgBt.setTag(null);
        this.imgCloseCall.setTag(null);
        this.imgMic.setTag(null);
        this.imgPlay.setTag(null);
        this.imgRefuseCall.setTag(null);
        this.imgStartCall.setTag(null);
        this.labelConnecting.setTag(null);
        this.rootContainer.setTag(null);
        this.txtCameraName.setTag(null);
        this.txtCameraPlace.setTag(null);
        this.txtPageSubtitle.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Without this call the first executeBindings would find no bits set and the views would
        // keep their layout defaults.
        invalidateAll();
    }

    /**
     * Marks everything dirty so that the next pass rereads every field and reapplies every view
     * property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending field bits are dropped. That
                // loses nothing, because every mask tested in executeBindings includes 0x2000.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings to run later rather than binding right away.
        requestRebind();
    }

    /**
     * Reports true while any change is still waiting for executeBindings to apply it.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, because change callbacks can update
        // mDirtyFlags while this check runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by its variable id and learn whether this layout
     * accepts that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id this binding accepts; it is the same id passed to
        // notifyPropertyChanged in the setter.
        if (7 == variableId) {
            setIncomingVideoCallViewModel((com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel) variable);
        }
        else {
            // For any other id nothing is stored and false is returned, so the caller can tell the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in the superclass field and asks for a full reread of everything that
     * depends on it.
     */
    public void setIncomingVideoCallViewModel(@Nullable com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel IncomingVideoCallViewModel) {
        this.mIncomingVideoCallViewModel = IncomingVideoCallViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x1000, so a new view model re-registers all
            // twelve observers and rebuilds all the listeners. A null view model leaves texts null
            // and visibilities at 0.
            mDirtyFlags |= 0x1000L;
        }
        // Tells anything observing this binding that variable 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Receives change callbacks from the fields registered through updateRegistration. It turns
     * the local slot id into a dirty bit and returns true when a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: when labelConnectingVisibility changes, slot 6 sets bit 0x40, so the next pass
        // runs the 0x3040 blocks and updates only labelConnecting's visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeIncomingVideoCallViewModelDisplayPageSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncomingVideoCallViewModelCallButtonsLayoutVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIncomingVideoCallViewModelTxtCameraPlaceVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeIncomingVideoCallViewModelDoorOpeningVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeIncomingVideoCallViewModelImgRefuseCallVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeIncomingVideoCallViewModelImgCloseCallVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeIncomingVideoCallViewModelLabelConnectingVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeIncomingVideoCallViewModelDisplayCameraPlace((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeIncomingVideoCallViewModelTxtPageSubtitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeIncomingVideoCallViewModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeIncomingVideoCallViewModelPlayVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeIncomingVideoCallViewModelImgStartCallVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind is requested.
        return false;
    }
    /**
     * Slot 0 handles displayPageSubtitle, which feeds the text of txtPageSubtitle through bit 0x1.
     */
    private boolean onChangeIncomingVideoCallViewModelDisplayPageSubtitle(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayPageSubtitle, int fieldId) {
        // ObservableField reports a change to its value with field id 0; any other id is ignored
        // here and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 handles callButtonsLayoutVisibility; bit 0x2 drives callButtonsLayout's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelCallButtonsLayoutVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelCallButtonsLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 handles txtCameraPlaceVisibility; bit 0x4 drives txtCameraPlace's visibility but not
     * its text.
     */
    private boolean onChangeIncomingVideoCallViewModelTxtCameraPlaceVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelTxtCameraPlaceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 handles doorOpeningVisibility; bit 0x8 drives the visibility of both
     * activationsRecycler and entranceItem.
     */
    private boolean onChangeIncomingVideoCallViewModelDoorOpeningVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelDoorOpeningVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 handles imgRefuseCallVisibility; bit 0x10 drives imgRefuseCall's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelImgRefuseCallVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelImgRefuseCallVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 handles imgCloseCallVisibility; bit 0x20 drives imgCloseCall's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelImgCloseCallVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelImgCloseCallVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 handles labelConnectingVisibility; bit 0x40 drives labelConnecting's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelLabelConnectingVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelLabelConnectingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 handles displayCameraPlace; bit 0x80 drives the text of txtCameraPlace.
     */
    private boolean onChangeIncomingVideoCallViewModelDisplayCameraPlace(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayCameraPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 handles txtPageSubtitleVisibility; bit 0x100 drives txtPageSubtitle's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelTxtPageSubtitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelTxtPageSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 handles displayName; bit 0x200 drives the text of txtCameraName.
     */
    private boolean onChangeIncomingVideoCallViewModelDisplayName(androidx.databinding.ObservableField<java.lang.String> IncomingVideoCallViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 handles playVisibility; bit 0x400 drives imgPlay's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelPlayVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelPlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 handles imgStartCallVisibility; bit 0x800 drives imgStartCall's visibility.
     */
    private boolean onChangeIncomingVideoCallViewModelImgStartCallVisibility(androidx.databinding.ObservableField<java.lang.Integer> IncomingVideoCallViewModelImgStartCallVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads the values named by the dirty bits and registers
     * observers on them. Then it applies each value to its view, guarding each apply with the same
     * mask as the read that produced it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit and brings another pass, instead of being wiped out by a clear at
        // the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps this whole pass on one view model even if the setter is called
        // meanwhile.
        com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel incomingVideoCallViewModel = mIncomingVideoCallViewModel;
        // The locals start as null or 0. With a null view model or field, texts are set to null
        // and visibilities to 0, which is View.VISIBLE.
        androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayPageSubtitle = null;
        java.lang.String incomingVideoCallViewModelDisplayPageSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelCallButtonsLayoutVisibility = null;
        java.lang.Integer incomingVideoCallViewModelCallButtonsLayoutVisibilityGet = null;
        int incomingVideoCallViewModelCallButtonsLayoutVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelTxtCameraPlaceVisibility = null;
        java.lang.Integer incomingVideoCallViewModelTxtCameraPlaceVisibilityGet = null;
        int incomingVideoCallViewModelTxtCameraPlaceVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelDoorOpeningVisibility = null;
        java.lang.Integer incomingVideoCallViewModelDoorOpeningVisibilityGet = null;
        int incomingVideoCallViewModelDoorOpeningVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelImgRefuseCallVisibility = null;
        java.lang.Integer incomingVideoCallViewModelImgRefuseCallVisibilityGet = null;
        int incomingVideoCallViewModelImgRefuseCallVisibilityGet1 = 0;
        android.view.View.OnClickListener incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener incomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelImgCloseCallVisibility = null;
        java.lang.Integer incomingVideoCallViewModelImgCloseCallVisibilityGet = null;
        int incomingVideoCallViewModelImgCloseCallVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelLabelConnectingVisibility = null;
        java.lang.Integer incomingVideoCallViewModelLabelConnectingVisibilityGet = null;
        int incomingVideoCallViewModelLabelConnectingVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayCameraPlace = null;
        java.lang.String incomingVideoCallViewModelDisplayCameraPlaceGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelTxtPageSubtitleVisibility = null;
        java.lang.Integer incomingVideoCallViewModelTxtPageSubtitleVisibilityGet = null;
        int incomingVideoCallViewModelTxtPageSubtitleVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.String> incomingVideoCallViewModelDisplayName = null;
        java.lang.String incomingVideoCallViewModelDisplayNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelPlayVisibility = null;
        java.lang.Integer incomingVideoCallViewModelPlayVisibilityGet = null;
        int incomingVideoCallViewModelPlayVisibilityGet1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> incomingVideoCallViewModelImgStartCallVisibility = null;
        java.lang.Integer incomingVideoCallViewModelImgStartCallVisibilityGet = null;
        int incomingVideoCallViewModelImgStartCallVisibilityGet1 = 0;

        // 0x3fff tests all fourteen bits; if none is set, both phases are skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Runs when the field's own bit 0x1, 0x1000 or 0x2000 is set. Example: with only 0x40
            // dirty, 0x40 & 0x3001 is 0, so this block is skipped.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.displayPageSubtitle
                        incomingVideoCallViewModelDisplayPageSubtitle = incomingVideoCallViewModel.displayPageSubtitle;
                    }
                    // Points observer slot 0 at the current field, or releases it when the field
                    // is null. This must happen on each reread so that a field from a replaced
                    // view model stops reporting into this binding.
                    updateRegistration(0, incomingVideoCallViewModelDisplayPageSubtitle);


                    if (incomingVideoCallViewModelDisplayPageSubtitle != null) {
                        // read IncomingVideoCallViewModel.displayPageSubtitle.get()
                        incomingVideoCallViewModelDisplayPageSubtitleGet = incomingVideoCallViewModelDisplayPageSubtitle.get();
                    }
            }
            // Visibility fields hold an Integer. safeUnbox turns a null field or a null value into
            // 0, so the view becomes VISIBLE rather than throwing an exception.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.callButtonsLayoutVisibility
                        incomingVideoCallViewModelCallButtonsLayoutVisibility = incomingVideoCallViewModel.callButtonsLayoutVisibility;
                    }
                    updateRegistration(1, incomingVideoCallViewModelCallButtonsLayoutVisibility);


                    if (incomingVideoCallViewModelCallButtonsLayoutVisibility != null) {
                        // read IncomingVideoCallViewModel.callButtonsLayoutVisibility.get()
                        incomingVideoCallViewModelCallButtonsLayoutVisibilityGet = incomingVideoCallViewModelCallButtonsLayoutVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.callButtonsLayoutVisibility.get())
                    incomingVideoCallViewModelCallButtonsLayoutVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelCallButtonsLayoutVisibilityGet);
            }
            // Reads txtCameraPlaceVisibility into slot 2; the text of the same view comes
            // separately from slot 7.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.txtCameraPlaceVisibility
                        incomingVideoCallViewModelTxtCameraPlaceVisibility = incomingVideoCallViewModel.txtCameraPlaceVisibility;
                    }
                    updateRegistration(2, incomingVideoCallViewModelTxtCameraPlaceVisibility);


                    if (incomingVideoCallViewModelTxtCameraPlaceVisibility != null) {
                        // read IncomingVideoCallViewModel.txtCameraPlaceVisibility.get()
                        incomingVideoCallViewModelTxtCameraPlaceVisibilityGet = incomingVideoCallViewModelTxtCameraPlaceVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.txtCameraPlaceVisibility.get())
                    incomingVideoCallViewModelTxtCameraPlaceVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelTxtCameraPlaceVisibilityGet);
            }
            // Reads doorOpeningVisibility into slot 3; one value later serves two views.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.doorOpeningVisibility
                        incomingVideoCallViewModelDoorOpeningVisibility = incomingVideoCallViewModel.doorOpeningVisibility;
                    }
                    updateRegistration(3, incomingVideoCallViewModelDoorOpeningVisibility);


                    if (incomingVideoCallViewModelDoorOpeningVisibility != null) {
                        // read IncomingVideoCallViewModel.doorOpeningVisibility.get()
                        incomingVideoCallViewModelDoorOpeningVisibilityGet = incomingVideoCallViewModelDoorOpeningVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.doorOpeningVisibility.get())
                    incomingVideoCallViewModelDoorOpeningVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelDoorOpeningVisibilityGet);
            }
            // Reads imgRefuseCallVisibility into slot 4 under mask 0x3010.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.imgRefuseCallVisibility
                        incomingVideoCallViewModelImgRefuseCallVisibility = incomingVideoCallViewModel.imgRefuseCallVisibility;
                    }
                    updateRegistration(4, incomingVideoCallViewModelImgRefuseCallVisibility);


                    if (incomingVideoCallViewModelImgRefuseCallVisibility != null) {
                        // read IncomingVideoCallViewModel.imgRefuseCallVisibility.get()
                        incomingVideoCallViewModelImgRefuseCallVisibilityGet = incomingVideoCallViewModelImgRefuseCallVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.imgRefuseCallVisibility.get())
                    incomingVideoCallViewModelImgRefuseCallVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelImgRefuseCallVisibilityGet);
            }
            // Listeners depend only on the view model and not on any field, so only 0x1000 and
            // 0x2000 select this block.
            if ((dirtyFlags & 0x3000L) != 0) {



                    // With a null view model every listener local stays null, and the apply phase
                    // removes the click listeners from the buttons.
                    if (incomingVideoCallViewModel != null) {
                        // Creates the holder on first use, otherwise reuses it, then points it at
                        // the view model. setValue returns the holder itself because the value is
                        // non-null here.
                        incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mIncomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                        incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mIncomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                        incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mIncomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                        incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mIncomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                        incomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mIncomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                        incomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener = ((mIncomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener == null) ? (mIncomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mIncomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener).setValue(incomingVideoCallViewModel);
                    }
            }
            // Reads imgCloseCallVisibility into slot 5 under mask 0x3020.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.imgCloseCallVisibility
                        incomingVideoCallViewModelImgCloseCallVisibility = incomingVideoCallViewModel.imgCloseCallVisibility;
                    }
                    updateRegistration(5, incomingVideoCallViewModelImgCloseCallVisibility);


                    if (incomingVideoCallViewModelImgCloseCallVisibility != null) {
                        // read IncomingVideoCallViewModel.imgCloseCallVisibility.get()
                        incomingVideoCallViewModelImgCloseCallVisibilityGet = incomingVideoCallViewModelImgCloseCallVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.imgCloseCallVisibility.get())
                    incomingVideoCallViewModelImgCloseCallVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelImgCloseCallVisibilityGet);
            }
            // Reads labelConnectingVisibility into slot 6 under mask 0x3040.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.labelConnectingVisibility
                        incomingVideoCallViewModelLabelConnectingVisibility = incomingVideoCallViewModel.labelConnectingVisibility;
                    }
                    updateRegistration(6, incomingVideoCallViewModelLabelConnectingVisibility);


                    if (incomingVideoCallViewModelLabelConnectingVisibility != null) {
                        // read IncomingVideoCallViewModel.labelConnectingVisibility.get()
                        incomingVideoCallViewModelLabelConnectingVisibilityGet = incomingVideoCallViewModelLabelConnectingVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.labelConnectingVisibility.get())
                    incomingVideoCallViewModelLabelConnectingVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelLabelConnectingVisibilityGet);
            }
            // Reads displayCameraPlace into slot 7. The string is used as is, with no unboxing,
            // and may be null.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.displayCameraPlace
                        incomingVideoCallViewModelDisplayCameraPlace = incomingVideoCallViewModel.displayCameraPlace;
                    }
                    updateRegistration(7, incomingVideoCallViewModelDisplayCameraPlace);


                    if (incomingVideoCallViewModelDisplayCameraPlace != null) {
                        // read IncomingVideoCallViewModel.displayCameraPlace.get()
                        incomingVideoCallViewModelDisplayCameraPlaceGet = incomingVideoCallViewModelDisplayCameraPlace.get();
                    }
            }
            // Reads txtPageSubtitleVisibility into slot 8 under mask 0x3100.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.txtPageSubtitleVisibility
                        incomingVideoCallViewModelTxtPageSubtitleVisibility = incomingVideoCallViewModel.txtPageSubtitleVisibility;
                    }
                    updateRegistration(8, incomingVideoCallViewModelTxtPageSubtitleVisibility);


                    if (incomingVideoCallViewModelTxtPageSubtitleVisibility != null) {
                        // read IncomingVideoCallViewModel.txtPageSubtitleVisibility.get()
                        incomingVideoCallViewModelTxtPageSubtitleVisibilityGet = incomingVideoCallViewModelTxtPageSubtitleVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.txtPageSubtitleVisibility.get())
                    incomingVideoCallViewModelTxtPageSubtitleVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelTxtPageSubtitleVisibilityGet);
            }
            // Reads displayName into slot 9 under mask 0x3200.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.displayName
                        incomingVideoCallViewModelDisplayName = incomingVideoCallViewModel.displayName;
                    }
                    updateRegistration(9, incomingVideoCallViewModelDisplayName);


                    if (incomingVideoCallViewModelDisplayName != null) {
                        // read IncomingVideoCallViewModel.displayName.get()
                        incomingVideoCallViewModelDisplayNameGet = incomingVideoCallViewModelDisplayName.get();
                    }
            }
            // Reads playVisibility into slot 10 under mask 0x3400.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.playVisibility
                        incomingVideoCallViewModelPlayVisibility = incomingVideoCallViewModel.playVisibility;
                    }
                    updateRegistration(10, incomingVideoCallViewModelPlayVisibility);


                    if (incomingVideoCallViewModelPlayVisibility != null) {
                        // read IncomingVideoCallViewModel.playVisibility.get()
                        incomingVideoCallViewModelPlayVisibilityGet = incomingVideoCallViewModelPlayVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.playVisibility.get())
                    incomingVideoCallViewModelPlayVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelPlayVisibilityGet);
            }
            // Reads imgStartCallVisibility into slot 11 under mask 0x3800.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (incomingVideoCallViewModel != null) {
                        // read IncomingVideoCallViewModel.imgStartCallVisibility
                        incomingVideoCallViewModelImgStartCallVisibility = incomingVideoCallViewModel.imgStartCallVisibility;
                    }
                    updateRegistration(11, incomingVideoCallViewModelImgStartCallVisibility);


                    if (incomingVideoCallViewModelImgStartCallVisibility != null) {
                        // read IncomingVideoCallViewModel.imgStartCallVisibility.get()
                        incomingVideoCallViewModelImgStartCallVisibilityGet = incomingVideoCallViewModelImgStartCallVisibility.get();
                    }


                    // read safeUnbox(IncomingVideoCallViewModel.imgStartCallVisibility.get())
                    incomingVideoCallViewModelImgStartCallVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(incomingVideoCallViewModelImgStartCallVisibilityGet);
            }
        }
        // Each apply mask equals its read mask, so a view is only written with a value this pass
        // actually read, never with a default left in place by a skipped read.
        if ((dirtyFlags & 0x3008L) != 0) {

            // The same doorOpeningVisibility value is applied to both views, so they always show
            // or hide together.
            this.activationsRecycler.setVisibility(incomingVideoCallViewModelDoorOpeningVisibilityGet1);
            this.entranceItem.setVisibility(incomingVideoCallViewModelDoorOpeningVisibilityGet1);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.callButtonsLayout.setVisibility(incomingVideoCallViewModelCallButtonsLayoutVisibilityGet1);
        }
        // All seven buttons are rewired together whenever the view model changes or a full rebind
        // runs.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.imgAudio.setOnClickListener(incomingVideoCallViewModelOnAudioTappedAndroidViewViewOnClickListener);
            this.imgBt.setOnClickListener(incomingVideoCallViewModelOnBtTappedAndroidViewViewOnClickListener);
            this.imgCloseCall.setOnClickListener(incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener);
            this.imgMic.setOnClickListener(incomingVideoCallViewModelOnMicTappedAndroidViewViewOnClickListener);
            this.imgPlay.setOnClickListener(incomingVideoCallViewModelOnEarlyMediaTappedAndroidViewViewOnClickListener);
            // imgRefuseCall uses the same holder as imgCloseCall, so both taps reach onCloseCall.
            this.imgRefuseCall.setOnClickListener(incomingVideoCallViewModelOnCloseCallAndroidViewViewOnClickListener);
            this.imgStartCall.setOnClickListener(incomingVideoCallViewModelOnAnswerCallTappedAndroidViewViewOnClickListener);
        }
        // Applies imgCloseCall's visibility from slot 5.
        if ((dirtyFlags & 0x3020L) != 0) {

            this.imgCloseCall.setVisibility(incomingVideoCallViewModelImgCloseCallVisibilityGet1);
        }
        // Applies imgPlay's visibility from slot 10; its tap goes to onEarlyMediaTapped.
        if ((dirtyFlags & 0x3400L) != 0) {

            this.imgPlay.setVisibility(incomingVideoCallViewModelPlayVisibilityGet1);
        }
        // Applies imgRefuseCall's visibility from slot 4.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.imgRefuseCall.setVisibility(incomingVideoCallViewModelImgRefuseCallVisibilityGet1);
        }
        // Applies imgStartCall's visibility from slot 11.
        if ((dirtyFlags & 0x3800L) != 0) {

            this.imgStartCall.setVisibility(incomingVideoCallViewModelImgStartCallVisibilityGet1);
        }
        // Applies labelConnecting's visibility from slot 6.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.labelConnecting.setVisibility(incomingVideoCallViewModelLabelConnectingVisibilityGet1);
        }
        // Sets txtCameraName from displayName; a null field gives null text.
        if ((dirtyFlags & 0x3200L) != 0) {

            TextViewBindingAdapter.setText(this.txtCameraName, incomingVideoCallViewModelDisplayNameGet);
        }
        // txtCameraPlace text uses bit 0x80 and its visibility uses 0x4, so a change to one does
        // not reapply the other.
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.txtCameraPlace, incomingVideoCallViewModelDisplayCameraPlaceGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.txtCameraPlace.setVisibility(incomingVideoCallViewModelTxtCameraPlaceVisibilityGet1);
        }
        // txtPageSubtitle works the same way: text from bit 0x1 and visibility from bit 0x100.
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.txtPageSubtitle, incomingVideoCallViewModelDisplayPageSubtitleGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.txtPageSubtitle.setVisibility(incomingVideoCallViewModelTxtPageSubtitleVisibilityGet1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives taps on imgMic.
         */
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        /**
         * Returns null when given null, so the view gets no listener instead of one with nothing
         * to call. executeBindings calls it only with a non-null view model.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onMicTapped on the stored view model.
            this.value.onMicTapped(arg0); 
        }
    }
    /**
     * Same holder pattern; imgAudio taps go to onAudioTapped.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        public OnClickListenerImpl1 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAudioTapped(arg0); 
        }
    }
    /**
     * Same holder pattern; imgBt taps go to onBtTapped.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        public OnClickListenerImpl2 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBtTapped(arg0); 
        }
    }
    /**
     * Shared by imgCloseCall and imgRefuseCall; taps on either go to onCloseCall.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        public OnClickListenerImpl3 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseCall(arg0); 
        }
    }
    /**
     * Same holder pattern; imgStartCall taps go to onAnswerCallTapped.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        public OnClickListenerImpl4 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerCallTapped(arg0); 
        }
    }
    /**
     * Same holder pattern; imgPlay taps go to onEarlyMediaTapped.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value;
        public OnClickListenerImpl5 setValue(com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEarlyMediaTapped(arg0); 
        }
    }
}
