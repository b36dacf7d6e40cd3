/*
 * Keeps the login screen's views and a LoginViewModel in step in both directions. Changes in the
 * view model arrive through onFieldChange, which sets bits in a dirty mask. executeBindings later
 * takes and clears that mask under a lock and writes only the views whose bits are set. Text typed
 * into the two input fields flows back through two inverse listeners into setUserEmail and
 * setUserPassword. The three clickable views share one OnClickListener class that calls
 * _internalCallbackOnClick, which picks a view model handler by source id; the constructor ends
 * with invalidateAll so the first pass installs those listeners and writes every value.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

/**
 * Implements Listener so the three click callbacks built in the constructor can call back into
 * _internalCallbackOnClick with their source id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.norbero.callmefive.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no expressions to their slot in the bindings array, slots 6
        // to 21; slots 0 to 5 go to the root and the views that do carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 6);
        sViewsWithIds.put(R.id.customLoader, 7);
        sViewsWithIds.put(R.id.layoutMainContainer, 8);
        sViewsWithIds.put(R.id.txtPageTitle, 9);
        sViewsWithIds.put(R.id.txtPageSubtitle, 10);
        sViewsWithIds.put(R.id.layoutFormContainer, 11);
        sViewsWithIds.put(R.id.txtEmail, 12);
        sViewsWithIds.put(R.id.iconErrorEmailLogin, 13);
        sViewsWithIds.put(R.id.txtLoginEmailError, 14);
        sViewsWithIds.put(R.id.txtEmailError, 15);
        sViewsWithIds.put(R.id.txtPassword, 16);
        sViewsWithIds.put(R.id.txtPasswordError, 17);
        sViewsWithIds.put(R.id.txtRememberUser, 18);
        sViewsWithIds.put(R.id.switchRememberUser, 19);
        sViewsWithIds.put(R.id.layoutFooter, 20);
        sViewsWithIds.put(R.id.txtNeedAccount, 21);
    }
    /**
     * Built with source id 2 and attached to txtSignUp, so its clicks reach onSignupClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Built with source id 1 and attached to txtPasswordForgot, leading to
     * onForgotPasswordClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Built with source id 3 and attached to btnSignIn, leading to onLoginButtonClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email field's text changes: it reads the current text and hands it to the
        // view model. The model is read once into a local, so a concurrent setViewModel can't swap
        // it between the null check and the call. With no view model set, the typed text is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.userEmail.get()
            //         is viewModel.userEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEmail);
            // localize variables for thread safety
            // viewModel
            com.norbero.callmefive.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // If setUserEmail raises a change for userEmail, flag 0x2 is set and the next pass
                // writes that value back into textEmail.
                viewModel.setUserEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the password field, ending in setUserPassword; it is also dropped
        // when no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPassword.get()
            //         is viewModel.userPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textPassword);
            // localize variables for thread safety
            // viewModel
            com.norbero.callmefive.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setUserPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * 22 is the size of the bindings array: slots 0 to 21 across the expression views and the ids
     * in sViewsWithIds.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model itself, slot 0, is observed; its
        // individual properties are told apart by fieldId in onChangeViewModel.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on the expression views were only needed to locate them in mapBindings; they
        // are reset now that each view has its own field.
        this.btnSignIn.setTag(null);
        this.rootContainer.setTag(null);
        this.textEmail.setTag(null);
        this.textPassword.setTag(null);
        this.txtPasswordForgot.setTag(null);
        this.txtSignUp.setTag(null);
        // Marks the root so the binding can later be found again from the view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 3);
        // Must come last, after the callbacks exist, because the pass it schedules attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone suffices because every mask tested in
                // executeBindings includes 0x20, so one pass rewrites all values and installs the
                // listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 18 is the id under which the layout declares viewModel; any other id returns false, so
        // callers can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // viewModel
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.LoginViewModel ViewModel) {
        // Registering slot 0 moves the change listener from the old model to the new one, so only
        // the current model can mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 forces every model value to be re-read, since the masks 0x23, 0x25, 0x29 and
            // 0x31 all contain 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own viewModel property that it was swapped.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot falls through to false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.norbero.callmefive.viewmodels.LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change on the view model into a dirty bit, following the flag mapping at
     * the end of the class. A true result tells the base class that a rebind is needed; an unknown
     * fieldId gives false and nothing is redrawn. Example: a change to isFieldsNotEmpty (field 10)
     * sets 0x10, and the next pass re-evaluates only the sign-in button's enabled state.
     */
    private boolean onChangeViewModel(com.norbero.callmefive.viewmodels.LoginViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.userEmail
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.userPassword
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.signupPressed
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.isFieldsNotEmpty
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask inside one lock means a change recorded while this pass
        // runs sets fresh bits and is handled on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserEmail = null;
        java.lang.Boolean viewModelSignupPressed = null;
        com.norbero.callmefive.viewmodels.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelUserPassword = null;
        boolean isFieldsNotEmpty = false;

        // 0x3f is all six flags together; when none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is the value's own flag plus flag 0 (whole model) and flag 5
            // (invalidateAll). For example, 0x23 = 0x20 | 0x2 | 0x1 for userEmail. With a null
            // view model the locals stay null and the fields receive null.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userEmail.get()
                    viewModelUserEmail = viewModel.getUserEmail();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userPassword.get()
                    viewModelUserPassword = viewModel.getUserPassword();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.signupPressed.get()
                    viewModelSignupPressed = viewModel.getSignupPressed();
                }
            }
            // safeUnbox turns a null Boolean, or a missing view model, into false, so the sign-in
            // button is disabled in those cases.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.isFieldsNotEmpty.get()
                isFieldsNotEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsFieldsNotEmpty() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnSignIn.setEnabled(isFieldsNotEmpty);
        }
        // Flag 5 is set only by invalidateAll, so listeners and text watchers are installed on the
        // first pass and kept through later passes that only touch values.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSignIn.setOnClickListener(mCallback18);
            // Attaches the inverse listener; the three null callbacks mean no other text hooks are
            // installed on the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textPasswordandroidTextAttrChanged);
            this.txtPasswordForgot.setOnClickListener(mCallback16);
            this.txtSignUp.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, viewModelUserEmail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassword, viewModelUserPassword);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Passes the sign-up view and the raw Boolean, which may be null, to
            // LoginActivity.signup whenever signupPressed, the whole model or everything is dirty.
            com.norbero.callmefive.activities.LoginActivity.signup(this.txtSignUp, viewModelSignupPressed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.norbero.callmefive.viewmodels.LoginViewModel viewModel = mViewModel;



        // The model is read at click time, so a click goes to whichever model was set most
        // recently, and with none set the click is ignored. Source ids match the callbacks built
        // in the constructor: 1 for forgot password, 2 for sign-up and 3 for login.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSignupClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onForgotPasswordClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.userEmail
        flag 2 (0x4L): viewModel.userPassword
        flag 3 (0x8L): viewModel.signupPressed
        flag 4 (0x10L): viewModel.isFieldsNotEmpty
        flag 5 (0x20L): null
    flag mapping end*/
}
