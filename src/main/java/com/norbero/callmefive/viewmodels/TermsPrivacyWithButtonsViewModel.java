/*
 * Edits and submits GDPR preferences from a terms and privacy screen; the choices themselves live
 * in the GDPRManagerService singleton. Each preference change recomputes a filled flag and one
 * error state, and mandatory problems take priority over optional ones. updateGdprPreferences
 * shows a loader and runs the service update on a new thread. It then maps the result to a
 * StatusUpdateGDPR value for observers. After a successful update the places are reloaded before
 * ACCEPTED is reported, whether or not that reload succeeds.
 */
package com.norbero.callmefive.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.interfaces.IGDPRProvider;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;

import java.util.ArrayList;

public class TermsPrivacyWithButtonsViewModel extends ViewModel implements IGDPRProvider {

    public static final String LOADER_VISIBILITY_TAG = "[TERMS_PRIVACY_MODEL]";

    private final MutableLiveData<Boolean> onTermsBackPressed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isDataStepGDPRFilled = new MutableLiveData<>(false);
    /**
     * Starts as NONE, so no error shows until checkDataGDPR runs.
     */
    private final MutableLiveData<Error> errorMandatoryStatement = new MutableLiveData<>(Error.NONE);
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);
    /**
     * NONE means no update result has been delivered yet.
     */
    private final MutableLiveData<StatusUpdateGDPR> statusUpdateGDPRLiveData = new MutableLiveData<>(StatusUpdateGDPR.NONE);

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public void backPressed() {
        onTermsBackPressed.setValue(true);
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    // GDPR
    @Override
    public ArrayList<GDPRStatementAdapter> getGDPRLocalItems() {
        return GDPRManagerService.getInstance().getGDPRLocalItems();
    }

    @Override
    public void setPreferenceItem(int index, IGDPRStatement.Preference preference) {
        GDPRManagerService.getInstance().setPreferenceItem(index, preference);
        checkDataGDPR();
    }

    @Override
    public void checkDataGDPR() {
        isDataStepGDPRFilled.setValue(GDPRManagerService.getInstance().getIsAllPreferenceChoised());
        // Only one error is reported at a time. If the mandatory statement is not accepted and the
        // optional one is not chosen either, the result is MANDATORY; OPTIONAL appears only once
        // the mandatory statement is accepted.
        if (!GDPRManagerService.getInstance().getIsMandatoryAccepted()) {
            errorMandatoryStatement.setValue(Error.MANDATORY);
        } else if (!GDPRManagerService.getInstance().getIsOptionalChoised()) {
            errorMandatoryStatement.setValue(Error.OPTIONAL);
        } else {
            errorMandatoryStatement.setValue(Error.NONE);
        }
    }

    public void updateGdprPreferences() {
        longOperationStart();
        // The update runs on a newly created thread, so results are posted with postValue, which
        // works from any thread. Each handled branch hides the loader itself.
        new Thread(() ->
                GDPRManagerService.getInstance().update(getGDPRLocalItems(),
                        new Completion<IGDPRManager.GDPRStatus>() {
                            @Override
                            public void onResult(Completion.CallMeSDKResult<IGDPRManager.GDPRStatus> result) {
                                if (result.isSuccess()) {
                                    IGDPRManager.GDPRStatus gdprStatus = result.getData();
                                    switch (gdprStatus.getType()) {
                                        case OK:
                                            // A place reload failure still leads to ACCEPTED,
                                            // because the preference update itself already
                                            // succeeded.
                                            CallMeRepository.getInstance().placeDataModelRepository.getPlaces(true, true, new PlaceDataModelRepository.GetPlacesCompletion() {
                                                @Override
                                                public void onSuccess(ArrayList<PlaceDataModel> placeDataModels) {
                                                    showPopup();
                                                }

                                                @Override
                                                public void onFailure(PlaceDataModelRepository.Error error) {
                                                    showPopup();
                                                }

                                                private void showPopup() {
                                                    longOperationEnd();
                                                    statusUpdateGDPRLiveData.postValue(StatusUpdateGDPR.ACCEPTED);
                                                }
                                            });
                                            break;

                                        case REJECTED:
                                            longOperationEnd();
                                            // Defaults to the optional rejection. It becomes
                                            // REJECTED_MANDATORY only when the status's associated
                                            // object is exactly the MANDATORY kind.
                                            StatusUpdateGDPR status = StatusUpdateGDPR.REJECTED_OPTIONAL;
                                            if (gdprStatus.getAssociatedObject() == IGDPRStatement.Kind.MANDATORY) {
                                                status = StatusUpdateGDPR.REJECTED_MANDATORY;
                                            }
                                            statusUpdateGDPRLiveData.postValue(status);
                                            break;

                                        case NO_CHOICE:
                                            longOperationEnd();
                                            statusUpdateGDPRLiveData.postValue(StatusUpdateGDPR.NO_CHOICE);
                                            break;
                                    }
                                } else {
                                    // A failed SDK result reports ERROR without looking at the
                                    // failure details.
                                    longOperationEnd();
                                    statusUpdateGDPRLiveData.postValue(StatusUpdateGDPR.ERROR);
                                }
                            }
                        })).start();
    }

    @Override
    public LiveData<Error> getErrorMandatoryStatement() {
        return errorMandatoryStatement;
    }

    @Override
    public LiveData<Boolean> getIsDataGDPRFilled() {
        return isDataStepGDPRFilled;
    }

    public LiveData<Boolean> getOnBackPressed() {
        return onTermsBackPressed;
    }

    public LiveData<StatusUpdateGDPR> getStatusUpdateGDPRLiveData() {
        return statusUpdateGDPRLiveData;
    }

    /**
     * Outcome of the last updateGdprPreferences call as seen by the screen; NONE is only the
     * starting value.
     */
    public enum StatusUpdateGDPR {
        REJECTED_MANDATORY,
        REJECTED_OPTIONAL,
        NO_CHOICE,
        ACCEPTED,
        ERROR,
        NONE
    }
}
