/*
 * Binds the users screen layout to a UsersMainViewModel, pushing seven observable view-model
 * fields into the visibility, text and clickability of the license, firmware and admin-contact
 * boxes and into the page title. The constructor locates views by slot, clears their marker tags
 * and asks for a full bind. The variable setter and the field-change callbacks OR bits into
 * mDirtyFlags under this object's lock and request a rebind. executeBindings takes a snapshot of
 * those bits and clears them, re-reads and re-registers only the fields whose bit is set, together
 * with the view-model bit 0x80 and the full-refresh bit 0x100, and then writes the matching views.
 */
package com.norbero.callmefive.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

public class ActivityUsersBindingImpl extends ActivityUsersBinding  {

    /**
     * No included sub-layouts are declared, so mapBindings gets null here and creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the array that mapBindings fills. Slots 0 to 7 hold
     * views found by their binding tags, with the root at 0, so these ids take slots 8 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customLoader, 8);
        sViewsWithIds.put(R.id.notificationModalLayout, 9);
        sViewsWithIds.put(R.id.layoutMainContainer, 10);
        sViewsWithIds.put(R.id.btnBack, 11);
        sViewsWithIds.put(R.id.userRecycler, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.layoutScrollContainer, 14);
        sViewsWithIds.put(R.id.layoutBoxConfiguration, 15);
        sViewsWithIds.put(R.id.imgBlueVerticalBar, 16);
        sViewsWithIds.put(R.id.imgBlueInfo, 17);
        sViewsWithIds.put(R.id.txtBoxNewFirmwareTitle, 18);
        sViewsWithIds.put(R.id.imgOrangeVerticalBar, 19);
        sViewsWithIds.put(R.id.imgInfo, 20);
        sViewsWithIds.put(R.id.blurView, 21);
    }

    /**
     * mapBindings walks the inflated tree and returns a 22-slot array. The 22 must be one more
     * than the highest slot used above (21), or the indexing in the other constructor goes out of
     * range.
     */
    public ActivityUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 reserves one observable slot per view-model field, matching cases 0 to 6 in
     * onFieldChange. Each slot is cast to the type the parent constructor expects, so moving a
     * view to a different slot or changing its type in the layout throws ClassCastException here.
     */
    private ActivityUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (com.norbero.callmefive.components.ClickableBox) bindings[2]
            , (com.norbero.callmefive.components.ClickableBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // The eight expression-bound views carry marker tags that mapBindings used to find them;
        // after mapping, those tags are reset to null.
        this.layoutBoxAdminContact.setTag(null);
        this.layoutBoxLicense.setTag(null);
        this.layoutBoxNewFirmware.setTag(null);
        this.rootContainer.setTag(null);
        this.txtBoxLicenseSubtitle.setTag(null);
        this.txtBoxLicenseTitle.setTag(null);
        this.txtBoxNewFirmwareSubtitle.setTag(null);
        this.txtPageTitle.setTag(null);
        // Stores this binding on the root view so a later lookup or bind of that view returns this
        // instance.
        setRootTag(root);
        // Makes sure the first executeBindings pass fills every view, even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. This is enough because bit 0x100 appears in
                // every mask tested in executeBindings (0x181 through 0x1c0), so this one bit
                // forces all seven fields to be read.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings; it is not run inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x100 left by invalidateAll, counts as pending. The check
            // reads the flags under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id for usersViewModel, the same id passed to notifyPropertyChanged
        // below. Any other id returns false so callers can tell this layout has no such variable.
        // A value of the wrong type for id 17 throws ClassCastException.
        if (17 == variableId) {
            setUsersViewModel((com.norbero.callmefive.viewmodels.UsersMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsersViewModel(@Nullable com.norbero.callmefive.viewmodels.UsersMainViewModel UsersViewModel) {
        // The field is assigned before bit 0x80 is set. Since 0x80 is part of every read mask, the
        // next pass re-reads all seven fields from the new model and re-points their listeners
        // away from the old one.
        this.mUsersViewModel = UsersViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot maps to the bit 1
        // shifted left by that slot. For example, a pageTitle change arrives as slot 6 and sets
        // 0x40, which reaches only the pageTitle read and the txtPageTitle write.
        switch (localFieldId) {
            case 0 :
                return onChangeUsersViewModelWarningBoxVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUsersViewModelWarningSubtitle((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeUsersViewModelViewBoxContactBuildingManager((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeUsersViewModelNewFirmwareBoxVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeUsersViewModelNewFirmwareSubtitle((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeUsersViewModelWarningTitle((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 6 :
                return onChangeUsersViewModelPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsersViewModelWarningBoxVisibility(androidx.databinding.ObservableField<java.lang.Integer> UsersViewModelWarningBoxVisibility, int fieldId) {
        // An ObservableField reports a set value with fieldId 0, meaning the whole value changed.
        // Any other id returns false and so causes no rebind. Each handler below follows this
        // pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the subtitle text, its visibility and its clickability together.
     */
    private boolean onChangeUsersViewModelWarningSubtitle(androidx.databinding.ObservableField<android.text.SpannableString> UsersViewModelWarningSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 affects only the admin-contact box's visibility.
     */
    private boolean onChangeUsersViewModelViewBoxContactBuildingManager(androidx.databinding.ObservableField<java.lang.Integer> UsersViewModelViewBoxContactBuildingManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersViewModelNewFirmwareBoxVisibility(androidx.databinding.ObservableField<java.lang.Integer> UsersViewModelNewFirmwareBoxVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersViewModelNewFirmwareSubtitle(androidx.databinding.ObservableField<android.text.SpannableString> UsersViewModelNewFirmwareSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersViewModelWarningTitle(androidx.databinding.ObservableField<android.text.SpannableString> UsersViewModelWarningTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersViewModelPageTitle(androidx.databinding.ObservableField<java.lang.String> UsersViewModelPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one locked block. A change that arrives during
        // this pass then sets fresh bits and triggers another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults matter when the view model or a field is null. safeUnbox(null) yields 0,
        // which equals View.VISIBLE, so a missing visibility field shows its box, and missing
        // texts are set to null.
        java.lang.Integer usersViewModelWarningBoxVisibilityGet = null;
        com.norbero.callmefive.viewmodels.UsersMainViewModel usersViewModel = mUsersViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> usersViewModelWarningBoxVisibility = null;
        android.text.SpannableString usersViewModelWarningSubtitleGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> usersViewModelWarningSubtitle = null;
        int usersViewModelWarningSubtitleVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Integer> usersViewModelViewBoxContactBuildingManager = null;
        java.lang.Integer usersViewModelViewBoxContactBuildingManagerGet = null;
        int usersViewModelViewBoxContactBuildingManagerBox = 0;
        java.lang.Integer usersNewFirmwareBoxVisibilityGet = null;
        int usersNewFirmwareBoxVisibilityBox = 0;
        androidx.databinding.ObservableField<java.lang.Integer> usersNewFirmwareBoxVisibility = null;
        android.text.SpannableString usersViewModelNewFirmwareSubtitleGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> usersViewModelNewFirmwareSubtitle = null;
        android.text.SpannableString usersViewModelWarningTitleGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> usersViewModelWarningTitle = null;
        java.lang.String usersViewModelPageTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> usersViewModelPageTitle = null;
        boolean usersViewModelWarningSubtitleJavaLangObjectNull = false;
        boolean usersViewModelWarningSubtitleIsEmpty = false;
        int usersViewModelWarningBoxVisibilityJavaLangObjectNullBox = 0;

        // 0x1ff covers bits 0 to 8, meaning any field, the view model or a full refresh. Bits
        // 0x200 and 0x400 only ever get set inside this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Runs when the warning visibility changed (0x1), the view model was replaced (0x80)
            // or a full refresh is due (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                if (usersViewModel != null) {
                    // read usersViewModel.warningBoxVisibility
                    usersViewModelWarningBoxVisibility = usersViewModel.warningBoxVisibility;
                }
                // Re-points listener slot 0 at the current field and drops any earlier one.
                // Passing null only unregisters, so a null view model leaves no stale listener.
                updateRegistration(0, usersViewModelWarningBoxVisibility);


                if (usersViewModelWarningBoxVisibility != null) {
                    // read usersViewModel.warningBoxVisibility.get()
                    usersViewModelWarningBoxVisibilityGet = usersViewModelWarningBoxVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(usersViewModel.warningBoxVisibility.get())
                usersViewModelWarningBoxVisibilityJavaLangObjectNullBox = androidx.databinding.ViewDataBinding.safeUnbox(usersViewModelWarningBoxVisibilityGet);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (usersViewModel != null) {
                    // read usersViewModel.warningSubtitle
                    usersViewModelWarningSubtitle = usersViewModel.warningSubtitle;
                }
                // Slot 1 is watched even when the field is null, so a later model carrying a
                // subtitle is picked up through 0x80.
                updateRegistration(1, usersViewModelWarningSubtitle);


                if (usersViewModelWarningSubtitle != null) {
                    // read usersViewModel.warningSubtitle.get()
                    usersViewModelWarningSubtitleGet = usersViewModelWarningSubtitle.get();
                }


                // read TextUtils.isEmpty(usersViewModel.warningSubtitle.get())
                usersViewModelWarningSubtitleJavaLangObjectNull = TextUtils.isEmpty(usersViewModelWarningSubtitleGet);
                // Subtitle text that is null or empty yields GONE and clickable false; for
                // example, "" gives GONE and not clickable, while "Renew" gives VISIBLE and
                // clickable. Bit 0x400 or 0x200 records which case applied, only in the local
                // copy.
                if((dirtyFlags & 0x182L) != 0) {
                    if(usersViewModelWarningSubtitleJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read TextUtils.isEmpty(usersViewModel.warningSubtitle.get()) ? View.GONE : View.VISIBLE
                usersViewModelWarningSubtitleVisibility = ((usersViewModelWarningSubtitleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read TextUtils.isEmpty(usersViewModel.warningSubtitle.get()) ? false : true
                usersViewModelWarningSubtitleIsEmpty = !usersViewModelWarningSubtitleJavaLangObjectNull;
            }
            // This field is read through getViewBoxContactBuildingManager() rather than directly,
            // but it is registered and unboxed exactly like the other visibility fields.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (usersViewModel != null) {
                        // read usersViewModel.ViewBoxContactBuildingManager
                        usersViewModelViewBoxContactBuildingManager = usersViewModel.getViewBoxContactBuildingManager();
                    }
                    updateRegistration(2, usersViewModelViewBoxContactBuildingManager);


                    if (usersViewModelViewBoxContactBuildingManager != null) {
                        // read usersViewModel.ViewBoxContactBuildingManager.get()
                        usersViewModelViewBoxContactBuildingManagerGet = usersViewModelViewBoxContactBuildingManager.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(usersViewModel.ViewBoxContactBuildingManager.get())
                    usersViewModelViewBoxContactBuildingManagerBox = androidx.databinding.ViewDataBinding.safeUnbox(usersViewModelViewBoxContactBuildingManagerGet);
            }
            // Uses the same pattern for the firmware box: a null field or a null value becomes
            // visibility 0.
            if ((dirtyFlags & 0x188L) != 0) {


                    if (usersViewModel != null) {
                        // read usersViewModel.newFirmwareBoxVisibility
                        usersNewFirmwareBoxVisibility = usersViewModel.newFirmwareBoxVisibility;
                    }
                    updateRegistration(3, usersNewFirmwareBoxVisibility);


                    if (usersNewFirmwareBoxVisibility != null) {
                        // read usersViewModel.newFirmwareBoxVisibility.get()
                        usersNewFirmwareBoxVisibilityGet = usersNewFirmwareBoxVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(usersViewModel.newFirmwareBoxVisibility.get())
                    usersNewFirmwareBoxVisibilityBox = androidx.databinding.ViewDataBinding.safeUnbox(usersNewFirmwareBoxVisibilityGet);
            }
            // The subtitle is taken as it is, with no emptiness check, so null text is passed on
            // to setText.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (usersViewModel != null) {
                        // read usersViewModel.newFirmwareSubtitle
                        usersViewModelNewFirmwareSubtitle = usersViewModel.newFirmwareSubtitle;
                    }
                    updateRegistration(4, usersViewModelNewFirmwareSubtitle);


                    if (usersViewModelNewFirmwareSubtitle != null) {
                        // read usersViewModel.newFirmwareSubtitle.get()
                        usersViewModelNewFirmwareSubtitleGet = usersViewModelNewFirmwareSubtitle.get();
                    }
            }
            // Handles the warning title in the same way as the firmware subtitle: the text only,
            // with no effect on visibility.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (usersViewModel != null) {
                        // read usersViewModel.warningTitle
                        usersViewModelWarningTitle = usersViewModel.warningTitle;
                    }
                    updateRegistration(5, usersViewModelWarningTitle);


                    if (usersViewModelWarningTitle != null) {
                        // read usersViewModel.warningTitle.get()
                        usersViewModelWarningTitleGet = usersViewModelWarningTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (usersViewModel != null) {
                        // read usersViewModel.pageTitle
                        usersViewModelPageTitle = usersViewModel.pageTitle;
                    }
                    updateRegistration(6, usersViewModelPageTitle);


                    if (usersViewModelPageTitle != null) {
                        // read usersViewModel.pageTitle.get()
                        usersViewModelPageTitleGet = usersViewModelPageTitle.get();
                    }
            }
        }
        // View writes happen after all reads. Each one is guarded by the same mask as its read
        // block, so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x184L) != 0) {

            // The unboxed int is passed straight to setVisibility, so the field must hold one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.layoutBoxAdminContact.setVisibility(usersViewModelViewBoxContactBuildingManagerBox);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.layoutBoxLicense.setVisibility(usersViewModelWarningBoxVisibilityJavaLangObjectNullBox);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.layoutBoxNewFirmware.setVisibility(usersNewFirmwareBoxVisibilityBox);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Clickability is set before the text and visibility. All three come from the same
            // subtitle value read above.
            this.txtBoxLicenseSubtitle.setClickable(usersViewModelWarningSubtitleIsEmpty);
            // The adapter returns without resetting the text when it is unchanged, so repeated
            // rebinds do not reset spans or the cursor needlessly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBoxLicenseSubtitle, usersViewModelWarningSubtitleGet);
            this.txtBoxLicenseSubtitle.setVisibility(usersViewModelWarningSubtitleVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBoxLicenseTitle, usersViewModelWarningTitleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBoxNewFirmwareSubtitle, usersViewModelNewFirmwareSubtitleGet);
        }
        // pageTitle is a String field, while the other texts are SpannableString; both go through
        // the same adapter.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPageTitle, usersViewModelPageTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usersViewModel.warningBoxVisibility
        flag 1 (0x2L): usersViewModel.warningSubtitle
        flag 2 (0x4L): usersViewModel.ViewBoxContactBuildingManager
        flag 3 (0x8L): usersViewModel.newFirmwareBoxVisibility
        flag 4 (0x10L): usersViewModel.newFirmwareSubtitle
        flag 5 (0x20L): usersViewModel.warningTitle
        flag 6 (0x40L): usersViewModel.pageTitle
        flag 7 (0x80L): usersViewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): TextUtils.isEmpty(usersViewModel.warningSubtitle.get()) is false
        flag 10 (0x400L): TextUtils.isEmpty(usersViewModel.warningSubtitle.get()) is true
    flag mapping end*/
}
