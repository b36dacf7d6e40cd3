/*
 * Connects the second signup form, an email field and two password fields, to a SignupViewModel. A
 * rebind copies email, password and repeatPassword into the edit texts and passes each of three
 * Integer error observables to setErrorVisibility on the matching ExtendedTextInputLayout; edits
 * flow back through inverse listeners, and every finished edit calls checkDataStep2. Five dirty
 * bits guarded by synchronized(this) drive this. The error observables are registered in local
 * slots 0 to 2, and when one of them changes, onFieldChange sets only its own bit, so the next
 * executeBindings refreshes just that layout's error state.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

public class FragmentSignupStep2BindingImpl extends FragmentSignupStep2Binding implements com.norbero.callmefive.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, mapped to their slots; slots 0 to 6 hold the
        // root FrameLayout, the three input layouts and the three edit texts.
        sViewsWithIds.put(R.id.layoutContainer, 7);
        sViewsWithIds.put(R.id.layoutFormContainer, 8);
        sViewsWithIds.put(R.id.txtPasswordRules, 9);
        sViewsWithIds.put(R.id.txtRememberUser, 10);
        sViewsWithIds.put(R.id.switchRememberUser, 11);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Stores the edited email text with setEmail; with no view model the edit is not stored. The
     * password and repeated password listeners below follow the same pattern.
     */
    private androidx.databinding.InverseBindingListener textEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String viewModelEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEmail);
            com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setEmail(viewModelEmail);
            }
        }
    };
    private androidx.databinding.InverseBindingListener textPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String viewModelPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textPassword);
            com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(viewModelPassword);
            }
        }
    };
    private androidx.databinding.InverseBindingListener textRepeatPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeatPassword
            String viewModelRepeatPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textRepeatPassword);
            com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setRepeatPassword(viewModelRepeatPassword);
            }
        }
    };
    // callback impls
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback10;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback9;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentSignupStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indexes 0 to 11, enough for the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSignupStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three error observables that executeBindings registers
        // in slots 0, 1 and 2. Input layouts sit at slots 1, 3 and 5, each followed by its edit
        // text at 2, 4 and 6.
        super(bindingComponent, root, 3
            , (android.widget.ScrollView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[1]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.norbero.callmefive.components.ExtendedTextInputLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textEmail.setTag(null);
        this.textPassword.setTag(null);
        this.textRepeatPassword.setTag(null);
        this.txtEmail.setTag(null);
        this.txtPassword.setTag(null);
        this.txtRepeatPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 1);
        mCallback10 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 3);
        mCallback9 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 2);
        // Comes last so the first pass finds the callbacks already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests, so this one bit forces a
                // complete pass: all reads, registrations, texts, watchers and error states.
                mDirtyFlags = 0x10L;
        }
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
        // 18 is the only variable id accepted, matching the id that setViewModel reports through
        // notifyPropertyChanged.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.SignupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c but not in 0x10 alone, so a new view
            // model reloads the texts and re-registers and rereads all three error observables,
            // but leaves the existing watchers in place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 password error, 1 repeated
        // password error, 2 email error. Returning true tells the base class a rebind is needed;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRepeatedPasswordErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailErrorObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPasswordErrorObservable, int fieldId) {
        // ObservableField reports a set with fieldId 0, meaning the whole value changed; other ids
        // leave the bits untouched. The observable argument is not read, only the bit is recorded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatedPasswordErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRepeatedPasswordErrorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailErrorObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmailErrorObservable, int fieldId) {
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
            // Taking and clearing the bits under the lock means an observable that fires during
            // the update sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPasswordErrorObservable = null;
        java.lang.Integer viewModelPasswordErrorObservableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRepeatedPasswordErrorObservable = null;
        java.lang.String viewModelPassword = null;
        java.lang.Integer viewModelRepeatedPasswordErrorObservableGet = null;
        java.lang.String viewModelRepeatPassword = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmailErrorObservable = null;
        java.lang.Integer viewModelEmailErrorObservableGet = null;
        java.lang.String viewModelEmail = null;
        com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;

        // 0x1f covers all five bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the password error bit, the view model bit or the full bit. Example: if only
            // passwordErrorObservable fires, flags are 0x1, this block runs, 0x1a, 0x1c and 0x18
            // all test zero, and the only view update is setErrorVisibility on txtPassword.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passwordErrorObservable
                        viewModelPasswordErrorObservable = viewModel.passwordErrorObservable;
                    }
                    // Registration happens before the value is read and uses whatever the view
                    // model holds now; a null observable, as with no view model, drops slot 0's
                    // earlier registration, so an old model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelPasswordErrorObservable);

                    if (viewModelPasswordErrorObservable != null) {
                        // read viewModel.passwordErrorObservable.get()
                        viewModelPasswordErrorObservableGet = viewModelPasswordErrorObservable.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.repeatedPasswordErrorObservable
                        viewModelRepeatedPasswordErrorObservable = viewModel.repeatedPasswordErrorObservable;
                    }
                    updateRegistration(1, viewModelRepeatedPasswordErrorObservable);

                    if (viewModelRepeatedPasswordErrorObservable != null) {
                        // read viewModel.repeatedPasswordErrorObservable.get()
                        viewModelRepeatedPasswordErrorObservableGet = viewModelRepeatedPasswordErrorObservable.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emailErrorObservable
                        viewModelEmailErrorObservable = viewModel.emailErrorObservable;
                    }
                    updateRegistration(2, viewModelEmailErrorObservable);

                    if (viewModelEmailErrorObservable != null) {
                        // read viewModel.emailErrorObservable.get()
                        viewModelEmailErrorObservableGet = viewModelEmailErrorObservable.get();
                    }
            }

            // Texts are reloaded only for a new view model or a full pass, never when just an
            // error observable fires, so error updates do not overwrite typed text.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                        // read viewModel.repeatPassword
                        viewModelRepeatPassword = viewModel.getRepeatPassword();
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassword, viewModelPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRepeatPassword, viewModelRepeatPassword);
        }
        // Watchers are attached only in a full pass; they read mViewModel at call time, so a later
        // setViewModel needs no reattachment. In the first pass the texts are set before the
        // watchers exist, so that fill does not call checkDataStep2.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback8, (androidx.databinding.InverseBindingListener)textEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback9, (androidx.databinding.InverseBindingListener)textPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textRepeatPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback10, (androidx.databinding.InverseBindingListener)textRepeatPasswordandroidTextAttrChanged);
        }
        // Each layout receives its error value even when it is null, as happens with no view model
        // or an empty observable; how null is shown is decided by setErrorVisibility.
        if ((dirtyFlags & 0x1cL) != 0) {
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtEmail, viewModelEmailErrorObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtPassword, viewModelPasswordErrorObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.norbero.callmefive.utility.BindingAdapters.setErrorVisibility(this.txtRepeatPassword, viewModelRepeatedPasswordErrorObservableGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // callbacks 1..3 belong to the email, password and repeated password fields
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The same step-two check runs whichever of the three fields changed, and text
                    // replaced by a later rebind also passes through the watchers and triggers it.
                    viewModel.checkDataStep2();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordErrorObservable
        flag 1 (0x2L): viewModel.repeatedPasswordErrorObservable
        flag 2 (0x4L): viewModel.emailErrorObservable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
