/*
 * The view model backs a feedback form. It holds the user's email, prefilled from stored login
 * preferences, and the suggestion text as LiveData the view can write to, and it derives from the
 * trimmed suggestion length whether the send button is enabled. On send, it shows a loader and
 * starts a new thread. That thread gathers device and build details, an exported log path and a
 * summary of stored places, and passes them with the form text to the SDK feedback service. The
 * service callback hides the loader and posts true or false to a LiveData the view observes for
 * the outcome.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.IFeedbackService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class InfoSuggestionsViewModel extends AndroidViewModel {

    /**
     * Minimum length of the trimmed suggestion before sending is allowed: 29 characters keep the
     * button disabled, 30 enable it.
     */
    private static final int MIN_CHARS_SUGGESTIONS = 30;

    private final MutableLiveData<String> userEmailLiveData;
    private final MutableLiveData<String> userSuggestionsLiveData;
    private final LoaderVisibilityLiveData loaderVisibility;
    /**
     * Starts as null so observers can tell "not sent yet" apart from a failed (false) or
     * successful (true) send.
     */
    private final MutableLiveData<Boolean> areSuggsCorrectlySentLiveData;
    /**
     * Not final because it is assigned in initializeTransformations, which the constructor reaches
     * through initializeViewModel.
     */
    private LiveData<Boolean> isSentButtonEnabledLiveData;
    private final IFeedbackService feedbackService;
    private final ILogger logger;

    public InfoSuggestionsViewModel(@NonNull Application application) {
        super(application);
        userEmailLiveData = new MutableLiveData<>("");
        userSuggestionsLiveData = new MutableLiveData<>("");
        loaderVisibility = new LoaderVisibilityLiveData("[INFO_SUGGESTIONS]");
        areSuggsCorrectlySentLiveData = new MutableLiveData<>(null);
        feedbackService = CallMeSdkAdapter.getSdk().getFeedbackService();
        logger = ClientLogger.getLogger();
        initializeViewModel();
    }

    private void initializeViewModel() {
        LoginUserPreferences loginUserPreferences = new LoginUserPreferences(getApplication());
        String email = loginUserPreferences.getEMail();
        // A null or empty stored email becomes "", so the email LiveData starts with a non-null
        // value, which the send thread's requireNonNull relies on.
        if (TextUtils.isEmpty(email))
            email = "";
        userEmailLiveData.setValue(email);
        userSuggestionsLiveData.setValue("");
        initializeTransformations();
    }

    private void initializeTransformations() {
        // The send button is enabled only once the trimmed suggestion is long enough
        isSentButtonEnabledLiveData = Transformations.switchMap(this.userSuggestionsLiveData, suggestions -> {
            // Each new suggestion value yields a fresh LiveData already holding its result, so
            // observers see the flag for the latest text; for example "  hello  " trims to 5
            // characters and gives false.
            final MutableLiveData<Boolean> isSentButtonEnabled = new MutableLiveData<>();
            boolean isEnabled = suggestions.trim().length() >= MIN_CHARS_SUGGESTIONS;
            isSentButtonEnabled.setValue(isEnabled);
            return isSentButtonEnabled;
        });
    }

    public MutableLiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public void onSendSuggestionBtnClick() {
        loaderVisibility.show();

        // Collecting the log export and place list and calling the service happen on this new
        // thread rather than the caller's.
        Thread mThread = new Thread(() -> {
            // Throws NullPointerException if the suggestion LiveData holds null; the trimmed text
            // is what gets sent, matching the length check.
            String text = Objects.requireNonNull(userSuggestionsLiveData.getValue()).trim();
            boolean withLogs = true;
            String androidVersion = "Android " + Build.VERSION.RELEASE;
            String apiVersion = "API " + Build.VERSION.SDK_INT;
            String deviceWithModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
            String applicationVersion = "V1.1.6_2";
            String allPlace = getListAllPlaces();
            // The log path comes from getPathApplicationLogs and is null when the export failed.
            feedbackService.sendFeedback(Objects.requireNonNull(userEmailLiveData.getValue()), text, withLogs, getPathApplicationLogs(), androidVersion,
                    apiVersion, applicationVersion,
                    deviceWithModel, allPlace, result -> {
                        if (result.isSuccess()) {
                            logger.debug("FEEDBACK", "send feedback successfully");
                            loaderVisibility.hide();
                            // postValue is used because setValue may only be called on the main
                            // thread, and this callback may run on the worker thread.
                            areSuggsCorrectlySentLiveData.postValue(true);
                        } else {
                            CallMeSDKError error = result.getError();
                            logger.error("FEEDBACK" ,"send feedback failed with error " + error.getCode());
                            loaderVisibility.hide();
                            areSuggsCorrectlySentLiveData.postValue(false);
                        }
                    });
        });
        mThread.start();
    }

    /**
     * Exports the logger's logs with the name "CallMe" and returns the resulting path; on
     * CallMeSDKError it logs the error code and returns null.
     */
    private String getPathApplicationLogs() {
        String applicationLogs = null;
        try {
            applicationLogs = logger.exportOnFile("CallMe");
        } catch (CallMeSDKError error) {
            logger.error("FEEDBACK" ,"Fails to export applicative logs: " + error.getCode());
        }
        return applicationLogs;
    }

    private String getListAllPlaces() {
        List<PlaceDataModel> ownedPlaces = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlaces();
        // Place descriptions are joined with " - ", e.g. "Owned places: [A, ...] - [B, ...]"; with
        // no stored places the result is just "Owned places: ".
        return "Owned places: " + ownedPlaces.stream().map(this::buildPlaceDescription).collect(Collectors.joining(" - "));

    }

    /**
     * Builds a bracketed, comma-separated summary in this order: name, uid, device model, software
     * version or the no-version text, owner or shared text, then the unavailable text only when
     * interaction is unavailable.
     */
    private String buildPlaceDescription(PlaceDataModel placeDataModel) {
        IPlace place = placeDataModel.getPlace();
        ArrayList<String> descriptionItems = new ArrayList<>();
        descriptionItems.add(placeDataModel.getItemName());
        descriptionItems.add(place.getUid());
        descriptionItems.add(placeDataModel.getDeviceModel());
        descriptionItems.add(place.getSoftwareVersion() != null ? placeDataModel.getPlace().getSoftwareVersion() : getApplication().getString(R.string.no_version));
        descriptionItems.add(placeDataModel.isOwner() ? getApplication().getString(R.string.owner) : getApplication().getString(R.string.shared));
        descriptionItems.add(place.getInteractionAvailability() == IPlace.InteractionAvailability.UNAVAILABLE ? getApplication().getString(R.string.interaction_unavailable) : "");
        // Drops null or empty entries, such as the "" added when interaction is available, so no
        // blank slots appear between commas.
        descriptionItems.removeIf(TextUtils::isEmpty);
        return "[" + String.join(", ", descriptionItems) + "]";
    }


    public LiveData<Boolean> getAreSuggsCorreclySentLiveData() {
        return areSuggsCorrectlySentLiveData;
    }

    /**
     * Returns the switchMap result built during construction, so it is not null once the view
     * model exists.
     */
    public LiveData<Boolean> getIsSentButtonEnabledLiveData() {
        return isSentButtonEnabledLiveData;
    }

    public MutableLiveData<String> getUserEmailLiveData() {
        return userEmailLiveData;
    }

    public MutableLiveData<String> getUserSuggestionsLiveData() {
        return userSuggestionsLiveData;
    }
}
