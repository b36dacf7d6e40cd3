/*
 * Singleton that holds the SDK's GDPR statements and consent status and exposes them to the UI as
 * GDPRStatementAdapter wrappers in the device language. Statements come from getStatements or are
 * pushed through onUpdate, and both rebuild the adapter list from the raw list. The UI marks
 * preferences on the adapters; update then copies them onto the stored statements by id and sends
 * the statements to the SDK. Every status change goes through setStatus, which notifies the one
 * TermsStatusChangedListener.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.Language;
import com.norbero.callmesdk.internalinterfaces.Result;

import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

public final class GDPRManagerService implements ICallMeUpdateManager{
    private final IGDPRManager gdprService;
    private final ILogger logger;
    private static GDPRManagerService instance;
    /**
     * Raw statements; the adapters wrap these same objects, so marking an adapter changes them
     * directly.
     */
    private ArrayList<IGDPRStatement> statements = new ArrayList<IGDPRStatement>();
    private ArrayList<GDPRStatementAdapter> gdprStatementAdapterArrayList = new ArrayList<>();

    private TermsStatusChangedListener termsStatusChangedListener;

    private IGDPRManager.GDPRStatus status;
    /**
     * Stores the status and forwards it to the listener, if any. The constructor's call happens
     * before a listener can be set, so the initial status is not delivered.
     */
    private void setStatus(IGDPRManager.GDPRStatus status){
        this.status = status;
        if(this.termsStatusChangedListener != null){
            this.termsStatusChangedListener.onChanged(status);
        }
    }
    /**
     * Needs the SDK to be ready, because the GDPR manager and its status are read immediately.
     */
    private GDPRManagerService() {
        CallMeUpdateManager.instance.register(this);
        this.gdprService = CallMeSdkAdapter.getSdk().getGDPRManager();
        this.logger = ClientLogger.getLogger();
        IGDPRManager.GDPRStatus res = this.gdprService.getStatus();
        setStatus(res);
        this.logger.debug("GDPR", "GDPRManagerService constructor. Status: " + res.getType().name());
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot construct it twice.
     */
    public static synchronized GDPRManagerService getInstance(){
        if(instance == null) {
            instance = new GDPRManagerService();
        }
        return instance;
    }

    @Override
    public void onUpdate(IGDPRManager.GDPRStatus status) {
        // Logs the previous status, because this.status is read before setStatus overwrites it.
        ClientLogger.getLogger().debug("GDPR", "New status statements: " + this.status.getType().name());
        setStatus(status);
    }

    @Override
    public void onUpdate(ArrayList<IGDPRStatement> statements) {
        ClientLogger.getLogger().debug("GDPR", "New statements.");
        // A push replaces both lists, so marks made on the old adapters are discarded.
        this.statements = statements;
        this.gdprStatementAdapterArrayList = mapConditions(statements);
    }

    public void getStatements(Completion<ArrayList<GDPRStatementAdapter>> completion){
        // On success it rebuilds the adapters, re-reads the status and hands the completion the
        // live adapter list.
        this.gdprService.statements(result ->{
            if(result.isSuccess()){
                this.statements = result.getData();
                this.gdprStatementAdapterArrayList = this.mapConditions(this.statements);
                IGDPRManager.GDPRStatus res = this.gdprService.getStatus();
                setStatus(res);
                ClientLogger.getLogger().debug("GDPR", "Get statements. Status: " + res.getType().name());
                completion.onResult(Result.success(gdprStatementAdapterArrayList));
            } else {
                completion.onResult(Result.error(result.getError()));
            }
        });
    }

    /**
     * Applies the adapter preferences and returns the stored list itself.
     */
    public ArrayList<IGDPRStatement> getUpdatedStatements(ArrayList<GDPRStatementAdapter> gdprStatementAdapterList){
        changeStateForStatements(gdprStatementAdapterList);
        return this.statements;
    }

    /**
     * On success the sent list is kept and the returned status is stored. In every case the SDK
     * result is passed through unchanged.
     */
    public void update(ArrayList<GDPRStatementAdapter> gdprStatementAdapterList, Completion<IGDPRManager.GDPRStatus> completion){
        ArrayList<IGDPRStatement> statements = getUpdatedStatements(gdprStatementAdapterList);
        this.gdprService.update(statements, result -> {
            if(result.isSuccess()){
                IGDPRManager.GDPRStatus res = result.getData();
                this.statements = statements;
                setStatus(res);
                ClientLogger.getLogger().debug("GDPR", "Update statements. Status: " + res.getType().name());
            }
            completion.onResult(result);
        });
    }

    private ArrayList<GDPRStatementAdapter> mapConditions(ArrayList<IGDPRStatement> statements){
        // The language is taken from the default locale at mapping time and stays fixed in each
        // adapter.
        Language actualLanguage = Language.fromLocale(Locale.getDefault());
        return statements.stream()
                .map(statement -> new GDPRStatementAdapter(statement, actualLanguage))
                .collect(Collectors.toCollection(ArrayList<GDPRStatementAdapter>::new));
    }


    /**
     * For each stored statement the first adapter with an equal id supplies the preference;
     * statements without a match keep theirs.
     */
    private void changeStateForStatements(ArrayList<GDPRStatementAdapter> gdprStatementAdapterList){
        for (int i = 0; i < this.statements.size(); i++) {
            IGDPRStatement statement = this.statements.get(i);

            GDPRStatementAdapter gdprStatementAdapter = gdprStatementAdapterList.stream()
                    .filter(gdpr -> statement.getId().equals(gdpr.getId()))
                    .findFirst()
                    .orElse(null);

            if(gdprStatementAdapter != null) {
                statement.mark(gdprStatementAdapter.getPreference());
            }
        }

    }

    /**
     * An empty list gives false.
     */
    public boolean hasNoChoice(){
        return this.gdprStatementAdapterArrayList
                .stream()
                .anyMatch(gdpr -> gdpr.getPreference().equals(IGDPRStatement.Preference.NO_CHOICE));
    }
    /**
     * allMatch over an empty stream is true, so having no mandatory statements counts as accepted.
     */
    public boolean getIsMandatoryAccepted(){
        return this.gdprStatementAdapterArrayList
                .stream()
                .filter(GDPRStatementAdapter::isMandatory)
                .allMatch(gdpr -> gdpr.getPreference().equals(IGDPRStatement.Preference.ACCEPTED));
    }

    /**
     * With no optional statements this is true.
     */
    public boolean getIsOptionalChoised(){
        return this.gdprStatementAdapterArrayList
                .stream()
                .filter(gdpr -> !gdpr.isMandatory())
                .noneMatch(gdpr -> gdpr.getPreference().equals(IGDPRStatement.Preference.NO_CHOICE));
    }

    public boolean getIsAllPreferenceChoised(){

        return !hasNoChoice();
    }

    /**
     * position must be within the adapter list, or get throws IndexOutOfBoundsException.
     */
    public void setPreferenceItem(int position, IGDPRStatement.Preference preference){
        GDPRStatementAdapter itemAtPosition = this.gdprStatementAdapterArrayList.get(position);
        itemAtPosition.mark(preference);
        this.gdprStatementAdapterArrayList.set(position, itemAtPosition);
    }

    /**
     * Returns the live list that setPreferenceItem edits.
     */
    public ArrayList<GDPRStatementAdapter> getGDPRLocalItems(){
       return this.gdprStatementAdapterArrayList;
    }

    public IGDPRManager.GDPRStatus getStatus() {
        return status;
    }

    public interface TermsStatusChangedListener {
        void onChanged(IGDPRManager.GDPRStatus status);
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setTermsStatusChangedListener(TermsStatusChangedListener listener){
        this.termsStatusChangedListener = listener;
    }
}
