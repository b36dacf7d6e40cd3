/*
 * Wires the two buttons of activity_signup to the signup view model through two listeners that
 * forward to _internalCallbackOnClick with a fixed id. Construction looks up all views into a
 * ten-slot array and hands them to the parent constructor. It then clears the lookup tags, creates
 * the listeners and marks everything dirty, so the first executeBindings pass attaches the
 * listeners. mDirtyFlags, guarded by synchronized(this), records what needs rebinding: 0x1 for a
 * new view model and 0x2 for a full invalidation.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * The back and continue buttons report to the view model; SignupActivity observes its back and
 * continue events and moves between the steps.
 */
public class ActivitySignupBindingImpl extends ActivitySignupBinding implements com.norbero.callmefive.generated.callback.OnClickListener.Listener {

    /**
     * Null because no other layout is pulled in through include.
     */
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
        sViewsWithIds.put(R.id.txtPageTitle, 6);
        sViewsWithIds.put(R.id.txtPageSubtitle, 7);
        sViewsWithIds.put(R.id.fragmentContainer, 8);
        sViewsWithIds.put(R.id.layoutFooter, 9);
    }
    /**
     * Created once in the constructor and kept for the binding's lifetime. Because they are final,
     * a new view model needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: one more than the highest index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each index cast below must match the slot given in sViewsWithIds or by binding tag:
     * bindings[0] is the root, bindings[1] btnBack and bindings[2] btnContinue.
     */
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched: the callbacks read mViewModel at tap time.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The view lookup found these views by their tags; clearing the tags afterwards leaves
        // them free for other code.
        this.btnBack.setTag(null);
        this.btnContinue.setTag(null);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns it instead
        // of building a second one.
        setRootTag(root);
        // listeners
        mCallback1 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.norbero.callmefive.generated.callback.OnClickListener(this, 2);
        // Runs last, so both listeners exist before any rebind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. The listeners depend on no variable, so a full invalidation just
                // reattaches them.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once; executePendingBindings forces
        // it to run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: just after construction the flags are 0x2, so this returns true until the
            // first executeBindings clears them.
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
            // A non-null value of another type fails this cast with ClassCastException. Null
            // passes and clears the model.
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
            // executeBindings acts only on 0x2, so a new model changes no views. Callbacks read
            // mViewModel at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property, id 18, changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A setViewModel running at the
        // same time sets its bit on the cleared value, so the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener objects never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback1 and mCallback2 were built with ids 1 and 2, which the switch in
            // _internalCallbackOnClick uses to tell the buttons apart.
            this.btnBack.setOnClickListener(mCallback1);
            this.btnContinue.setOnClickListener(mCallback2);
        }
    }

    // callback impls: 1 is the back button, 2 the continue button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other sourceId matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // The field is read once into a local so the null check and the call use the same
                // reference.
                com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.back();
                }
                break;
            }
            case 2: {
                // As with back, a tap before a model is set, or after it is set to null, does
                // nothing.
                com.norbero.callmefive.viewmodels.SignupViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.continuePressed();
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
