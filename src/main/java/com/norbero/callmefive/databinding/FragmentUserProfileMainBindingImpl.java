/*
 * Keeps four EditTexts and four ObservableField<String> values of UserProfileViewModel in step in
 * both directions. A six-bit dirty mask records what changed: field callbacks and the model setter
 * OR bits into it. executeBindings snapshots and clears the mask under the object lock, re-reads
 * and re-registers only the observables whose bits are set, writes their values into the views,
 * and attaches text watchers on the first pass. Typed edits flow back through four
 * InverseBindingListener instances into the matching fields. Observable slots 0 to 3 stand for
 * profileEMail, profileName, profileSurname and currentSipId, and that order must agree across
 * updateRegistration, onFieldChange and the bit values.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentUserProfileMainBindingImpl extends FragmentUserProfileMainBinding {

    /**
     * Stays null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array.
     * Slots 0 to 4 are absent because the constructor reads them as the root FrameLayout and the
     * four EditTexts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMainContainer, 5);
        sViewsWithIds.put(R.id.imgClose, 6);
        sViewsWithIds.put(R.id.txtPageTitle, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.layoutScrollContainer, 9);
        sViewsWithIds.put(R.id.imgUserProfile, 10);
        sViewsWithIds.put(R.id.imgCamera, 11);
        sViewsWithIds.put(R.id.txtName, 12);
        sViewsWithIds.put(R.id.txtSurname, 13);
        sViewsWithIds.put(R.id.txtEmail, 14);
        sViewsWithIds.put(R.id.txtCallMeId, 15);
        sViewsWithIds.put(R.id.layoutBoxTerms, 16);
        sViewsWithIds.put(R.id.txtBoxTermsTitle, 17);
        sViewsWithIds.put(R.id.txtBoxTermsSubtitle, 18);
        sViewsWithIds.put(R.id.layoutBoxChangePassword, 19);
        sViewsWithIds.put(R.id.txtBoxChangePasswordTitle, 20);
        sViewsWithIds.put(R.id.layoutBoxWarningUser, 21);
        sViewsWithIds.put(R.id.imgOrangeVerticalBar, 22);
        sViewsWithIds.put(R.id.imgInfo, 23);
        sViewsWithIds.put(R.id.txtBoxWarningUserDescription, 24);
        // For example, R.id.btnDeleteAccount lands in slot 25, and the constructor casts
        // bindings[25] to AppCompatButton as the first widget argument.
        sViewsWithIds.put(R.id.btnDeleteAccount, 25);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    /**
     * Attached to edTxtCallMeId on the first executeBindings pass and run on each text change. It
     * copies the current text into viewModel.currentSipId. If either the model or the field is
     * null at that moment, the edit is dropped.
     */
    private InverseBindingListener edTxtCallMeIdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currentSipId.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTxtCallMeId);
            // localize variables for thread safety
            // viewModel.currentSipId != null
            boolean viewModelCurrentSipIdJavaLangObjectNull = false;
            // viewModel.currentSipId
            androidx.databinding.ObservableField<java.lang.String> viewModelCurrentSipId = null;
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mUserProfileViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The null checks work on the local copy, so a model swapped in by
            // setUserProfileViewModel mid-call cannot be half used.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentSipId = viewModel.currentSipId;

                viewModelCurrentSipIdJavaLangObjectNull = (viewModelCurrentSipId) != (null);
                if (viewModelCurrentSipIdJavaLangObjectNull) {




                    // The set raises field slot 3, which marks bit 0x8 and schedules a rebind. The
                    // resulting setText leaves the view alone when the text already matches, so
                    // the edit does not echo back into the EditText.
                    viewModelCurrentSipId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the call-me id listener, but for edTxtEmail and viewModel.profileEMail (slot
     * 0, bit 0x1).
     */
    private InverseBindingListener edTxtEmailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileEMail.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTxtEmail);
            // localize variables for thread safety
            // viewModel.profileEMail != null
            boolean viewModelProfileEMailJavaLangObjectNull = false;
            // viewModel.profileEMail
            androidx.databinding.ObservableField<java.lang.String> viewModelProfileEMail = null;
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mUserProfileViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProfileEMail = viewModel.profileEMail;

                viewModelProfileEMailJavaLangObjectNull = (viewModelProfileEMail) != (null);
                if (viewModelProfileEMailJavaLangObjectNull) {




                    viewModelProfileEMail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for edTxtName and viewModel.profileName (slot 1, bit 0x2).
     */
    private InverseBindingListener edTxtNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTxtName);
            // localize variables for thread safety
            // viewModel.profileName != null
            boolean viewModelProfileNameJavaLangObjectNull = false;
            // viewModel.profileName
            androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mUserProfileViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProfileName = viewModel.profileName;

                viewModelProfileNameJavaLangObjectNull = (viewModelProfileName) != (null);
                if (viewModelProfileNameJavaLangObjectNull) {




                    viewModelProfileName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for edTxtSurname and viewModel.profileSurname (slot 2, bit 0x4).
     */
    private InverseBindingListener edTxtSurnameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileSurname.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTxtSurname);
            // localize variables for thread safety
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mUserProfileViewModel;
            // viewModel.profileSurname
            androidx.databinding.ObservableField<java.lang.String> viewModelProfileSurname = null;
            // viewModel.profileSurname != null
            boolean viewModelProfileSurnameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProfileSurname = viewModel.profileSurname;

                viewModelProfileSurnameJavaLangObjectNull = (viewModelProfileSurname) != (null);
                if (viewModelProfileSurnameJavaLangObjectNull) {




                    viewModelProfileSurname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree and fills a 26-entry array, slots 0 to 25, using view tags
     * and sViewsWithIds.
     */
    public FragmentUserProfileMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observable slots that onFieldChange handles. The indexes
     * here follow the slot numbers, so bindings[4] is edTxtCallMeId and bindings[1] is edTxtName.
     */
    private FragmentUserProfileMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            );
        // The layout tags were only needed so mapBindings could find these views. They are cleared
        // afterwards.
        this.edTxtCallMeId.setTag(null);
        this.edTxtEmail.setTag(null);
        this.edTxtName.setTag(null);
        this.edTxtSurname.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        // Stores this binding on the root view so that later bind or lookup calls on the same view
        // find it.
        setRootTag(root);
        // Schedules the first pass, which loads every field and attaches the watchers.
        invalidateAll();
    }

    /**
     * Overwrites the mask with the initial-binding bit alone. That is enough, because 0x20 is part
     * of every mask tested in executeBindings, so a full refresh follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It becomes false once executeBindings has taken the
     * mask.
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
     * 16 is the same variable id that setUserProfileViewModel passes to notifyPropertyChanged. Any
     * other id is ignored and reported with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setUserProfileViewModel((com.norbero.callmefive.viewmodels.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of all four field masks. After a swap, executeBindings therefore re-reads
     * every field and moves every registration onto the new model's observables.
     */
    @Override
    public void setUserProfileViewModel(@Nullable com.norbero.callmefive.viewmodels.UserProfileViewModel UserProfileViewModel) {
        this.mUserProfileViewModel = UserProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its bindable model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Unknown slots return false, so no
     * rebind is requested for them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserProfileViewModelProfileEMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserProfileViewModelProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserProfileViewModelProfileSurname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUserProfileViewModelCurrentSipId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a new value with field id 0. Only that case marks bit 0x1 and
     * returns true, which asks the base class to rebind.
     */
    private boolean onChangeUserProfileViewModelProfileEMail(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the email handler, for slot 1 and bit 0x2.
     */
    private boolean onChangeUserProfileViewModelProfileName(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the email handler, for slot 2 and bit 0x4.
     */
    private boolean onChangeUserProfileViewModelProfileSurname(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the email handler, for slot 3 and bit 0x8.
     */
    private boolean onChangeUserProfileViewModelCurrentSipId(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is read and zeroed in one locked step. A change that arrives during this pass
     * therefore sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileEMail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileSurname = null;
        java.lang.String viewModelProfileNameGet = null;
        java.lang.String viewModelCurrentSipIdGet = null;
        java.lang.String viewModelProfileEMailGet = null;
        com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mUserProfileViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentSipId = null;
        java.lang.String viewModelProfileSurnameGet = null;

        // 0x3f covers all six bits, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 combines the email bit, the model bit and the initial bit. For example,
                // after only a model swap the mask is 0x10, and 0x10 & 0x31 = 0x10, so email is
                // re-read.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profileEMail
                            viewModelProfileEMail = viewModel.profileEMail;
                        }
                        // Moves slot 0's listener onto the current observable. A null argument
                        // drops the registration, so a replaced model's field no longer triggers
                        // rebinds.
                        updateRegistration(0, viewModelProfileEMail);

                        // When the model or its field is null, viewModelProfileEMailGet stays null
                        // and that null is handed to setText.
                        if (viewModelProfileEMail != null) {
                            // read viewModel.profileEMail.get()
                            viewModelProfileEMailGet = viewModelProfileEMail.get();
                        }
                }
                // 0x32 combines name, model and initial bits.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profileName
                            viewModelProfileName = viewModel.profileName;
                        }
                        updateRegistration(1, viewModelProfileName);

                        if (viewModelProfileName != null) {
                            // read viewModel.profileName.get()
                            viewModelProfileNameGet = viewModelProfileName.get();
                        }
                }
                // 0x34 combines surname, model and initial bits.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profileSurname
                            viewModelProfileSurname = viewModel.profileSurname;
                        }
                        updateRegistration(2, viewModelProfileSurname);

                        if (viewModelProfileSurname != null) {
                            // read viewModel.profileSurname.get()
                            viewModelProfileSurnameGet = viewModelProfileSurname.get();
                        }
                }
                // 0x38 combines call-me id, model and initial bits.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentSipId
                            viewModelCurrentSipId = viewModel.currentSipId;
                        }
                        updateRegistration(3, viewModelCurrentSipId);

                        if (viewModelCurrentSipId != null) {
                            // read viewModel.currentSipId.get()
                            viewModelCurrentSipIdGet = viewModelCurrentSipId.get();
                        }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTxtCallMeId, viewModelCurrentSipIdGet);
        }
        // The watchers are added only on the initial pass. They read mUserProfileViewModel at
        // change time, so they follow model swaps without being attached again.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTxtCallMeId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTxtCallMeIdTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTxtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTxtEmailTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTxtName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTxtNameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTxtSurname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTxtSurnameTextListener);
        }
        // Uses the same mask as the read above, so the view is written only when its value was
        // re-read.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTxtEmail, viewModelProfileEMailGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTxtName, viewModelProfileNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTxtSurname, viewModelProfileSurnameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.profileEMail
        flag 1 (0x2L): viewModel.profileName
        flag 2 (0x4L): viewModel.profileSurname
        flag 3 (0x8L): viewModel.currentSipId
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
