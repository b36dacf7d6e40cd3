/*
 * Keeps the forgot-password screen and its ForgotPasswordViewModel in step in both directions.
 * When the view model reports a change, onChangeViewModel sets bits in mDirtyFlags. requestRebind
 * later runs executeBindings, which snapshots those bits, reads only the properties they mark, and
 * writes the e-mail text and the button's enabled state. Typing goes the other way, through
 * textEmailandroidTextAttrChanged into setEmail, and a button click reaches
 * _internalCallbackOnClick through mCallback1 with source id 1.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Observes the view model, writes the e-mail into its field and copies the edited text back
 * (two-way binding); the reset button follows isEmailValid and calls resetPassword.
 */
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding implements com.norbero.callmefive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 3 to 9; slot 0 is the root and
        // slots 1 to 2 are the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 3);
        sViewsWithIds.put(R.id.customLoader, 4);
        sViewsWithIds.put(R.id.layoutMainContainer, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.txtPageTitle, 7);
        sViewsWithIds.put(R.id.txtPageSubtitle, 8);
        sViewsWithIds.put(R.id.txtEmail, 9);
    }
    /**
     * Created once in the constructor and attached during the full-bind pass; it forwards each
     * click to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher reports an edit. It reads the current text and pushes it into
        // the model, and does nothing while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEmail);
            // localize variables for thread safety
            // viewModel
            com.norbero.callmefive.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: one more than the highest index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, index 0, is the view model itself: it is a BaseObservable whose
        // email and isEmailValid properties are watched.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The three views located by binding tags have those tags cleared once they are mapped.
        this.btnResetPassword.setTag(null);
        this.rootContainer.setTag(null);
        this.textEmail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 1);
        // This must come after mCallback1 is created, because the first pass attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means bind everything once, which includes attaching the listener and the
                // text watcher.
                mDirtyFlags = 0x8L;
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
        // viewModel
        if (18 == variableId) {
            // Passing an object that is not a ForgotPasswordViewModel under id 18 fails the cast
            // with ClassCastException.
            setViewModel((com.norbero.callmefive.viewmodels.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.ForgotPasswordViewModel ViewModel) {
        // The view model is itself observable: slot 0 must match the case in onFieldChange, or its
        // property changes are ignored.
        updateRegistration(0, ViewModel);
        // updateRegistration drops the callback on the previous object in slot 0 and attaches one
        // to the new model; passing null only drops it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads both properties: 0x1 is part of every property mask.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(18);
        // This only schedules executeBindings; the views change on the next pass, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id is not a change this binding handles.
                return onChangeViewModel((com.norbero.callmefive.viewmodels.ForgotPasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the reported property id to its dirty bit and returns true, so the runtime schedules a
     * rebind. Any other property of the model returns false and causes no work.
     */
    private boolean onChangeViewModel(com.norbero.callmefive.viewmodels.ForgotPasswordViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == com.norbero.callmefive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.email
        else if (fieldId == com.norbero.callmefive.BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.isEmailValid
        else if (fieldId == com.norbero.callmefive.BR.isEmailValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes made during binding set
        // fresh bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null, so a missing model clears the field
        // and disables the button.
        java.lang.String viewModelEmail = null;
        com.norbero.callmefive.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
        boolean isEmailValid = false;

        // 0xf covers all four flags.
        if ((dirtyFlags & 0xfL) != 0) {

            // Each mask joins the property's own bit with 0x1 (model replaced) and 0x8 (full
            // bind); for example 0xb = 0x8 | 0x2 | 0x1 for email.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
            }
            // 0xd = 0x8 | 0x4 | 0x1, so a change to email alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.isEmailValid; a missing model or value unboxes to false
                isEmailValid = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsEmailValid() : null);
            }
        }
        // For example, a BR.isEmailValid change leaves dirtyFlags at 0x4. That value matches 0xd
        // but not 0xb, so only the button's enabled state is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnResetPassword.setEnabled(isEmailValid);
        }
        // The listener and the text watcher are attached only on the full bind, not on each
        // property change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnResetPassword.setOnClickListener(mCallback1);
            // Only the inverse listener is passed; the three null callbacks mean no other text
            // handlers are attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The adapter skips the write when the text is unchanged, which ends the loop started
            // by the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, viewModelEmail);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.norbero.callmefive.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;

        // A click with no view model set is silently ignored.
        switch(sourceId) {
            // Source id 1 is the one given to mCallback1 in the constructor, and it is the only
            // source here.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.resetPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.isEmailValid
        flag 3 (0x8L): null
    flag mapping end*/
}
