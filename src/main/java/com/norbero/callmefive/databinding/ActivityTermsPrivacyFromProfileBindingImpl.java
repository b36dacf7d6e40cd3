/*
 * Fills the parent's eleven view fields from the array that mapBindings returns and creates three
 * click listeners, numbered 1 to 3. The first executeBindings attaches them to the back, close-X
 * and close buttons. A long of dirty bits, guarded by the object's lock, records pending work.
 * invalidateAll sets bit 0x2, which forces the listener wiring, and setViewModel sets bit 0x1.
 * Clicks return through _internalCallbackOnClick. It reads mViewModel at click time and calls
 * backPressed, so a model assigned after binding still receives clicks.
 */
package com.norbero.callmefive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public class ActivityTermsPrivacyFromProfileBindingImpl extends ActivityTermsPrivacyFromProfileBinding implements com.norbero.callmefive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationModalLayout, 4);
        sViewsWithIds.put(R.id.customLoader, 5);
        sViewsWithIds.put(R.id.layoutMainContainer, 6);
        sViewsWithIds.put(R.id.txtPageTitle, 7);
        sViewsWithIds.put(R.id.txtInfo, 8);
        sViewsWithIds.put(R.id.fragmentContainer, 9);
        // btnBack, btnCloseX and btnClose are not listed because mapBindings finds them by their
        // layout tags, in slots 1, 2 and 3; slot 0 is the root.
        sViewsWithIds.put(R.id.btnSave, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener carries a source id, so one _internalCallbackOnClick can tell the buttons
     * apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityTermsPrivacyFromProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, three tagged buttons and the seven id-mapped views at indices 4 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTermsPrivacyFromProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags on the tagged views after mapBindings has read them.
        this.btnBack.setTag(null);
        this.btnClose.setTag(null);
        this.btnCloseX.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 3);
        // Callbacks are created before invalidateAll, so they exist by the time executeBindings
        // attaches them.
        mCallback1 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, which is the bit executeBindings
                // checks.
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
        // 18 is the id setViewModel passes to notifyPropertyChanged; any other id returns false,
        // and an object of another type fails the cast with ClassCastException.
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the model change, but executeBindings acts only on 0x2, so setting a
            // model by itself changes no views.
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change callbacks registered on this binding learn that id 18 changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel viewModel = mViewModel;
        // Listeners are attached only after a full invalidation; they read mViewModel at click
        // time, so they need no rebinding when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
            this.btnClose.setOnClickListener(mCallback3);
            this.btnCloseX.setOnClickListener(mCallback2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls: back, close and close-x all go back
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener got in the constructor: 1 for btnBack, 2 for
        // btnCloseX, 3 for btnClose.
        switch(sourceId) {
            case 1: {
                com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel viewModel = mViewModel;
                // The model is read once into a local variable, so the null check and the call see
                // the same object; a click before any setViewModel does nothing.
                if (viewModel != null) {
                    viewModel.backPressed();
                }
                break;
            }
            case 2: {
                com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.backPressed();
                }
                break;
            }
            case 3: {
                com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.backPressed();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
