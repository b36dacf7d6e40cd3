/*
 * Keeps the tutorial title, message, footer visibility and Continue button in step with the view
 * model's configurator helper. Each change is recorded as a bit in mDirtyFlags: 0x1 footer
 * visibility field, 0x2 message field, 0x4 title field, 0x8 view model, 0x10 full invalidation.
 * setViewModel and the three observable callbacks set these bits, and returning true or calling
 * requestRebind leads to a later executeBindings. That pass takes and clears the bits under the
 * lock, reads only the values whose masks match, re-registers the observables and pushes the
 * results into the views.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.BR;
import com.norbero.callmefive.R;

public class FragmentDeviceConfigurationFinalizeTutorialBindingImpl extends FragmentDeviceConfigurationFinalizeTutorialBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Binding slots 5 to 7 are found by view id. Slots 0 to 4 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMainContainer, 5);
        sViewsWithIds.put(R.id.qrLocatorViewPager, 6);
        sViewsWithIds.put(R.id.dots_indicator, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener;

    /**
     * Scans root for 8 views, placed by the id table above and by the layout's tags, then passes
     * that array to the private constructor.
     */
    public FragmentDeviceConfigurationFinalizeTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * 3 is the number of observable slots that updateRegistration uses in executeBindings.
     */
    private FragmentDeviceConfigurationFinalizeTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order: title 1, message 2, footer 3, button 4, main container 5, pager 6, dots 7.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.norbero.callmefive.components.CustomViewPager) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags only marked views for mapBindings, so they are cleared once the views are
        // found.
        this.btnContinue.setTag(null);
        this.layoutFooter.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tutorialMessage.setTag(null);
        this.tutorialTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind; until then mDirtyFlags starts with every bit set.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10. That bit falls inside every mask in executeBindings, so
     * the next pass rereads every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags.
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
     * Id 18 is the one setViewModel announces. Any other id is ignored and reported back as false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in masks 0x18, 0x19, 0x1a and 0x1c, so the next pass rebuilds the listener and
     * rereads all three observables.
     */
    public void setViewModel(@Nullable com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number given to updateRegistration: 0 footer visibility, 1 message, 2
     * title. Returning true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguratorHelperTutorialMessageObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguratorHelperTutorialTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-value change that ObservableField.set reports; other ids
     * leave the flags alone. Bit 0x1 matches only mask 0x19, so only the footer visibility is
     * refreshed.
     */
    private boolean onChangeViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only mask 0x1a, so only the message text is refreshed.
     */
    private boolean onChangeViewModelConfiguratorHelperTutorialMessageObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperTutorialMessageObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches only mask 0x1c, refreshing only the title.
     */
    private boolean onChangeViewModelConfiguratorHelperTutorialTitleObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelConfiguratorHelperTutorialTitleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the flags and clears them under the lock, so a change arriving mid-pass sets fresh
     * bits for another pass. Example: after setViewModel the flags are 0x8, which matches all four
     * masks, so every view updates. After a title change the flags are 0x4, which matches only
     * 0x1c.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfiguratorHelperTutorialMessageObservableGet = null;
        java.lang.String viewModelConfiguratorHelperTutorialTitleObservableGet = null;
        // Starts at 0, so a missing helper or field still yields an int to pass to setVisibility.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet = 0;
        com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel viewModel = mViewModel;
        java.lang.Integer viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet = null;
        com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper viewModelConfiguratorHelper = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperTutorialMessageObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfiguratorHelperTutorialTitleObservable = null;
        OnClickListenerImpl viewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener = null;

        // Any set bit reads the helper once. It stays null when the view model is null, and each
        // branch below then binds null or 0.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.configuratorHelper
                    viewModelConfiguratorHelper = viewModel.getConfiguratorHelper();
                }

            // The listener depends only on the helper, so only a view-model change or full
            // invalidation rebuilds it.
            if ((dirtyFlags & 0x18L) != 0) {

                    // One OnClickListenerImpl is created lazily and reused; setValue swaps in the
                    // current helper.
                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper::onTutorialCompleted
                        viewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener = (((mViewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener == null) ? (mViewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener).setValue(viewModelConfiguratorHelper));
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.tutorialLayoutFooterVisibilityObserver
                        viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver = viewModelConfiguratorHelper.tutorialLayoutFooterVisibilityObserver;
                    }

                    // Points slot 0 at the field just read, or at null, so later set calls on that
                    // field mark bit 0x1.
                    updateRegistration(0, viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver);


                    // A null field or a null Integer both leave the unboxed value at 0 through
                    // safeUnbox.
                    if (viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver != null) {
                        // read viewModel.configuratorHelper.tutorialLayoutFooterVisibilityObserver.get()
                        viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet = viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserver.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configuratorHelper.tutorialLayoutFooterVisibilityObserver.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.tutorialMessageObservable
                        viewModelConfiguratorHelperTutorialMessageObservable = viewModelConfiguratorHelper.tutorialMessageObservable;
                    }

                    // Same pattern on slot 1. A missing helper or field leaves the message null.
                    updateRegistration(1, viewModelConfiguratorHelperTutorialMessageObservable);


                    if (viewModelConfiguratorHelperTutorialMessageObservable != null) {
                        // read viewModel.configuratorHelper.tutorialMessageObservable.get()
                        viewModelConfiguratorHelperTutorialMessageObservableGet = viewModelConfiguratorHelperTutorialMessageObservable.get();
                    }

            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelConfiguratorHelper != null) {
                        // read viewModel.configuratorHelper.tutorialTitleObservable
                        viewModelConfiguratorHelperTutorialTitleObservable = viewModelConfiguratorHelper.tutorialTitleObservable;
                    }

                    // Slot 2 tracks the title in the same way.
                    updateRegistration(2, viewModelConfiguratorHelperTutorialTitleObservable);


                    if (viewModelConfiguratorHelperTutorialTitleObservable != null) {
                        // read viewModel.configuratorHelper.tutorialTitleObservable.get()
                        viewModelConfiguratorHelperTutorialTitleObservableGet = viewModelConfiguratorHelperTutorialTitleObservable.get();
                    }

            }
        }
        // A null listener, meaning there is no helper, clears the button's click handler.
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnContinue.setOnClickListener(viewModelConfiguratorHelperOnTutorialCompletedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The footer field's value goes straight to setVisibility; null arrives as 0.
            this.layoutFooter.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelConfiguratorHelperTutorialLayoutFooterVisibilityObserverGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Sets the message text, which is null when the helper or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialMessage, viewModelConfiguratorHelperTutorialMessageObservableGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialTitle, viewModelConfiguratorHelperTutorialTitleObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The helper that receives clicks, overwritten on each rebind that touches the listener.
         */
        private com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value;
        /**
         * Returns null for a null helper, so the button gets no listener rather than one holding
         * null.
         */
        public OnClickListenerImpl setValue(com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the helper's onTutorialCompleted.
            this.value.onTutorialCompleted(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
