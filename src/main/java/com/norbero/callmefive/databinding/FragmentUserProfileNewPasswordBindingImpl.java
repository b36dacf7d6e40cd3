/*
 * Keeps a password-change form and a UserProfileViewModel in sync in both directions. Three text
 * fields mirror the view model's oldPassword, newPassword and repeatPassword observables, and
 * three input layouts receive the view model's three Integer error observables. Any change on
 * either side only sets bits in mDirtyFlags. executeBindings later takes and clears those bits
 * under the lock and refreshes just the views whose bits are set. Text the user types goes back
 * through the inverse listeners into the view model, and the after-text callbacks then call
 * checkData, whose new error values return through the error observables.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbero.callmefive.R;
import com.norbero.callmefive.generated.callback.AfterTextChanged;

/**
 * Implements AfterTextChanged.Listener so that the three AfterTextChanged objects built in the
 * constructor call back into _internalCallbackAfterTextChanged, each with its own source id.
 */
public class FragmentUserProfileNewPasswordBindingImpl extends FragmentUserProfileNewPasswordBinding implements com.norbero.callmefive.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the views that have no bound
        // expressions. Slots 0 to 6 already hold the root and the six bound views the constructor
        // casts from those indices, so these views take slots 7 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.txtPageTitle, 9);
        sViewsWithIds.put(R.id.layoutFormContainer, 10);
        sViewsWithIds.put(R.id.txtPasswordRules, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final TextViewBindingAdapter.AfterTextChanged mCallback6;
    /**
     * The number in a callback's name is not its source id. mCallback4 has source id 1 and watches
     * textOldPassword, mCallback5 has id 2 and watches textNewPassword, and mCallback6 has id 3
     * and watches textRepeatNewPassword.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback4;
    private final TextViewBindingAdapter.AfterTextChanged mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the current text of textNewPassword into viewModel.newPassword. If there is no
        // view model or the field is null, the text is dropped. mViewModel is read once into a
        // local so the null check and the write use the same object even if setViewModel runs in
        // between.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textNewPassword);
            // localize variables for thread safety
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mViewModel;
            // viewModel.newPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.newPassword;

                if (viewModelNewPassword != null) {
                    // The set call notifies this binding through slot 2 (bit 0x4), so the next
                    // bind writes the same text back through TextViewBindingAdapter.setText. That
                    // adapter leaves the view alone when the text is unchanged, so typing does not
                    // loop.
                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textOldPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same inverse path as the new-password listener, but it copies textOldPassword into
        // viewModel.oldPassword, which is watched through slot 5 (bit 0x20).
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.get()
            //         is viewModel.oldPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textOldPassword);
            // localize variables for thread safety
            // viewModel.oldPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPassword = viewModel.oldPassword;

                if (viewModelOldPassword != null) {
                    viewModelOldPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textRepeatNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same inverse path again, copying textRepeatNewPassword into viewModel.repeatPassword,
        // which is watched through slot 4 (bit 0x10).
        @Override
        public void onChange() {
            // Inverse of viewModel.repeatPassword.get()
            //         is viewModel.repeatPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textRepeatNewPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.repeatPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelRepeatPassword = null;
            // viewModel
            com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRepeatPassword = viewModel.repeatPassword;

                if (viewModelRepeatPassword != null) {
                    viewModelRepeatPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0 to 5 follow the localFieldId order used by updateRegistration and onFieldChange, 0x40
     * marks a new view model, and 0x80 asks for a full rebind. The all-ones start value is
     * replaced by 0x80 in the constructor's invalidateAll before any bind can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.repeatedPasswordErrorObservable
        flag 1 (0x2L): viewModel.newPasswordErrorObservable
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel.currentPasswordErrorObservable
        flag 4 (0x10L): viewModel.repeatPassword
        flag 5 (0x20L): viewModel.oldPassword
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    public FragmentUserProfileNewPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 13-slot array: slot 0 is the root FrameLayout,
        // slots 1 to 6 are the bound views, and slots 7 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentUserProfileNewPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching ids 0 to 5. Arguments follow the
        // parent constructor's order rather than slot order, for example btnBack from slot 8 and
        // btnSave from slot 12.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[3]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the bound views are captured, the layout tags used to find them are cleared.
        this.mboundView0.setTag(null);
        this.textNewPassword.setTag(null);
        this.textOldPassword.setTag(null);
        this.textRepeatNewPassword.setTag(null);
        this.txtNewPassword.setTag(null);
        this.txtOldPassword.setTag(null);
        this.txtRepeatNewPassword.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new AfterTextChanged(this, 3);
        mCallback4 = new AfterTextChanged(this, 1);
        mCallback5 = new AfterTextChanged(this, 2);
        // Schedules the first pass. Its 0x80 bit is the only bit that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone triggers every branch of executeBindings, because each mask tested
                // there (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0x80) contains it. A full
                // invalidate therefore re-reads all six observables and re-attaches the watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones added by observable changes since the last pass, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.UserProfileViewModel ViewModel) {
        // Sets only 0x40, which is in every read mask except the watcher one. Swapping the view
        // model therefore re-reads and re-registers all six observables without adding the text
        // watchers a second time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case marks bit 1 << id.
        // For example, slot 3, the current-password error, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRepeatedPasswordErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPasswordErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPasswordErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRepeatPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOldPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 5 are never registered, so they change nothing and request no rebind.
        return false;
    }
    private boolean onChangeViewModelRepeatedPasswordErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRepeatedPasswordErrorObservable, int fieldId) {
        // An ObservableField's set notifies with BR._all, so only whole-value changes are tracked.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNewPasswordErrorObservable, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPasswordErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentPasswordErrorObservable, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelRepeatPassword, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelOldPassword, int fieldId) {
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // while views are being updated then sets fresh bits for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRepeatedPasswordErrorObservableGet = null;
        java.lang.String viewModelNewPasswordGet = null;
        java.lang.Integer viewModelCurrentPasswordErrorObservableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNewPasswordErrorObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRepeatPassword = null;
        java.lang.Integer viewModelNewPasswordErrorObservableGet = null;
        com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelOldPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRepeatedPasswordErrorObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;
        java.lang.String viewModelRepeatPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentPasswordErrorObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;

        // 0xff covers every bit in use, so with no bits set nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 plus 0x40 and 0x80, so this runs when the repeated-password error
            // changed, the view model was replaced, or a full rebind was asked for. For example,
            // setViewModel's 0x40 gives 0x40 & 0xc1 = 0x40, which is not zero.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatedPasswordErrorObservable
                        viewModelRepeatedPasswordErrorObservable = viewModel.repeatedPasswordErrorObservable;
                    }
                    // Re-registers slot 0 on whatever observable is current, or on null when there
                    // is no view model. Later set calls on the new object reach onFieldChange, and
                    // the old object stops notifying.
                    updateRegistration(0, viewModelRepeatedPasswordErrorObservable);


                    if (viewModelRepeatedPasswordErrorObservable != null) {
                        // read viewModel.repeatedPasswordErrorObservable.get()
                        viewModelRepeatedPasswordErrorObservableGet = viewModelRepeatedPasswordErrorObservable.get();
                    }
            }
            // Same read-and-register step for the new-password error in slot 1 (bit 0x2).
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPasswordErrorObservable
                        viewModelNewPasswordErrorObservable = viewModel.newPasswordErrorObservable;
                    }
                    updateRegistration(1, viewModelNewPasswordErrorObservable);


                    if (viewModelNewPasswordErrorObservable != null) {
                        // read viewModel.newPasswordErrorObservable.get()
                        viewModelNewPasswordErrorObservableGet = viewModelNewPasswordErrorObservable.get();
                    }
            }
            // Same step for the newPassword text in slot 2 (bit 0x4). Its value feeds the setText
            // further down.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.newPassword;
                    }
                    updateRegistration(2, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelNewPasswordGet = viewModelNewPassword.get();
                    }
            }
            // Same step for the current-password error in slot 3 (bit 0x8), which is shown on
            // txtOldPassword.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPasswordErrorObservable
                        viewModelCurrentPasswordErrorObservable = viewModel.currentPasswordErrorObservable;
                    }
                    updateRegistration(3, viewModelCurrentPasswordErrorObservable);


                    if (viewModelCurrentPasswordErrorObservable != null) {
                        // read viewModel.currentPasswordErrorObservable.get()
                        viewModelCurrentPasswordErrorObservableGet = viewModelCurrentPasswordErrorObservable.get();
                    }
            }
            // Same step for the repeatPassword text in slot 4 (bit 0x10).
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatPassword
                        viewModelRepeatPassword = viewModel.repeatPassword;
                    }
                    updateRegistration(4, viewModelRepeatPassword);


                    if (viewModelRepeatPassword != null) {
                        // read viewModel.repeatPassword.get()
                        viewModelRepeatPasswordGet = viewModelRepeatPassword.get();
                    }
            }
            // Same step for the oldPassword text in slot 5 (bit 0x20).
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        viewModelOldPassword = viewModel.oldPassword;
                    }
                    updateRegistration(5, viewModelOldPassword);


                    if (viewModelOldPassword != null) {
                        // read viewModel.oldPassword.get()
                        viewModelOldPasswordGet = viewModelOldPassword.get();
                    }
            }
        }
        // Each view update uses the same mask as its read, so it gets a fresh value or null. For
        // example, typing into the new-password field sets only 0x4, so only this setText runs on
        // the next pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNewPassword, viewModelNewPasswordGet);
        }
        // Only a full rebind attaches the watchers, and they stay attached afterwards. Each
        // watcher pairs an after-text callback, which calls checkData, with the inverse listener
        // that pushes the text into the view model.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback5, textNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textOldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback4, textOldPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textRepeatNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback6, textRepeatNewPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOldPassword, viewModelOldPasswordGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRepeatNewPassword, viewModelRepeatPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Passes the current error value to the project's BindingAdapters. The value is null
            // when the view model or its observable is absent.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtNewPassword, viewModelNewPasswordErrorObservableGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The current-password error goes to txtOldPassword, so the error names differ from
            // the view names.
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtOldPassword, viewModelCurrentPasswordErrorObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtRepeatNewPassword, viewModelRepeatedPasswordErrorObservableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.norbero.callmefive.viewmodels.UserProfileViewModel viewModel = mViewModel;



        // sourceId identifies the field that changed (1 old, 2 new, 3 repeat), but every case does
        // the same thing, and the Editable argument is not used. checkData is skipped when no view
        // model is set.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.checkData();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.checkData();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.checkData();
                }
                break;
            }
        }
    }
}
