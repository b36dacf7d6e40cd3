/*
 * Drives the ownership transfer of one place. setPlaceId looks the place up in the repository and
 * posts its shared users. The UI observes a copy of that list with the owner filtered out. The
 * user can either request a transfer token, which is turned into a QR bitmap, or hand ownership
 * directly to a chosen user. Results go out through popupShowing (NONE, SUCCESS or ERROR), and
 * loaderVisibility is shown around each SDK request. setPlaceId must receive a non-empty id before
 * the token or transfer methods run, because both dereference placeDataModel.
 */
package com.norbero.callmefive.viewmodels.helpers;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmesdk.interfaces.ISharedUsersService;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Collectors;

public class TransferOwnershipHelper {

    public enum PopupResultType {
        NONE,
        SUCCESS,
        ERROR
    }

    private final ISharedUsersService sharedUsersService;
    private final MutableLiveData<Boolean> keepRelations = new MutableLiveData<>(true);
    private final MutableLiveData<Bitmap> imageQR = new MutableLiveData<>();
    private final MutableLiveData<PopupResultType> popupShowing = new MutableLiveData<>(PopupResultType.NONE);
    private final MutableLiveData<ArrayList<UserDataModel>> usersListLiveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Built once in the constructor through Transformations.map. It recomputes only while it has
     * an active observer.
     */
    private LiveData<ArrayList<UserDataModel>> usersListWithoutOwner;
    private PlaceDataModel placeDataModel;

    public static final String LOADER_VISIBILITY_TAG = "[DEVICE_CONFIGURATION_TRANSFER_OWNERSHIP]";
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);

    public TransferOwnershipHelper() {
        // The service is fetched once here and reused for every request.
        sharedUsersService = CallMeSdkAdapter.getSdk().getSharedUsersService();

        setUserListWithoutOwner();
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    public void setKeepRelations(boolean keepRelations) {
        this.keepRelations.setValue(keepRelations);
    }

    /**
     * Writes only when the value is not already NONE, which avoids notifying observers with an
     * unchanged state; setValue requires the main thread.
     */
    public void resetPopupShowing(){
        if(popupShowing.getValue() != PopupResultType.NONE){
            popupShowing.setValue(PopupResultType.NONE);
        }
    }

    private void setUserListWithoutOwner(){
        // Keeps the input order and drops every owner; for example [ownerA, B, C] maps to [B, C].
        usersListWithoutOwner = Transformations.map(usersListLiveData, input ->
                input.stream().filter(n -> !n.isOwner()).collect(Collectors.toCollection(ArrayList::new)));
    }

    public void setPlaceId(String placeId) {
        // A null or empty id is ignored, so placeDataModel keeps its previous value, which is
        // initially null.
        if (!TextUtils.isEmpty(placeId)) {
            placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(placeId);
            loadSharingUsers();
        }
    }

    public void leaveOwnershipContinuePressed() {
        longOperationStart();

        // Reads the current list value. Because loadSharingUsers posts asynchronously, a call
        // right after setPlaceId may still see the initial empty list, find no owner and report
        // ERROR.
        UserDataModel userOwner = Objects.requireNonNull(usersListLiveData.getValue()).stream().filter(UserDataModel::isOwner).findFirst().orElse(null);

        if(userOwner == null){
            this.popupShowing.postValue(PopupResultType.ERROR);
            longOperationEnd();
            return;
        }
        // A null keepRelations value counts as false.
        boolean keepRelationsValue = Boolean.TRUE.equals(this.keepRelations.getValue());

        sharedUsersService.getTransferToken(placeDataModel.getPlace(), keepRelationsValue, result -> {
            if(result.isSuccess()){
                // The loader is hidden before conversion. Success only publishes imageQR and
                // leaves popupShowing unchanged, while a conversion exception is reported as
                // ERROR.
                longOperationEnd();
                try {
                    Bitmap image = result.getData().asImage();
                    imageQR.postValue(image);
                }catch (Exception ignored){
                    this.popupShowing.postValue(PopupResultType.ERROR);
                }

            }else{
                this.popupShowing.postValue(PopupResultType.ERROR);
                longOperationEnd();
            }
        });
    }


        /**
         * Asks the SDK to make the given user's place user the master of the current place,
         * reporting SUCCESS or ERROR and hiding the loader in both cases.
         */
        public void transferOwnership(UserDataModel user){
            longOperationStart();

            sharedUsersService.switchMaster(user.getPlaceUser(), placeDataModel.getPlace(), result -> {
                if(result.isSuccess()){
                    this.popupShowing.postValue(PopupResultType.SUCCESS);
                    longOperationEnd();
                }else{
                    this.popupShowing.postValue(PopupResultType.ERROR);
                    longOperationEnd();
                }
            });
    }

        /**
         * Wraps each shared user of the place in a UserDataModel and posts the new list, replacing
         * the previous one.
         */
        private void loadSharingUsers() {
        ArrayList<UserDataModel> userDataList = placeDataModel.getSharedUsers().stream()
                .map(UserDataModel::new)
                .collect(Collectors.toCollection(ArrayList::new));

        usersListLiveData.postValue(userDataList);
    }


    public LiveData<Bitmap> getImageQR(){
        return imageQR;
    }
    public LiveData<Boolean> getKeepRelations() {
        return keepRelations;
    }

    /**
     * Returned as MutableLiveData, so callers can also write the popup state directly.
     */
    public MutableLiveData<PopupResultType> getPopupShowing(){
        return popupShowing;
    }

    public LiveData<ArrayList<UserDataModel>> getUsersListWithoutOwnerLiveData(){
        return usersListWithoutOwner;
    }

}
