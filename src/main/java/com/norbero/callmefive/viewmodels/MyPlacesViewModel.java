/*
 * Backs the saved-places screen: it exposes the repository's stored places LiveData, view
 * visibility flags for an empty list versus a filled one, a loader, and popups for enabling or
 * disabling a place or for refusing a new one. Tapping a row's enable/disable control stores the
 * row index in positionToChange and posts a PopupInfo. The matching confirm method then shows the
 * loader and asks the repository to switch the place. Only after that succeeds does it optionally
 * switch the GSM fallback service on a new thread. Finally a Completion clears the stored index
 * and hides the loader.
 */
package com.norbero.callmefive.viewmodels;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;

import java.util.ArrayList;
import java.util.List;

public class MyPlacesViewModel extends BaseObservable {

    private final static String LOGTAG = "CALLME_MYPLACES_VM";

    /**
     * Set once in the constructor from the repository. Its value can be null before places are
     * loaded, which is why the accessors below check getValue() before use.
     */
    public LiveData<ArrayList<PlaceDataModel>> getPlacesRepository;
    /**
     * Starts with the subtitle and empty-list image hidden and the list shown. This holds until
     * updatePlacesVisibility is called with real data.
     */
    public ObservableField<Integer> pageSubtitleVisibility = new ObservableField<>(View.INVISIBLE);
    public ObservableField<Integer> imgEmptyPlacesVisibility = new ObservableField<>(View.INVISIBLE);
    public ObservableField<Integer> placeRecyclerVisibility = new ObservableField<>(View.VISIBLE);
    /**
     * Within this class it is only written by goToAddPlace, which sets it to VISIBLE when the
     * place limit is reached.
     */
    public MutableLiveData<Integer> tooManyPlacesPopupVisibility = new MutableLiveData<>(View.GONE);
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[PLACES_VIEWMODEL]");
    /**
     * Starts null and is replaced by each enable/disable request. The popup reads the type,
     * fallback row visibility and checkbox state from it.
     */
    private final MutableLiveData<PopupInfo> popupInfoLiveData = new MutableLiveData<>(null);
    public MutableLiveData<String> warningMessage = new MutableLiveData<>("");
    /**
     * Row index waiting for the user's confirmation. -1 means no change is pending; it is set when
     * the popup is posted and reset in the completion.
     */
    private int positionToChange = -1;
    /**
     * goToAddPlace refuses when countPlaces() is 4 or more.
     */
    private final static int MAX_PLACES = 4;

    public MutableLiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }


    public MyPlacesViewModel() {
        getPlacesRepository = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlacesLiveData();
    }

    /**
     * Returns null when the list is not loaded yet or the index is not below the repository's
     * stored count. For example, with 3 stored places, position 3 gives null.
     */
    public PlaceDataModel getPlaceDataModelByPosition(int position) {

        if (getPlacesRepository.getValue() == null || position >= CallMeRepository.getInstance().placeDataModelRepository.countStoredPlaces()) {
            return null;
        }

        return getPlacesRepository.getValue().get(position);
    }

    public void onEnableDisablePlaceSelected(int position) {

        PlaceDataModel place = getPlaceDataModelByPosition(position);

        if (null == place) {
            return;
        }

        // The fallback option is offered only when the place supports fallback and has a phone
        // number configured.
        boolean enablePhoneFallback = place.isAvailableFallback() && place.isPhoneNumberConfigured();

        // When enabling, the fallback row appears only if fallback is currently off. When
        // disabling, it appears only if fallback is currently on. For example, a disabled place
        // with fallback off shows the row; one with fallback already on hides it.
        if (place.isDisabled()) {
            Integer enablePhoneFallbackVisibility = (enablePhoneFallback && !place.isFallbackEnable()) ? View.VISIBLE : View.GONE;
            positionToChange = position;
            // postValue lets this run from any thread. The false leaves the fallback checkbox
            // unchecked when the popup opens.
            popupInfoLiveData.postValue(new PopupInfo(PopupType.ENABLE_PLACE, enablePhoneFallbackVisibility, false));
        } else {
            Integer enablePhoneFallbackVisibility = (enablePhoneFallback && place.isFallbackEnable()) ? View.VISIBLE : View.GONE;
            positionToChange = position;
            popupInfoLiveData.postValue(new PopupInfo(PopupType.DISABLE_PLACE, enablePhoneFallbackVisibility, false));
        }
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * The loader is shown before the lookup. Every branch of enablePlace ends in the completion,
     * which hides it again and clears the pending index.
     */
    public void onConfirmDisableService(boolean disablePhoneFallback) {
        longOperationStart();
        PlaceDataModel place = getPlaceDataModelByPosition(positionToChange);
        enablePlace(place, false, disablePhoneFallback, () -> {
            positionToChange = -1;
            longOperationEnd();
        });
    }


    public void onConfirmEnableService(boolean enablePhoneFallback) {
        longOperationStart();
        enablePlace(getPlaceDataModelByPosition(positionToChange), true, enablePhoneFallback, () -> {
            positionToChange = -1;
            longOperationEnd();
        });
    }

    /**
     * Two-step chain: the repository switches the place first, and the fallback step runs only if
     * that succeeds. A null place or a failed switch logs a warning and calls the completion
     * without touching the fallback.
     */
    private void enablePlace(PlaceDataModel place, boolean enable, boolean enableFallbackService, Completion completion) {

        if (place == null) {
            ClientLogger.getLogger().warning(LOGTAG, "enablePlace(" + enable + ") Failed: the place is null!");
            if (completion != null) {
                completion.onComplete();
            }
            return;
        }

        if (enable) {
            // enableFallbackService is passed through as the flag that decides whether the
            // fallback step does anything.
            CallMeRepository.getInstance().placeDataModelRepository.enablePlace(place.getSdkIdPlace(), enablePlaceResult -> {
                if (enablePlaceResult.isSuccess()) {
                    enablePhoneFallbackService(place.getSdkIdPlace(), enableFallbackService, () -> {
                        if (completion != null) {
                            completion.onComplete();
                        }
                    });
                } else {
                    ClientLogger.getLogger().warning(LOGTAG, "Failed to enable place with id: " + place.getSdkIdPlace());
                    if (completion != null) {
                        completion.onComplete();
                    }
                }
            });
        } else {
            CallMeRepository.getInstance().placeDataModelRepository.disablePlace(place.getSdkIdPlace(), disablePlaceResult -> {
                if (disablePlaceResult.isSuccess()) {
                    // Here the flag means "also disable fallback"; when it is false,
                    // disablePhoneFallbackService completes at once.
                    disablePhoneFallbackService(place.getSdkIdPlace(), enableFallbackService, () -> {
                        if (completion != null) {
                            completion.onComplete();
                        }
                    });
                } else {
                    ClientLogger.getLogger().warning(LOGTAG, "Failed to disable place with id: " + place.getSdkIdPlace());
                    if (completion != null) {
                        completion.onComplete();
                    }
                }
            });
        }
    }

    /**
     * Completes immediately when the flag is false. Otherwise it looks the place up again by its
     * SDK id and calls the SDK's fallback enable on a new thread. The completion runs from the SDK
     * callback whatever enableResult holds, so it may run off the main thread.
     */
    public void enablePhoneFallbackService(String placeId, boolean enableFallback, Completion completion) {

        if (!enableFallback) {
            if (completion != null) {
                completion.onComplete();
            }
            return;
        }

        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(placeId);

        if (place != null) {
            Thread thread = new Thread(() -> CallMeSdkAdapter.getSdk().getFallbackGSMService().enable(place.getPlace(),
                    enableResult -> {
                        if (completion != null) {
                            completion.onComplete();
                        }
                    }));
            thread.start();
        } else {
            ClientLogger.getLogger().warning(LOGTAG, "enablePhoneFallbackService(" + placeId + ") Failed: the place is null!");
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Mirrors enablePhoneFallbackService: a false flag or an unknown id completes at once.
     * Otherwise the SDK disable call runs on a new thread and completes from its callback without
     * inspecting disableResult.
     */
    public void disablePhoneFallbackService(String placeId, boolean disableFallback, Completion completion) {

        if (!disableFallback) {
            if (completion != null) {
                completion.onComplete();
            }
            return;
        }

        PlaceDataModel place = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(placeId);

        if (place == null) {
            ClientLogger.getLogger().warning(LOGTAG, "disablePhoneFallbackService(" + placeId + ") Failed: the place is null!");
            if (completion != null) {
                completion.onComplete();
            }
            return;
        }

        Thread thread = new Thread(() -> CallMeSdkAdapter.getSdk().getFallbackGSMService().disable(place.getPlace(),
                disableResult -> {
                    if (completion != null) {
                        completion.onComplete();
                    }
                }));
        thread.start();
    }

    /**
     * Returns 0 until the places LiveData holds a value. After that it returns the repository's
     * stored count rather than the list size.
     */
    public int countPlaces() {
        if (this.getPlacesRepository.getValue() != null) {
            return CallMeRepository.getInstance().placeDataModelRepository.countStoredPlaces();
        }

        return 0;
    }


    /**
     * At 4 or more places it only shows the limit popup. Otherwise it clears the wizard flags in
     * persistent data before AddPlaceActivity opens, so that screen does not start in wizard mode.
     */
    public void goToAddPlace(View view) {

        if (countPlaces() >= MAX_PLACES) {
            tooManyPlacesPopupVisibility.postValue(View.VISIBLE);
        } else {
            CallMeRepository.getInstance().persistentDataRepository.setIsFromWizard(false);
            CallMeRepository.getInstance().persistentDataRepository.setWizardWifiConfiguration(false);

            Intent intent = new Intent(view.getContext(), AddPlaceActivity.class);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * An empty list shows the subtitle and empty image and removes the list with GONE. A non-empty
     * list does the reverse.
     */
    public void updatePlacesVisibility(List<PlaceDataModel> placesList) {
        if (placesList.isEmpty()) {
            pageSubtitleVisibility.set(View.VISIBLE);
            imgEmptyPlacesVisibility.set(View.VISIBLE);
            placeRecyclerVisibility.set(View.GONE);
        } else {
            pageSubtitleVisibility.set(View.GONE);
            imgEmptyPlacesVisibility.set(View.GONE);
            placeRecyclerVisibility.set(View.VISIBLE);
        }
    }

    public enum PopupType {
        NONE,
        ENABLE_PLACE,
        DISABLE_PLACE
    }

    /*
     * Data describing the enable/disable place popup.
     * */
    public static class PopupInfo {
        private final PopupType popupType;
        /**
         * A View visibility constant for the fallback checkbox row, computed in
         * onEnableDisablePlaceSelected.
         */
        private final Integer fallbackVisibility;
        private final boolean isFallbackChecked;

        public PopupInfo(PopupType popupType, Integer fallbackVisibility, boolean isFallbackChecked) {
            this.popupType = popupType;
            this.fallbackVisibility = fallbackVisibility;
            this.isFallbackChecked = isFallbackChecked;
        }

        public Integer getFallbackVisibility() {
            return fallbackVisibility;
        }

        public PopupType getPopupType() {
            return popupType;
        }

        public boolean isFallbackChecked() {
            return isFallbackChecked;
        }
    }

    /**
     * Called once when an enable/disable operation ends, on success or failure, so the loader and
     * pending index can be reset.
     */
    public interface Completion {
        void onComplete();
    }

    public LiveData<PopupInfo> getPopupInfoLiveData() {
        return this.popupInfoLiveData;
    }

    public MutableLiveData<Integer> getTooManyPlacesPopupVisibility() {
        return this.tooManyPlacesPopupVisibility;
    }

    public MutableLiveData<String> getWarningMessageLivedata() {
        return this.warningMessage;
    }
}
