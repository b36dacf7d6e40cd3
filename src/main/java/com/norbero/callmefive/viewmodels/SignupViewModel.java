/*
 * Runs a three-step signup flow: names and country, then email and passwords, then GDPR
 * preferences. All entered values go into one SignupDTO, and the GDPR choices are held by the
 * GDPRManagerService singleton. A screen must call setCurrentStep before continuePressed, because
 * continuePressed decides what to do from the stored step. Each step has its own filled-in flag as
 * LiveData, recomputed when the step is entered. Step 2 keeps a set of invalid fields that the
 * setters update on every change; the set is published only when the user tries to continue.
 */
package com.norbero.callmefive.viewmodels;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementItem;
import com.norbero.callmefive.dto.SignupDTO;
import com.norbero.callmefive.interfaces.IGDPRProvider;
import com.norbero.callmefive.models.CountryDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.utility.Validator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SignupViewModel extends ViewModel implements IGDPRProvider {

    public enum ErrorField {
        EMAIL,
        PASSWORD,
        REPEAT_PASSWORD
    }

    public enum CurrentStep {
        STEP_1,
        STEP_2,
        STEP_3,
        UNKNOWN
    }

    /**
     * Starts as UNKNOWN, so continuePressed only logs an error until a screen calls
     * setCurrentStep.
     */
    private CurrentStep currentStep = CurrentStep.UNKNOWN;
    private final MutableLiveData<Boolean> onBackPressed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> onContinuePressed = new MutableLiveData<>();
    /**
     * Holds a View visibility constant and starts as View.GONE. The password and repeat-password
     * fields below follow the same pattern.
     */
    public final ObservableField<Integer> emailErrorObservable = new ObservableField(View.GONE);
    public final ObservableField<Integer> passwordErrorObservable = new ObservableField(View.GONE);
    public final ObservableField<Integer> repeatedPasswordErrorObservable = new ObservableField(View.GONE);

    private final MutableLiveData<Boolean> isDataStep1Filled = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> setNewCountry = new MutableLiveData<>();

    /**
     * Working set of currently invalid fields. It is edited on every setter call and is separate
     * from errorsFields, which observers see only after a continue attempt.
     */
    private final Set<ErrorField> errors = new HashSet<>();
    private final MutableLiveData<Set<ErrorField>> errorsFields = new MutableLiveData<Set<ErrorField>>();

    private final MutableLiveData<Boolean> isDataStep2Filled = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isDataStep3Filled = new MutableLiveData<>(false);
    private final MutableLiveData<Error> errorMandatoryStatement = new MutableLiveData<>();

    public LiveData<Boolean> getIsDataStep1Filled() {
        return isDataStep1Filled;
    }

    public LiveData<Boolean> getIsDataStep2Filled() {
        return isDataStep2Filled;
    }

    private final SignupDTO signupDTO = new SignupDTO();

    public LiveData<Boolean> getOnBackPressed() {
        return onBackPressed;
    }
    public LiveData<Boolean> getOnContinuePressed() {
        return onContinuePressed;
    }

    public void back(){
        onBackPressed.setValue(true);
    }

    /**
     * Step 1 signals continue without any checks here; its readiness comes only from
     * isDataStep1Filled.
     */
    public void continuePressed() {

        switch (currentStep) {
            case STEP_1:
                onContinuePressed.setValue(true);
                break;
            case STEP_2:
                continueStep2();
                break;
            case STEP_3:
                continueStep3();
                break;
            case UNKNOWN:
                ClientLogger.getLogger().error("SIGNUP", "Fragment not found.");
                break;
        }
    }

    /**
     * Recomputes the new step's filled flag at once, so values entered earlier decide the button
     * state on arrival. UNKNOWN only stores the step.
     */
    public void setCurrentStep(CurrentStep step) {
        this.currentStep = step;
        switch (step) {
            case STEP_1:
                checkDataStep1();
                break;
            case STEP_2:
                checkDataStep2();
                break;
            case STEP_3:
                checkDataGDPR();
                break;
        }
    }

    // Step 1

    public void checkDataStep1() {
        // TextUtils.isEmpty counts both null and "" as empty, so fields that were never set leave
        // the flag false.
        boolean dataFilled = !TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getSurname()) && !TextUtils.isEmpty(getCountryName());
        isDataStep1Filled.setValue(dataFilled);
    }

    public void setName(String name) {
        signupDTO.setName(name);
    }

    public String getName() {
        return signupDTO.getName();
    }

    public void setSurname(String surname) {
        signupDTO.setSurname(surname);
    }

    public String getSurname() {
        return signupDTO.getSurname();
    }

    public void setCountry(CountryDataModel country) {
        signupDTO.setCountry(country);
        // Posts false when the country is cleared with null, and true otherwise.
        setNewCountry.setValue(country != null);
    }

    public String getCountryName() {
        return signupDTO.getCountryName();
    }

    public Drawable getCountryFlag() {
        return signupDTO.getCountryFlag();
    }

    public String getCountryCode() {
        return signupDTO.getCountryCode();
    }

    // Step 2

    private void continueStep2() {
        // Here postValue is used, where steps 1 and 3 use setValue, so observers see these updates
        // on a later main-thread pass. On success an empty set is published to clear any error
        // markers shown earlier.
        if (errors.isEmpty()) {
            onContinuePressed.postValue(true);
            errorsFields.postValue(new HashSet<>());
        } else {
            // Publishes the working set object itself, so later setter calls change the contents
            // an observer already holds.
            errorsFields.postValue(errors);
        }
    }

    public void checkDataStep2() {
        boolean dataFilled = !TextUtils.isEmpty(getEmail()) && !TextUtils.isEmpty(getPassword()) && !TextUtils.isEmpty(getRepeatPassword());
        isDataStep2Filled.setValue(dataFilled);
    }

    public void setEmail(String email) {
        signupDTO.setEmail(email);
        if (!checkEmailFormat()) {
            errors.add(ErrorField.EMAIL);
        } else {
            errors.remove(ErrorField.EMAIL);
        }
    }

    public String getEmail() {
        return signupDTO.getEmail();
    }

    public void setPassword(String password) {
        signupDTO.setPassword(password);
        if (!checkPasswordFormat()) {
            errors.add(ErrorField.PASSWORD);
        } else {
            errors.remove(ErrorField.PASSWORD);
        }
        // For example, with password and repeat both "abc1", changing the password to "abc12" adds
        // REPEAT_PASSWORD here. While no repeat value exists, the check is skipped and the
        // untouched repeat field is not flagged.
        if (getRepeatPassword() != null) {
            setRepeatPassword(getRepeatPassword());
        }
    }

    public String getPassword() {
        return signupDTO.getPassword();
    }

    /**
     * Only the repeat field's error is updated here. Changing the password afterwards re-checks
     * that the two still match once a repeat value exists.
     */
    public void setRepeatPassword(String repeatPassword) {
        signupDTO.setRepeatPassword(repeatPassword);
        if (!checkRepeatPassword()) {
            errors.add(ErrorField.REPEAT_PASSWORD);
        } else {
            errors.remove(ErrorField.REPEAT_PASSWORD);
        }
    }

    public String getRepeatPassword() {
        return signupDTO.getRepeatPassword();
    }

    public Boolean checkEmailFormat() {
        return Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches();
    }

    public Boolean checkPasswordFormat() {
        return Validator.isValidPassword(getPassword());
    }

    public Boolean checkRepeatPassword() {
        // Compares the two values exactly with equals, so case and spaces count.
        return getPassword().equals(getRepeatPassword());
    }

    // Step 3

    @Override
    public void checkDataGDPR() {
        // Whether every statement has a preference is decided entirely by the shared service.
        isDataStep3Filled.setValue(GDPRManagerService.getInstance().getIsAllPreferenceChoised());
    }

    @Override
    public ArrayList<GDPRStatementAdapter> getGDPRLocalItems() {
        return GDPRManagerService.getInstance().getGDPRLocalItems();
    }

    @Override
    public void setPreferenceItem(int index, IGDPRStatement.Preference preference) {
        GDPRManagerService.getInstance().setPreferenceItem(index, preference);
        // Recomputed after every choice, so the step 3 flag follows the latest selection.
        checkDataGDPR();
    }

    /**
     * Wraps the statement of each local adapter in a new item and keeps the service's order.
     */
    public ArrayList<GDPRStatementItem> getGDPRStatementList() {
        ArrayList<GDPRStatementItem> gdprStatementItems = new ArrayList<>();
        for (GDPRStatementAdapter adapter : getGDPRLocalItems()) {
            gdprStatementItems.add(new GDPRStatementItem(adapter.getStatement()));
        }
        return gdprStatementItems;
    }

    private void continueStep3() {
        boolean isMandatoryAccepted = GDPRManagerService.getInstance().getIsMandatoryAccepted();
        boolean isOptionalChosen = GDPRManagerService.getInstance().getIsOptionalChoised();
        // Both conditions are needed to continue. If the mandatory statement is accepted but the
        // optional one is not chosen, nothing is emitted and the error LiveData keeps its previous
        // value.
        if (isMandatoryAccepted && isOptionalChosen) {
            onContinuePressed.setValue(true);
            errorMandatoryStatement.setValue(Error.NONE);
        } else {
            if (!isMandatoryAccepted) {
                errorMandatoryStatement.setValue(Error.MANDATORY);
            }
        }
    }

    @Override
    public LiveData<Error> getErrorMandatoryStatement() {
        return errorMandatoryStatement;
    }

    public LiveData<Set<ErrorField>> getErrorsFields() {
        return errorsFields;
    }

    @Override
    public LiveData<Boolean> getIsDataGDPRFilled() {
        return isDataStep3Filled;
    }

    public MutableLiveData<Boolean> getSetNewCountry() {
        return setNewCountry;
    }
}
