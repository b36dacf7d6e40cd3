/*
 * Drives a screen that shows one place's shared users. It resolves that place from the repository
 * singleton by `currentPlaceId` and turns its highest warning into banner text, a warning type and
 * visibility. It loads the shared users, keeping the owner apart from the others, and handles
 * removing a user, creating an invitation QR image, forcing a token refresh, reloading the
 * configuration and fetching the building-manager contact. Results reach the view through
 * `LiveData` (posted with `postValue` from SDK callbacks) and data-binding `ObservableField`s.
 * `setCurrentPlaceId` must run before `refreshData`. `onDeleteUser` must run before
 * `deleteUserFromPlace`, because it records the position to remove.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each SDK or repository call is keyed by `currentPlaceId`, so every method acts on whichever
 * place was set last.
 */
public class UsersMainViewModel extends AndroidViewModel
{
    /**
     * Posted true only when `reloadConfiguration` succeeds; nothing in this class sets it back to
     * false.
     */
    private final MutableLiveData<Boolean> reloadConfigurationSuccessful;

    private static final String LOG_TAG = "CALLME_USER_MAIN_VM";
    /**
     * Which dialog the view should show; every delete and token-refresh path posts `NONE` again
     * when it finishes.
     */
    private final MutableLiveData<PopupType> popupTypeMutableLiveData;
    public final ObservableField<String> pageTitle;

    /**
     * Banner title, subtitle and type are all rewritten together by whichever warning helper
     * `showWarningBox` picks.
     */
    public final ObservableField<SpannableString> warningTitle;
    public final ObservableField<SpannableString> warningSubtitle;
    public final ObservableField<WarningTypeEnum> warningType;
    public final ObservableField<SpannableString> newFirmwareSubtitle;
    /**
     * Holds `View` visibility constants (`VISIBLE`, `INVISIBLE`, `GONE`) rather than booleans, so
     * a layout can bind it directly.
     */
    public final ObservableField<Integer> warningBoxVisibility;
    public final ObservableField<Integer> newFirmwareBoxVisibility;
    /**
     * Starts true; posted false when the place lacks the `IS_SHARABLE` capability or when no
     * `OWNER` user is found; `addNewUser` does nothing unless it is exactly `TRUE`.
     */
    public MutableLiveData<Boolean> enablePlaceSharingButton;
    public final ObservableField<String> contactBuildingManager;
    public final ObservableField<String> userName;
    /**
     * Set to `VISIBLE` only by `setAdminContactBoxVisibility` when a non-empty contact exists and
     * the user owns the place.
     */
    private final ObservableField<Integer> viewBoxContactBuildingManager;
    /**
     * Receives the invitation bitmap from `addNewUser`; it stays null until a share succeeds.
     */
    private final MutableLiveData<Bitmap> sharingUserQRLiveData;

    private final LoaderVisibilityLiveData loaderVisibility;
    /**
     * Carries both error and warning panels; `GenericMessageInfo.type` tells them apart.
     */
    public MutableLiveData<GenericMessageInfo> genericErrorPanelVisibility;
    /**
     * Once loaded, it holds the very `storedUserDataModel` list object, not a copy, so list
     * positions match the indexes used by `deleteUserFromPlace`.
     */
    private final MutableLiveData<ArrayList<UserDataModel>> usersListLiveData;

    /**
     * Empty until `setCurrentPlaceId`; every repository lookup below uses it.
     */
    private String currentPlaceId;
    /**
     * Index into `storedUserDataModel` chosen by `onDeleteUser`; -1 means none has been chosen
     * yet.
     */
    private int positionToDelete;
    /**
     * Stays null until `onDeleteUser` finds both the user and the place; it is not cleared after a
     * deletion.
     */
    private String deleteUserSubtitle;

    /**
     * Non-owner users of the current place, rebuilt on each successful users load.
     */
    private final ArrayList<UserDataModel> storedUserDataModel;
    /**
     * `MANAGER` is posted after a successful token refresh when the place could activate phone
     * fallback; otherwise `NONE` is posted.
     */
    private final MutableLiveData<FallbackNavigation> showFallbackNavigation;
    /**
     * Posted true by `refreshData` when the current place id is no longer among the stored places.
     */
    private final MutableLiveData<Boolean> removedPlace;
    /**
     * `VISIBLE` after a failed `reloadConfiguration`, `GONE` after a successful one.
     */
    private final MutableLiveData<Integer> reloadPlaceDataErrorVisibility;

    /**
     * Dialog kinds the view can show; `NONE` closes any open dialog.
     */
    public enum PopupType{
        NONE,
        DELETE_USER,
        REFRESH_TOKEN
    }

    /**
     * Warning category published alongside the banner; a hybrid place that is not authorised is
     * reported as `LICENSE`, like the licence warnings.
     */
    public enum WarningTypeEnum{
        NONE,
        LICENSE,
        TOKEN,
        FALLBACK_GSM,
        PLACE_UNREACHABLE
    }

    public enum FallbackNavigation{
        MANAGER,
        NONE
    }

    /**
     * The `OWNER` user from the last successful load; its presence is what enables sharing.
     */
    private UserDataModel myUser = null;
    /**
     * Stored-places `LiveData` from the repository, taken once in the constructor; `refreshData`
     * needs its value to be non-null.
     */
    public LiveData<ArrayList<PlaceDataModel>> getPlacesRepository;

    /**
     * Uses `postValue`, so it may be called off the main thread; observers receive the value later
     * on the main thread.
     */
    public void showPopup(PopupType popup)
    {
        popupTypeMutableLiveData.postValue(popup);
    }

    public MutableLiveData<Integer> getLoaderVisibility()
    {
        return loaderVisibility.getLiveData();
    }

    /**
     * Sets every observable to its starting state; note the warning box starts `VISIBLE` and the
     * firmware box `INVISIBLE` until `showBoxes` runs.
     */
    public UsersMainViewModel(@NonNull Application application) {
        super(application);
        enablePlaceSharingButton = new MutableLiveData<>(true);
        sharingUserQRLiveData = new MutableLiveData<>(null);
        popupTypeMutableLiveData = new MutableLiveData<>(PopupType.NONE);
        loaderVisibility = new LoaderVisibilityLiveData("[USER_MAIN]");
        genericErrorPanelVisibility = new MutableLiveData<>();
        usersListLiveData = new MutableLiveData<>();
        pageTitle = new ObservableField<>("");
        warningTitle = new ObservableField<>();
        warningSubtitle = new ObservableField<>();
        warningType = new ObservableField<>();
        newFirmwareSubtitle = new ObservableField<>();
        warningBoxVisibility = new ObservableField<>(View.VISIBLE);
        newFirmwareBoxVisibility = new ObservableField<>(View.INVISIBLE);
        contactBuildingManager = new ObservableField<>();
        userName = new ObservableField<>("");
        viewBoxContactBuildingManager = new ObservableField<>(View.GONE);
        currentPlaceId = "";
        positionToDelete = -1;
        deleteUserSubtitle = null;
        storedUserDataModel = new ArrayList<>();
        showFallbackNavigation = new MutableLiveData<>(FallbackNavigation.NONE);
        removedPlace = new MutableLiveData<>(false);
        reloadPlaceDataErrorVisibility = new MutableLiveData<>(View.GONE);
        reloadConfigurationSuccessful = new MutableLiveData<>(false);
        myUser = null;
        getPlacesRepository = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlacesLiveData();
    }

    /**
     * Shows the contact box only when the contact is non-empty and the place relation is `OWNER`;
     * `loadData` passes null to hide it until the asynchronous contact result arrives.
     */
    private void setAdminContactBoxVisibility(String adminContact)
    {
        PlaceDataModel placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(currentPlaceId);

        if(adminContact != null &&
                !TextUtils.isEmpty(adminContact) &&
                placeDataModel.getPlace().getRelation().equals(IPlace.Relation.OWNER)
        )
        {
            viewBoxContactBuildingManager.set(View.VISIBLE);
        }
        else
        {
            viewBoxContactBuildingManager.set(View.GONE);
        }
    }

    /**
     * Title falls back to "" when the place is not found; the firmware box is always set to `GONE`
     * here.
     */
    public void showBoxes(){

        PlaceDataModel placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(currentPlaceId);
        if(placeDataModel != null)
            pageTitle.set(placeDataModel.getItemName());
        else
            pageTitle.set("");

        showWarningBox(placeDataModel);
        showNewFirmwareNotify(View.GONE);

    }

    /**
     * Shows only the single warning returned by `getHigherWarning`. For example,
     * `FALLBACK_LICENSE_EXPIRED` calls `showRenewAvatarLicense` with `FALLBACK` and expired true,
     * which sets the expired fallback title and type `LICENSE`. A null place returns early and
     * leaves the previous banner as it was. A value with no case changes nothing.
     */
    private void showWarningBox(@Nullable PlaceDataModel placeDataModel)
    {
        if(placeDataModel == null)
            return;

        switch (placeDataModel.getHigherWarning())
        {
            // Phone fallback exists but is not associated; the subtitle offers the associate
            // action.
            case PHONE_FALLBACK_NOT_ASSOCIATE:
                showFallbackAvailable(View.VISIBLE);
                warningType.set(WarningTypeEnum.FALLBACK_GSM);
                break;
            case FALLBACK_LICENSE_EXPIRING:
                showRenewAvatarLicense(View.VISIBLE, PlaceDataModel.LicenseType.FALLBACK, false);
                warningType.set(WarningTypeEnum.LICENSE);
                break;
            case IPERCLOUD_LICENSE_EXPIRING:
                showRenewAvatarLicense(View.VISIBLE, PlaceDataModel.LicenseType.IPERCLOUD, false);
                warningType.set(WarningTypeEnum.LICENSE);
                break;
            case UNREACHABLE:
                showPlaceNotReachable(View.VISIBLE);
                warningType.set(WarningTypeEnum.PLACE_UNREACHABLE);
                break;
            case HYBRID_NOT_AUTHORIZED:
                showUnauthorizedHybridLicense(View.VISIBLE);
                warningType.set(WarningTypeEnum.LICENSE);
                break;
            case FALLBACK_LICENSE_EXPIRED:
                showRenewAvatarLicense(View.VISIBLE, PlaceDataModel.LicenseType.FALLBACK, true);
                warningType.set(WarningTypeEnum.LICENSE);
                break;
            // The place's token belongs to another device; the banner offers taking it over here.
            case INVALID_TOKEN_DEVICE:
                showRefreshToken(View.VISIBLE);
                warningType.set(WarningTypeEnum.TOKEN);
                break;
            case IPERCLOUD_LICENSE_EXPIRED:
                showRenewAvatarLicense(View.VISIBLE, PlaceDataModel.LicenseType.IPERCLOUD, true);
                warningType.set(WarningTypeEnum.LICENSE);
                break;
            // `NONE` hides the banner rather than clearing its text.
            case NONE:
                showNoneWarning();
                break;
        }
    }

    /**
     * Each helper sets the box to `INVISIBLE`, so the last one's text stays in the fields but is
     * not shown. The licence helper still resolves the place, so the place must exist here too.
     */
    private void showNoneWarning()
    {
        showRenewAvatarLicense(View.INVISIBLE, PlaceDataModel.LicenseType.NONE, false);
        showRefreshToken(View.INVISIBLE);
        showFallbackAvailable(View.INVISIBLE);
        showPlaceNotReachable(View.INVISIBLE);
        warningType.set(WarningTypeEnum.NONE);
    }

    /**
     * Title and subtitle are set before visibility, so the box never appears with stale text.
     */
    private void showRenewAvatarLicense(int visibility, PlaceDataModel.LicenseType license, boolean isExpired)
    {
        setWarningTitleRenewAvatarLicense(license, isExpired);
        setWarningSubtitleRenewAvatarLicense();
        warningBoxVisibility.set(visibility);
    }

    /**
     * Picks the text from ownership, licence kind and expiry. For example, an owner with
     * `IPERCLOUD` and expired true gets `MyLocations_Users_Renew`; a non-owner with `FALLBACK` and
     * expired false gets `MyLocations_Users_Renew_TelFallback_Slave`. `LicenseType.NONE` leaves
     * the title as "".
     */
    private void setWarningTitleRenewAvatarLicense(PlaceDataModel.LicenseType license, boolean isExpired)
    {
        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
        String renewLicenseText = "";
        if(place.isOwner())
        {
            if (license == PlaceDataModel.LicenseType.IPERCLOUD)
            {
                renewLicenseText = getApplication().getString(isExpired ? R.string.MyLocations_Users_Renew : R.string.MyLocations_Users_Renew_IperCloud);
            }
            else if (license == PlaceDataModel.LicenseType.FALLBACK)
            {
                renewLicenseText = getApplication().getString(isExpired ?
                        R.string.MyLocations_Users_GSMFallback_Expired : R.string.MyLocations_Users_Renew_TelFallback);
            }
        }
        else {
            if (license == PlaceDataModel.LicenseType.IPERCLOUD)
            {
                renewLicenseText = getApplication().getString(isExpired ?
                        R.string.MyLocations_Users_Renew_Slave :
                        R.string.MyLocations_Users_Renew_TelFallback_Slave);
            }
            else if (license == PlaceDataModel.LicenseType.FALLBACK)
            {
                renewLicenseText = getApplication().getString(isExpired ?
                        R.string.MyLocations_Users_GSMFallback_Expired_Slave :
                        R.string.MyLocations_Users_Renew_TelFallback_Slave);
            }
        }

        warningTitle.set(new SpannableString(renewLicenseText));
    }

    /**
     * Only owners get the renew action text; others get an empty underlined subtitle.
     */
    private void setWarningSubtitleRenewAvatarLicense()
    {
        boolean isOwner = CallMeRepository.getInstance().placeDataModelRepository
                .getPlaceBySdkIdPlace(this.currentPlaceId).isOwner();
        String subtitleText = "";
        if(isOwner)
            subtitleText = getApplication().getString(R.string.MyLocations_Users_RenewLicense);

        SpannableString warningSubtitle = new SpannableString(subtitleText);
        // The underline spans the whole text; on an empty string this is a zero-length span.
        warningSubtitle.setSpan(new UnderlineSpan(), 0, warningSubtitle.length(), 0);
        this.warningSubtitle.set(warningSubtitle);
    }

    /**
     * Owner and non-owner get different titles; the subtitle is cleared because this warning has
     * no action.
     */
    private void showUnauthorizedHybridLicense(int visibility) {
        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
        String text = place.isOwner() ? getApplication().getString(R.string.Home_HybridPlace_NotAuthorized) :
                getApplication().getString(R.string.Home_HybridPlace_NotAuthorized_Slave);

        warningTitle.set(new SpannableString(text));
        warningSubtitle.set(SpannableString.valueOf(""));
        warningBoxVisibility.set(visibility);
    }

    /**
     * The subtitle is underlined so that it reads as the action that takes the place over on this
     * device.
     */
    private void showRefreshToken(int visibility)
    {
        warningTitle.set(new SpannableString(getApplication().getString(R.string.MyLocations_Users_Place_AlreadyOnOtherDevice)));

        SpannableString warningSubtitle = new SpannableString(getApplication().getString(R.string.MyLocations_Users_Place_UseHere));
        warningSubtitle.setSpan(new UnderlineSpan(), 0, warningSubtitle.length(), 0);
        this.warningSubtitle.set(warningSubtitle);

        warningBoxVisibility.set(visibility);
    }

    private void showFallbackAvailable(int visibility)
    {
        warningTitle.set(new SpannableString(getApplication().getString(R.string.MyLocations_User_PhoneFallback_Inactive)));

        SpannableString warningSubtitle = new SpannableString(getApplication().getString(R.string.Associate));
        warningSubtitle.setSpan(new UnderlineSpan(), 0, warningSubtitle.length(), 0);
        this.warningSubtitle.set(warningSubtitle);

        warningBoxVisibility.set(visibility);
    }

    /**
     * Always uses the install text; only the visibility argument varies, and `showBoxes` passes
     * `GONE`.
     */
    private void showNewFirmwareNotify(int visibility)
    {
        SpannableString warningSubtitle = new SpannableString(getApplication().getString(R.string.MyLocations_Users_Install));
        warningSubtitle.setSpan(new UnderlineSpan(), 0, warningSubtitle.length(), 0);
        this.newFirmwareSubtitle.set(warningSubtitle);

        newFirmwareBoxVisibility.set(visibility);
    }

    /**
     * Same layout as the other warnings: a title, an underlined action subtitle, then visibility.
     */
    private void showPlaceNotReachable(int visibility)
    {
        warningTitle.set(new SpannableString(getApplication().getString(R.string.MyLocations_User_Place_Check_Connection)));

        SpannableString warningSubtitle = new SpannableString(getApplication().getString(R.string.MyLocations_User_Place_Check_Connection_Action));
        warningSubtitle.setSpan(new UnderlineSpan(), 0, warningSubtitle.length(), 0);
        this.warningSubtitle.set(warningSubtitle);

        warningBoxVisibility.set(visibility);
    }

    /**
     * `requireNonNull` throws if the stored-places value has not been set yet. If the current id
     * is found, the screen reloads; otherwise the view is told the place was removed.
     */
    public void refreshData()
    {
        boolean exists =  Objects.requireNonNull(getPlacesRepository.getValue()).stream()
                .anyMatch(placeDataModel -> {
                    return placeDataModel.getSdkIdPlace().equals(currentPlaceId);
                });

        if (exists)
        {
            loadData();
        } else {
            // Il place non esiste lo notifico al fragment
            removedPlace.postValue(true);
        }
    }

    /**
     * Order matters: the loader is shown, the banner is computed and the contact box is hidden
     * before the two loads start. Both loads only start asynchronous requests, so the loader is
     * hidden again here before their results arrive.
     */
    private void loadData() {
        this.onStartLongOperation();
        this.showBoxes();
        this.setAdminContactBoxVisibility(null);

        this.loadSharingUsers();
        this.loadMailContactBuildingManager();

        this.onEndLongOperation();
    }

    /**
     * A null place does nothing. A place without sharing capability disables the button and keeps
     * the old list. On success the list is rebuilt. For example, users [A OWNER, B, C] give
     * `myUser` A, a list of [B, C] and an enabled button, while [B, C] with no owner give an empty
     * list and a disabled button. A failure shows the generic error panel.
     */
    private void loadSharingUsers() {
        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);

        if(place != null)
        {
            if(! SetCapabilityUtils.supports(place.getPlace().getCapabilities(), ICapability.Kind.IS_SHARABLE))
            {
                enablePlaceSharingButton.postValue(false);
                return ;
            }

            CallMeSdkAdapter.getSdk().getSharedUsersService().getSharedUsers(place.getPlace(), sharedUsersResult -> {
                if(sharedUsersResult.isSuccess())
                {
                    ArrayList<IPlaceUser> users = sharedUsersResult.getData();
                    // Stores the fresh users on the place model so the repository copy matches
                    // what is displayed.
                    place.setSharedUsers(users);
                    // Reset before the loop, so an owner from an earlier load cannot survive a
                    // load that has none.
                    this.myUser = null;
                    this.storedUserDataModel.clear();
                    for(IPlaceUser user:  users)
                    {
                        if (user.getRelation() == IPlace.Relation.OWNER)
                        {
                            this.myUser = new UserDataModel(user);
                            continue;
                        }

                        this.storedUserDataModel.add(new UserDataModel(user));
                    }

                    if(this.myUser != null)
                        enablePlaceSharingButton.postValue(true);
                    else
                    {
                        // Without an owner in the result, no users are listed.
                        this.storedUserDataModel.clear();
                        enablePlaceSharingButton.postValue(false);
                    }


                    usersListLiveData.postValue(this.storedUserDataModel);
                }
                else {

                    showGenericErrorMessage(
                            this.getApplication().getString(R.string.Generic_Error_Title),
                            this.getApplication().getString(R.string.Generic_Error_Description)
                    );
                }
            });
        }
    }

    /**
     * Returns null when `i` is at or past the end. It throws if no list has been posted yet, and a
     * negative `i` throws from `get`.
     */
    public UserDataModel getUserdataModelByPos(int i)
    {
        return i < Objects.requireNonNull(usersListLiveData.getValue()).size() ? usersListLiveData.getValue().get(i): null;
    }

    /**
     * Records the position first, so `deleteUserFromPlace` removes this row. The delete popup is
     * posted even when the subtitle could not be rebuilt, in which case the previous subtitle
     * remains.
     */
    public void onDeleteUser(View view, int position)
    {
        this.positionToDelete = position;
        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
        UserDataModel userLinkedPlace = this.getUserdataModelByPos(position);
        if(userLinkedPlace != null && place != null) {
            this.deleteUserSubtitle =
                    view.getContext().getString(R.string.MyLocations_Users_RemoveUser_Description,
                            place.getItemName(),
                            userLinkedPlace.getItemName()
                    );
        }

        this.popupTypeMutableLiveData.postValue(PopupType.DELETE_USER);
    }


    /**
     * The guard stops the call for an index past the end. On success the users list is reloaded
     * before the popup closes; on failure the popup closes and an error is shown. The loader is
     * hidden on both paths.
     */
    public void deleteUserFromPlace(View view)
    {
        if(this.positionToDelete >= this.storedUserDataModel.size())
            return ;

        this.onStartLongOperation();
        PlaceDataModel placeToRemove = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);

        IPlaceUser user = this.storedUserDataModel.get(this.positionToDelete).getPlaceUser();
        CallMeSdkAdapter.getSdk().getSharedUsersService().remove(user, placeToRemove.getPlace(), result -> {
            if(result.isSuccess())
            {
                this.loadSharingUsers();
                this.popupTypeMutableLiveData.postValue(PopupType.NONE);
                this.onEndLongOperation();
            }
            else {
                this.popupTypeMutableLiveData.postValue(PopupType.NONE);
                this.onEndLongOperation();
                showGenericErrorMessage(
                        view.getContext().getString(R.string.Generic_Error_Title),
                        view.getContext().getString(R.string.Generic_Error_Description)
                );
            }

        });
    }

    /**
     * Acts only while sharing is enabled. A successful share turns the invitation token into a QR
     * bitmap; if `asImage` throws, the generic error is shown instead. The loader is hidden before
     * either outcome is handled.
     */
    public void addNewUser()
    {
        if(! Boolean.TRUE.equals(enablePlaceSharingButton.getValue()))
            return ;

        this.onStartLongOperation();
        PlaceDataModel placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
        CallMeSdkAdapter.getSdk().getSharedUsersService().share(placeDataModel.getPlace(), new Completion<InvitationToken>() {
            @Override
            public void onResult(CallMeSDKResult<InvitationToken> result) {

                if(result.isSuccess())
                {
                    UsersMainViewModel.this.onEndLongOperation();
                    InvitationToken token = result.getData();
                    try {
                        sharingUserQRLiveData.postValue(token.asImage());
                    } catch (Exception e) {
                        showGenericErrorMessage(
                                UsersMainViewModel.this.getApplication().getString(R.string.Generic_Error_Title),
                                UsersMainViewModel.this.getApplication().getString(R.string.Generic_Error_Description)
                        );
                    }
                }
                else {
                    UsersMainViewModel.this.onEndLongOperation();

                    // Reaching the sharing limit is reported as a warning with its own message;
                    // every other failure uses the generic error.
                    if(result.getError().getCode() == SharedUsersServiceErrorCode.MAX_SHARING_REACHED)
                    {
                        showGenericWarning(
                                UsersMainViewModel.this.getApplication().getString(R.string.Warning),
                                UsersMainViewModel.this.getApplication().getString(R.string.MyLocations_Users_Max_Num_Sharing_Reached)
                        );
                    }
                    else
                    {
                        showGenericErrorMessage(
                                UsersMainViewModel.this.getApplication().getString(R.string.Generic_Error_Title),
                                UsersMainViewModel.this.getApplication().getString(R.string.Generic_Error_Description)
                        );
                    }
                }
            }
        });
    }


    /**
     * Both panel helpers build a new `GenericMessageInfo` each time and post it, so they can run
     * inside SDK callbacks.
     */
    private void showGenericErrorMessage(String errorTitle, String errorSubtitle) {
        GenericMessageInfo genericMessageInfo = new GenericMessageInfo();
        genericMessageInfo.visibility = View.VISIBLE;
        genericMessageInfo.title = errorTitle;
        genericMessageInfo.message = errorSubtitle;
        genericMessageInfo.type = GenericMessageInfo.Type.ERROR;
        this.genericErrorPanelVisibility.postValue(genericMessageInfo);
    }

    private void showGenericWarning(String warningTitle, String warningMessage) {
        GenericMessageInfo genericMessageInfo = new GenericMessageInfo();
        genericMessageInfo.visibility = View.VISIBLE;
        genericMessageInfo.title = warningTitle;
        genericMessageInfo.message = warningMessage;
        genericMessageInfo.type = GenericMessageInfo.Type.WARNING;
        this.genericErrorPanelVisibility.postValue(genericMessageInfo);
    }

    /**
     * A one-element array holds the place, because a lambda may only capture effectively final
     * locals yet the reference is replaced after the refresh. The flow runs the forced management
     * call, looks the place up again, updates its remote properties, recomputes the banner and
     * posts the fallback navigation. `startTime` measures each step for the logs.
     */
    public void onBtnRefreshTokenClick() {

        PlaceDataModel placeDataModels[] = {CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId)};

        onStartLongOperation();
        ClientLogger.getLogger().warning(LOG_TAG, "onBtnRefreshTokenClick start");
        long startTime = System.currentTimeMillis();


        CallMeSdkAdapter.getSdk().getForceManageIPerCloudPlaceService().forceManageIPerCloudPlace(placeDataModels[0].getPlace(), result -> {

            if(result.isSuccess())
            {
                popupTypeMutableLiveData.postValue(PopupType.NONE);
                ClientLogger.getLogger().debug(LOG_TAG, "getForceManageIPerCloudPlaceService completed in " + (System.currentTimeMillis() - startTime) + " ms");

                setCurrentPlaceId(currentPlaceId);

                // Looks the place up again rather than reusing the model captured before the call.
                placeDataModels[0] = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
                if(placeDataModels[0] != null) {
                    // Inside this callback the banner and navigation are updated only when there
                    // is no error; the loader is hidden whatever the outcome.
                    CallMeRepository.getInstance().placeDataModelRepository.updateRemoteProperties(placeDataModels[0], (error) -> {

                        if(error != null)
                        {
                            ClientLogger.getLogger().debug(LOG_TAG, "RemotePlaceDataLoader failed in " + (System.currentTimeMillis() - startTime) + " ms");
                        }else{
                            ClientLogger.getLogger().debug(LOG_TAG, "RemotePlaceDataLoader completed in " + (System.currentTimeMillis() - startTime) + " ms");
                            showWarningBox(placeDataModels[0]);
                            // `couldActivatePhoneFallback` decides whether the view should
                            // navigate to fallback management.
                            if(placeDataModels[0].getPlace().couldActivatePhoneFallback())
                            {
                                showFallbackNavigation.postValue(FallbackNavigation.MANAGER);
                            } else
                            {
                                showFallbackNavigation.postValue(FallbackNavigation.NONE);
                            }
                        }

                        onEndLongOperation();
                    });
                }
                else
                    onEndLongOperation();

            }
            else
            {
                // On failure the popup is closed and the loader hidden, with no error panel.
                ClientLogger.getLogger().debug(LOG_TAG, "getForceManageIPerCloudPlaceService failed in " + (System.currentTimeMillis() - startTime) + " ms");

                popupTypeMutableLiveData.postValue(PopupType.NONE);
                onEndLongOperation();
            }
        });
    }

    /**
     * Returns after logging a warning if the place or its SDK place is missing. The request runs
     * on a new thread, and the `ObservableField`s are set from there. `userName` is set once the
     * `getContact` call returns, which is not necessarily after its callback runs.
     */
    private void loadMailContactBuildingManager() {

        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.currentPlaceId);
        if(place == null || place.getPlace() == null)
        {
            ClientLogger.getLogger().warning(LOG_TAG, "Get place fails! Place is NULL");
            return ;
        }

        new Thread(() -> {
            CallMeSdkAdapter.getSdk().getBuildingManagerService().getContact(place.getPlace(), r -> {
                if(r.isSuccess())
                {
                    String contact = r.getData();
                    // The contact is stored before visibility is computed, so the box never shows
                    // an empty contact.
                    contactBuildingManager.set(contact);
                    this.setAdminContactBoxVisibility(contact);

                }
                else {
                    CallMeSDKError error = r.getError();
                    ClientLogger.getLogger().warning(LOG_TAG, "getBuildingManagerContact failed! error: " + error.toString());
                }
            });

            userName.set(CallMeRepository.getInstance().currentUserProfile.name);
        }).start();

    }
    /**
     * Both outcomes hide the loader; only success posts `reloadConfigurationSuccessful` and hides
     * the reload error.
     */
    public void reloadConfiguration()
    {
        onStartLongOperation();
        CallMeRepository.getInstance().placeDataModelRepository.reloadConfiguration(this.currentPlaceId, (new PlaceDataModelRepository.ReloadConfigurationCompletion() {
            @Override
            public void onSuccess() {
                onEndLongOperation();
                reloadPlaceDataErrorVisibility.postValue(View.GONE);
                UsersMainViewModel.this.reloadConfigurationSuccessful.postValue(true);

            }

            @Override
            public void onFailure(@NonNull PlaceDataModelRepository.Error error) {
                onEndLongOperation();
                reloadPlaceDataErrorVisibility.postValue(View.VISIBLE);
            }
        }));
    }

    /**
     * Every method here that shows the loader hides it again on each of its completion paths.
     */
    private void onStartLongOperation()
    {
        this.loaderVisibility.show();
    }

    private void onEndLongOperation()
    {
        this.loaderVisibility.hide();
    }

    /**
     * Read by the view when it builds the delete dialog; it may still be null or refer to an
     * earlier user.
     */
    public String getDeleteUserSubtitle() {
        return deleteUserSubtitle;
    }

    /**
     * Returned as `MutableLiveData`, so callers can also change the value that `addNewUser`
     * checks.
     */
    public MutableLiveData<Boolean> getEnablePlaceSharingButton() {
        return enablePlaceSharingButton;
    }

    public MutableLiveData<GenericMessageInfo> getGenericErrorPanelVisibility() {
        return genericErrorPanelVisibility;
    }

    public LiveData<PopupType> getPopupTypeLiveData() {
        return popupTypeMutableLiveData;
    }

    public MutableLiveData<Boolean> getReloadConfigurationSuccessful() {
        return reloadConfigurationSuccessful;
    }

    public MutableLiveData<Integer> getReloadPlaceDataErrorVisibility() {
        return reloadPlaceDataErrorVisibility;
    }

    public MutableLiveData<Boolean> getRemovedPlace() {
        return removedPlace;
    }

    /**
     * Exposed read-only; only `addNewUser` posts to it.
     */
    public LiveData<Bitmap> getSharingUserQRliveData() {
        return sharingUserQRLiveData;
    }

    public MutableLiveData<FallbackNavigation> getShowFallbackNavigation() {
        return showFallbackNavigation;
    }

    /**
     * The list posted here is the same list object that `deleteUserFromPlace` indexes into.
     */
    public MutableLiveData<ArrayList<UserDataModel>> getUsersListLiveData() {
        return usersListLiveData;
    }

    public ObservableField<Integer> getViewBoxContactBuildingManager() {
        return viewBoxContactBuildingManager;
    }

    /**
     * Must be called before `refreshData` and the other actions; only the field is assigned, and
     * no reload is triggered.
     */
    public void setCurrentPlaceId(String currentPlaceId) {
        this.currentPlaceId = currentPlaceId;
    }
}
