/*
 * Connects the first signup form to a SignupViewModel in both directions. A rebind copies the view
 * model's name, surname, country name and country flag into the two edit texts, the country
 * autocomplete and the flag image. Typing in the name or surname field writes the text back
 * through an inverse listener, and every finished edit in any of the three text fields calls
 * checkDataStep1. A long of dirty bits, guarded by synchronized(this), records what is stale:
 * setViewModel and invalidateAll set bits and request a rebind, and executeBindings takes and
 * clears them before it touches the views.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

public class FragmentSignupStep1BindingImpl extends FragmentSignupStep1Binding implements com.norbero.callmefive.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, each mapped to its slot in the array
        // that mapBindings fills; slots 0 to 4 hold the root and the bound views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 5);
        sViewsWithIds.put(R.id.layoutFormContainer, 6);
        sViewsWithIds.put(R.id.txtName, 7);
        sViewsWithIds.put(R.id.txtSurname, 8);
        sViewsWithIds.put(R.id.txtCountry, 9);
        sViewsWithIds.put(R.id.txtSelectedHintCountry, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Runs when the user edits textName: reads the current text and stores it with setName; with
     * no view model set, the edit is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener textNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String viewModelName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textName);
            com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setName(viewModelName);
            }
        }
    };
    /**
     * Same as the name listener, but for textSurname and setSurname; the country autocomplete has
     * no inverse listener, so this binding never writes its text back.
     */
    private androidx.databinding.InverseBindingListener textSurnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.surname
            String viewModelSurname = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textSurname);
            com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSurname(viewModelSurname);
            }
        }
    };
    // callback impls
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback14;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback15;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback13;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills 11 slots, indexes 0 to 10, which covers the largest
     * index in sViewsWithIds.
     */
    public FragmentSignupStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are tracked, which is why onFieldChange
     * always returns false. Slots 1 and 2 are the name and surname edit texts, 3 is the country
     * autocomplete and 4 is the flag image.
     */
    private FragmentSignupStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norbero.callmefive.components.CustomInstantAutocomplete) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        this.autocompleteTxtCountry.setTag(null);
        this.imgSelectedFlag.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        this.textSurname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 2);
        mCallback15 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 3);
        mCallback13 = new com.norbero.callmefive.generated.callback.AfterTextChanged(this, 1);
        // Comes last because the first executeBindings hands the callbacks just built to the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 0x2; that bit is in both masks executeBindings tests, so
                // the next pass reloads the view model values and also reinstalls the watchers.
                mDirtyFlags = 0x2L;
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
        // 18 is the one variable id this binding accepts, the same id it reports through
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (18 == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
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
            // ORs in 0x1 rather than assigning, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setViewModel that arrives while the
            // views are being updated sets its bit again and causes a further pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
        java.lang.String viewModelSurname = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelCountryName = null;
        android.graphics.drawable.Drawable viewModelCountryFlag = null;

        // Mask 0x3 is the view model bit or the full bit. With a null view model all four values
        // stay null, so the fields get null text and the flag image loses its background.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countryFlag
                    viewModelCountryFlag = viewModel.getCountryFlag();
                    // read viewModel.surname
                    viewModelSurname = viewModel.getSurname();
                    // read viewModel.countryName
                    viewModelCountryName = viewModel.getCountryName();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autocompleteTxtCountry, viewModelCountryName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgSelectedFlag, viewModelCountryFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSurname, viewModelSurname);
        }
        // Only the full bit attaches watchers, so swapping the view model (bit 0x1 alone) keeps
        // the existing ones; they read mViewModel at call time and so follow the new model. In the
        // first pass the texts are set before the watchers exist, so that fill does not call
        // checkDataStep1.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.autocompleteTxtCountry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback15, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback13, (androidx.databinding.InverseBindingListener)textNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textSurname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback14, (androidx.databinding.InverseBindingListener)textSurnameandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // callbacks 1..3 belong to the name, surname and country fields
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
                    // The same step-one check runs whichever field changed; text replaced by a
                    // later rebind also passes through the installed watchers and triggers it.
                    viewModel.checkDataStep1();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
