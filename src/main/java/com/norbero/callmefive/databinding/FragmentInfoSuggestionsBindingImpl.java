/*
 * Keeps two text fields in two-way sync with an InfoSuggestionsViewModel's email and suggestions
 * LiveData. Each change sets a bit in mDirtyFlags. A LiveData change sets its bit through
 * onFieldChange, a new view model sets one through setInfoSuggestionViewModel, and invalidateAll
 * sets the full-refresh bit. requestRebind then leads to executeBindings. It reads and clears the
 * flags, re-registers the LiveData observers and pushes values into the fields. Only on a full
 * invalidate does it also attach the text watchers. Those watchers run the two
 * InverseBindingListener fields, which write edited text back into the LiveData, closing the loop.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.InfoSuggestionsViewModel;

public class FragmentInfoSuggestionsBindingImpl extends FragmentInfoSuggestionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id found by lookup to its slot in the bindings array. Slots 0 to 2 hold
        // the root and the two bound text fields and are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.txtPageTitle, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.txtPageSubtitle, 6);
        sViewsWithIds.put(R.id.txtEmail, 7);
        sViewsWithIds.put(R.id.textReportLayout, 8);
        sViewsWithIds.put(R.id.textReportHint, 9);
        sViewsWithIds.put(R.id.note_min_chars, 10);
        sViewsWithIds.put(R.id.disclaimer, 11);
        sViewsWithIds.put(R.id.btnSend, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copy the text of textEmail into infoSuggestionViewModel.userEmailLiveData
            java.lang.String textEmailText = TextViewBindingAdapter.getTextString(textEmail);
            // Copies the field into a local so the null checks and the write use the same
            // reference.
            InfoSuggestionsViewModel infoSuggestionViewModel = mInfoSuggestionViewModel;
            if (infoSuggestionViewModel != null) {
                MutableLiveData<java.lang.String> infoSuggestionViewModelUserEmailLiveData = infoSuggestionViewModel.getUserEmailLiveData();
                if (infoSuggestionViewModelUserEmailLiveData != null) {
                    infoSuggestionViewModelUserEmailLiveData.setValue(textEmailText);
                }
            }
        }
    };
    /**
     * Same as the email listener but for textReport and the suggestions LiveData; a null view
     * model or LiveData silently discards the text.
     */
    private InverseBindingListener textReportandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copy the text of textReport into infoSuggestionViewModel.userSuggestionsLiveData
            java.lang.String textReportText = TextViewBindingAdapter.getTextString(textReport);
            InfoSuggestionsViewModel infoSuggestionViewModel = mInfoSuggestionViewModel;
            if (infoSuggestionViewModel != null) {
                MutableLiveData<java.lang.String> infoSuggestionViewModelUserSuggestionsLiveData = infoSuggestionViewModel.getUserSuggestionsLiveData();
                if (infoSuggestionViewModelUserSuggestionsLiveData != null) {
                    infoSuggestionViewModelUserSuggestionsLiveData.setValue(textReportText);
                }
            }
        }
    };

    public FragmentInfoSuggestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count: the root plus the 12 child views at slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentInfoSuggestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, 0 for the email LiveData and 1 for the suggestions
        // LiveData, matching the ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textEmail.setTag(null);
        this.textReport.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer sets every bit, but this call replaces that with 0x8. As a
        // result, the first executeBindings reads both LiveData values and attaches both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already falls inside every mask
                // tested in executeBindings (0xd, 0xe and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has values to push.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled; any other id leaves state untouched and returns false, so
        // the caller knows it was not accepted.
        if (8 == variableId) {
            setInfoSuggestionViewModel((InfoSuggestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoSuggestionViewModel(@Nullable InfoSuggestionsViewModel InfoSuggestionViewModel) {
        // The reference is stored before the flag is raised and the rebind requested, so the next
        // pass reads this view model.
        this.mInfoSuggestionViewModel = InfoSuggestionViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both 0xd and 0xe, so the next pass re-reads both LiveData from
            // the new view model. It leaves the watchers alone, since 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 for email, 1
        // for suggestions. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoSuggestionViewModelUserEmailLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoSuggestionViewModelUserSuggestionsLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoSuggestionViewModelUserEmailLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> InfoSuggestionViewModelUserEmailLiveData, int fieldId) {
        // Only fieldId 0 marks the email dirty; any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSuggestionViewModelUserSuggestionsLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> InfoSuggestionViewModelUserSuggestionsLiveData, int fieldId) {
        // Same rule as for the email slot, but it sets bit 0x2 so only the suggestions side is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoSuggestionViewModelUserEmailLiveDataGetValue = null;
        java.lang.String infoSuggestionViewModelUserSuggestionsLiveDataGetValue = null;
        com.norbero.callmefive.viewmodels.InfoSuggestionsViewModel infoSuggestionViewModel = mInfoSuggestionViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> infoSuggestionViewModelUserEmailLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> infoSuggestionViewModelUserSuggestionsLiveData = null;

        // 0xf covers all four bits. With none set, nothing is read, and the writes below are
        // skipped too, since their masks are subsets of 0xf.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0, 2 and 3: the email LiveData changed, the view model was replaced,
                // or everything was invalidated. For example, after setInfoSuggestionViewModel the
                // flags are 0x4, and 0x4 & 0xd = 0x4, so the email is re-read.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (infoSuggestionViewModel != null) {
                        // read infoSuggestionViewModel.userEmailLiveData
                        infoSuggestionViewModelUserEmailLiveData = infoSuggestionViewModel.getUserEmailLiveData();
                    }
                    // Re-registers observer slot 0 on whatever LiveData is current, which is null
                    // when the view model is null. In that case the value stays null and textEmail
                    // is given null text below.
                    updateLiveDataRegistration(0, infoSuggestionViewModelUserEmailLiveData);

                    if (infoSuggestionViewModelUserEmailLiveData != null) {
                        // read infoSuggestionViewModel.userEmailLiveData.getValue()
                        infoSuggestionViewModelUserEmailLiveDataGetValue = infoSuggestionViewModelUserEmailLiveData.getValue();
                    }
                }
                // 0xe is bits 1, 2 and 3, the suggestions counterpart of the 0xd test above. For
                // example, a suggestions-only change gives 0x2 & 0xe = 0x2, while 0x2 & 0xd = 0,
                // so the email is left untouched.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (infoSuggestionViewModel != null) {
                        // read infoSuggestionViewModel.userSuggestionsLiveData
                        infoSuggestionViewModelUserSuggestionsLiveData = infoSuggestionViewModel.getUserSuggestionsLiveData();
                    }
                    updateLiveDataRegistration(1, infoSuggestionViewModelUserSuggestionsLiveData);

                    if (infoSuggestionViewModelUserSuggestionsLiveData != null) {
                        // read infoSuggestionViewModel.userSuggestionsLiveData.getValue()
                        infoSuggestionViewModelUserSuggestionsLiveDataGetValue = infoSuggestionViewModelUserSuggestionsLiveData.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, infoSuggestionViewModelUserEmailLiveDataGetValue);
        }
        // Watchers are attached only when bit 0x8 is set, that is after invalidateAll. A view
        // model swap or a LiveData change does not attach them again.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textReport, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textReportandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReport, infoSuggestionViewModelUserSuggestionsLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoSuggestionViewModel.userEmailLiveData
        flag 1 (0x2L): infoSuggestionViewModel.userSuggestionsLiveData
        flag 2 (0x4L): infoSuggestionViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
