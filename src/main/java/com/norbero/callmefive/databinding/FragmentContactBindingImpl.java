/*
 * Connects the contact screen's views to a ContactsViewModel. txtPlaceName shows and edits the
 * view model's currentPlaceName, and tapping imgPhoneBig calls onCallApartment on it. A new view
 * model, a change event on currentPlaceName (observed slot 0) or invalidateAll each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the views the bits cover. Text typed into txtPlaceName flows back
 * into the view model through txtPlaceNameandroidTextAttrChanged.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class FragmentContactBindingImpl extends FragmentContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to their slot in the array built by mapBindings, for slots 3 to 12
        // only. Slots 0 to 2 are the root FrameLayout, txtPlaceName and imgPhoneBig, which are
        // found by their tags; the constructor then clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintHeader, 3);
        sViewsWithIds.put(R.id.txtPageTitle, 4);
        sViewsWithIds.put(R.id.imgSearch, 5);
        sViewsWithIds.put(R.id.imgArrowDown, 6);
        sViewsWithIds.put(R.id.constraintSearch, 7);
        sViewsWithIds.put(R.id.txtSearch, 8);
        sViewsWithIds.put(R.id.textSearch, 9);
        sViewsWithIds.put(R.id.btnCloseSearch, 10);
        sViewsWithIds.put(R.id.imgSeparator, 11);
        sViewsWithIds.put(R.id.contactRecycler, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mContactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtPlaceNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text in txtPlaceName changes. It reads the current text and writes it into
        // the view model's currentPlaceName, and does nothing if either the view model or that
        // field is null.
        @Override
        public void onChange() {
            // Inverse of contactsFragmentViewModel.currentPlaceName.get()
            java.lang.String contactsFragmentViewModelCurrentPlaceNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtPlaceName);
            // localize variables for thread safety
            // contactsFragmentViewModel
            com.norbero.callmefive.viewmodels.ContactsViewModel contactsFragmentViewModel = mContactsFragmentViewModel;
            // contactsFragmentViewModel != null
            boolean contactsFragmentViewModelJavaLangObjectNull = false;
            // contactsFragmentViewModel.currentPlaceName
            androidx.databinding.ObservableField<java.lang.String> contactsFragmentViewModelCurrentPlaceName = null;



            contactsFragmentViewModelJavaLangObjectNull = (contactsFragmentViewModel) != (null);
            if (contactsFragmentViewModelJavaLangObjectNull) {


                contactsFragmentViewModelCurrentPlaceName = contactsFragmentViewModel.currentPlaceName;
                if (contactsFragmentViewModelCurrentPlaceName != null) {
                    // Setting the field fires its change event, which reaches onFieldChange for
                    // slot 0 and marks bit 0x1, so the text is applied to the view again on the
                    // next rebind.
                    contactsFragmentViewModelCurrentPlaceName.set(contactsFragmentViewModelCurrentPlaceNameGet);
                }
            }
        }
    };


    /**
     * Starts with every bit set so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll then replaces it with 0x4. The bits are 0x1
     * for a currentPlaceName change, 0x2 for a new view model and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;


    public FragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of binding slots, indexes 0 to 12, that the private constructor reads
        // from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; currentPlaceName uses slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        this.imgPhoneBig.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPlaceName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the text, the click listener and the text watcher are
        // all set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the only bit that installs the text watcher, and
                // the other masks (0x6, 0x7) both include it, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false so the caller learns this
        // layout has no such variable.
        if (3 == variableId) {
            setContactsFragmentViewModel((com.norbero.callmefive.viewmodels.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactsFragmentViewModel(@Nullable com.norbero.callmefive.viewmodels.ContactsViewModel ContactsFragmentViewModel) {
        this.mContactsFragmentViewModel = ContactsFragmentViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the place name text (mask 0x7) and the click listener (mask 0x6),
            // but not the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and is registered in executeBindings through
                // updateRegistration(0, ...).
                return onChangeContactsFragmentViewModelCurrentPlaceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactsFragmentViewModelCurrentPlaceName(androidx.databinding.ObservableField<java.lang.String> ContactsFragmentViewModelCurrentPlaceName, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its whole value is set; other ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means that changes arriving during
            // this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // String contactsFragmentViewModelCurrentPlaceNameGet
        java.lang.String contactsFragmentViewModelCurrentPlaceNameGet = null;
        // contactsFragmentViewModel
        com.norbero.callmefive.viewmodels.ContactsViewModel contactsFragmentViewModel = mContactsFragmentViewModel;
        // contactsFragmentViewModel.currentPlaceName
        androidx.databinding.ObservableField<java.lang.String> contactsFragmentViewModelCurrentPlaceName = null;
        // contactsFragmentViewModel::onCallApartment
        OnClickListenerImpl contactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener = null;

        // Any of the three bits re-reads the view model. With a null view model the field stays
        // null, updateRegistration(0, null) drops the old observation, and the text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (contactsFragmentViewModel != null) {
                contactsFragmentViewModelCurrentPlaceName = contactsFragmentViewModel.currentPlaceName;
            }
            updateRegistration(0, contactsFragmentViewModelCurrentPlaceName);
            if (contactsFragmentViewModelCurrentPlaceName != null) {
                contactsFragmentViewModelCurrentPlaceNameGet = contactsFragmentViewModelCurrentPlaceName.get();
            }
            if ((dirtyFlags & 0x6L) != 0 && contactsFragmentViewModel != null) {
                // Reuses one listener instance and points it at the current view model. When the
                // view model is null this branch is skipped, the local stays null, and
                // imgPhoneBig's click listener is cleared below.
                contactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener = ((mContactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener == null) ? (mContactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener).setValue(contactsFragmentViewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgPhoneBig.setOnClickListener(contactsFragmentViewModelOnCallApartmentAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaceName, contactsFragmentViewModelCurrentPlaceNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full refresh (0x4). The watcher passes every edit to
            // txtPlaceNameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtPlaceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtPlaceNameandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norbero.callmefive.viewmodels.ContactsViewModel value;
        /**
         * Returns null for a null view model so that no listener is installed, and onClick is
         * reached only with a non-null value.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's onCallApartment.
            this.value.onCallApartment(arg0);
        }
    }
}
