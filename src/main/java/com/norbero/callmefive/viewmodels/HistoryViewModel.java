/*
 * Builds the history list of missed calls and alarms for every stored place, reloads it when SDK
 * updates arrive, and handles taps on history rows. loadHistory clears the shared mapper and sends
 * one missed-calls request and one alarms request per place, each tracked by a DispatchGroup. When
 * the group drains, the filtered list is posted to historyListLiveData. The mapper is touched both
 * here and from SDK callbacks, so every access goes through methods synchronized on this instance.
 * The constructor registers with two update sources, and discard must be called to unregister
 * them.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkDataUpdater;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.HistoryItem;
import com.norbero.callmefive.CallMeSdkWrapper.HistoryItemsMapper;
import com.norbero.callmefive.CallMeSdkWrapper.ICallMeUpdateManager;
import com.norbero.callmefive.Data.LoadDataStatus;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.HistoryDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.DispatchGroup;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IAlarmService;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IMissedCallsService;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public class HistoryViewModel extends AndroidViewModel implements CallMeSdkDataUpdater.Listener, ICallMeUpdateManager {

    /**
     * getSnapshotError is posted when a snapshot request fails or succeeds without a bitmap.
     */
    public enum Error {
        noError, getSnapshotError}

    /**
     * Stores the last choice from setFilter so that update callbacks reload with the same filter.
     */
    private boolean isAlarmFilterActive = false;
    private final HistoryItemsMapper historyItemsMapper = new HistoryItemsMapper();

    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[HISTORY]");

    private final MutableLiveData<Integer> connectivityWarningVisibility = new MutableLiveData<>(View.GONE);
    private final MutableLiveData<Boolean> hasCallError = new MutableLiveData<>(false);

    /**
     * Tap handlers look items up by index in the list last posted here, so row positions must
     * follow this list's order.
     */
    private final MutableLiveData<ArrayList<HistoryDataModel>> historyListLiveData;

    public MutableLiveData<Error> showErrorMessage = new MutableLiveData<>(Error.noError);
    public MutableLiveData<HistoryDataModel> dataModelCallDetail = new MutableLiveData<>();

    /**
     * Each successful alarm callback overwrites this, so after a load it holds the value from
     * whichever place's callback finished last.
     */
    private IAlarm mostRecentAlarm = null;
    /**
     * Allows only one load at a time: a loadHistory call made while the status is loading does
     * nothing and is not queued.
     */
    private LoadDataStatus dataStatus = LoadDataStatus.idle;

    public MutableLiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    /**
     * Registration happens here, so this instance starts receiving update callbacks as soon as it
     * is constructed.
     */
    public HistoryViewModel(Application application) {
        super(application);
        historyListLiveData = new MutableLiveData<>();
        CallMeUpdateManager.instance.register(this);
        CallMeRepository.getInstance().callMeSdkDataUpdater.register(this);
    }

    /**
     * The shared managers keep calling this instance until it is unregistered here, so this must
     * run when the screen is done with the view model.
     */
    public void discard() {
        CallMeUpdateManager.instance.unregister(this);
        CallMeRepository.getInstance().callMeSdkDataUpdater.unregister(this);
        resetErrorMessage();
    }

    public void resetErrorMessage() {
        showErrorMessage.postValue(Error.noError);
    }

    private synchronized void clearHistoryItemsMapper() {
        historyItemsMapper.clear();
    }

    /**
     * Synchronized like the add methods, so the list is never built while a callback is still
     * adding items.
     */
    private synchronized ArrayList<HistoryDataModel> getFilteredHistoryDataModelItems(boolean isFilterActive) {
        return historyItemsMapper.getFilteredHistoryDataModelItems(getApplication(), isFilterActive);
    }

    /**
     * Called from SDK callbacks, so the lock keeps concurrent additions for different places from
     * interleaving inside the mapper.
     */
    public synchronized void addMissedCallsToHistoryItemsMapper(PlaceDataModel placeDataModel, ArrayList<IMissedCall> missedCalls, DispatchGroup dispatchGroup) {
        historyItemsMapper.addMissedCalls(placeDataModel, missedCalls, dispatchGroup);
    }

    public synchronized void addAlarmsToHistoryItemsMapper(PlaceDataModel placeDataModel, ArrayList<IAlarm> alarms, DispatchGroup dispatchGroup) {
        historyItemsMapper.addAlarms(placeDataModel, alarms, dispatchGroup);
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * Example: two stored places give four requests. The notify action runs only after all four
     * callbacks have left the group, and it applies the isFilterActive value captured when this
     * call started.
     */
    public void loadHistory(boolean isFilterActive) {
        if (dataStatus == LoadDataStatus.idle) {
            dataStatus = LoadDataStatus.loading;
            DispatchGroup dispatchGroup = new DispatchGroup();
            // Clearing before any request is sent keeps items from the previous load from being
            // counted twice.
            clearHistoryItemsMapper();
            // The lock is held while the requests go out, so a callback on another thread that
            // calls a synchronized add method waits until the loop ends.
            synchronized (this) {
                ArrayList<PlaceDataModel> places = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlaces();
                for (PlaceDataModel place : places) {
                    loadMissedCall(place, dispatchGroup);
                    loadAlarms(place, dispatchGroup);
                }
            }
            // The status goes back to idle before the list is posted, so an update arriving right
            // after can start a new load. postValue is used because this action may run off the
            // main thread.
            dispatchGroup.notify(() -> {
                dataStatus = LoadDataStatus.idle;
                historyListLiveData.postValue(getFilteredHistoryDataModelItems(isFilterActive));
            });
        }
    }

    private void loadMissedCall(PlaceDataModel place, DispatchGroup dispatchGroup) {
        final IMissedCallsService missedCallsService = CallMeSdkAdapter.getSdk().getMissedCallsService();
        // Entering before the request means the group cannot drain before this callback runs. Both
        // branches leave, so a failed request still lets the load finish.
        dispatchGroup.enter();
        missedCallsService.get(place.getPlace(), missedCalls -> {
            if (missedCalls.isSuccess()) {
                final ArrayList<IMissedCall> missedCallsList = missedCalls.getData();
                final IMissedCall mostRecentMissedCall = CallMeRepository.getInstance().historyStatistics.getMostRecentMissedCall(missedCallsList);
                if (mostRecentMissedCall != null) {
                    // The stored timestamp is what resetCounters later passes when it resets this
                    // place's missed-call counter.
                    place.setLastMissedCallTs(mostRecentMissedCall.getTimestamp());
                }
                // Items are added before leave, so the notify action sees them when it builds the
                // list.
                addMissedCallsToHistoryItemsMapper(place, missedCallsList, dispatchGroup);
                dispatchGroup.leave();
            } else {
                dispatchGroup.leave();
            }
        });
    }

    private void loadAlarms(PlaceDataModel placeDataModel, DispatchGroup dispatchGroup) {
        final IAlarmService alarmService = CallMeSdkAdapter.getSdk().getAlarmsService();
        dispatchGroup.enter();
        alarmService.get(placeDataModel.getPlace(), alarms -> {
            if (alarms.isSuccess()) {
                final ArrayList<IAlarm> alarmList = alarms.getData();
                final IAlarm mostRecentAlarm = CallMeRepository.getInstance().historyStatistics.getMostRecentAlarm(alarmList);
                this.mostRecentAlarm = mostRecentAlarm;
                if (mostRecentAlarm != null) {
                    // Recorded on the place so that resetCounters can reset alarm counters up to
                    // this time.
                    placeDataModel.setLastAlarmTs(mostRecentAlarm.getTimestamp());
                }
                addAlarmsToHistoryItemsMapper(placeDataModel, alarmList, dispatchGroup);
                dispatchGroup.leave();
            } else {
                dispatchGroup.leave();
            }
        });
    }

    /**
     * Uses the timestamps recorded by the most recent load. A place whose callbacks never
     * succeeded passes whatever timestamps it already held.
     */
    public synchronized void resetCounters() {
        ArrayList<PlaceDataModel> placeDataModelList = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlaces();
        if (!placeDataModelList.isEmpty()) {
            for (PlaceDataModel placeDataModel : placeDataModelList) {
                CallMeRepository.getInstance().historyStatistics.resetAllAlarmsCounter(placeDataModel, placeDataModel.getLastAlarmTs());
                CallMeRepository.getInstance().historyStatistics.resetAllMissedCallsCounter(placeDataModel, placeDataModel.getLastMissedCallTs());
            }
        }
    }

    public void resetDetails() {
        dataModelCallDetail.postValue(null);
    }

    /**
     * Returns null when no list has been posted yet or the position is at or past the end of the
     * list.
     */
    public HistoryDataModel getHistoryDataModelByPos(int position) {
        return (historyListLiveData.getValue() != null && position < historyListLiveData.getValue().size()) ?
                historyListLiveData.getValue().get(position) : null;
    }

    /**
     * If the missed call has an available snapshot, the loader is shown and the bitmap is
     * requested. On success with a bitmap, it becomes the item's image and the item is posted as
     * the detail. Otherwise an error is posted. The loader is hidden in every outcome. Items
     * without an available snapshot are posted as the detail right away.
     */
    public void onItemTapped(View view, int position) {
        final HistoryDataModel historyDataModel = getHistoryDataModelByPos(position);
        if (historyDataModel != null && historyDataModel.getHistoryItem() != null) {
            final IMissedCall missedCall = historyDataModel.getHistoryItem().getMissedCall();
            if (missedCall != null && (missedCall.getSnapshot().getAvailability() == IMissedCall.ISnapshot.Availability.AVAILABLE)) {
                longOperationStart();
                CallMeSdkAdapter.getSdk().getMissedCallsService().requestSnapshot(missedCall, historyDataModel.getHistoryItem().getPlace(), result -> {
                    if (result.isSuccess()) {
                        final Bitmap snapshotBitmap = result.getData();
                        if (snapshotBitmap != null) {
                            historyDataModel.setHistoryItemImageResource(HistoryItem.bitmap2Drawable(snapshotBitmap));
                            dataModelCallDetail.postValue(historyDataModel);
                        } else {
                            showErrorMessage.postValue(Error.getSnapshotError);
                        }
                        longOperationEnd();
                    } else {
                        showErrorMessage.postValue(Error.getSnapshotError);
                        longOperationEnd();
                    }
                });
            } else {
                dataModelCallDetail.postValue(historyDataModel);
            }
        }
    }

    /**
     * Only logs; the tap has no other effect.
     */
    public void onCameraTapped(View view, int position) {
        ClientLogger.getLogger().debug("HYSTORY", "onCameraTapped: position=" + position + " ignored! ");
    }

    public void onPhoneTapped(View view, int position) {
        ClientLogger.getLogger().debug("HYSTORY", "onPhoneTapped: position=" + position + " ignored! ");
    }

    /**
     * With no network, only the connectivity warning is shown. setValue requires the main thread,
     * which tap handlers run on.
     */
    public void onAlarmTapped(View view, int position) {
        ClientLogger.getLogger().debug("HYSTORY", "onAlarmTapped: position=" + position);
        final CallMeRepository.NetworkStatus networkStatus = CallMeRepository.getInstance().getNetworkStatus();
        if (networkStatus == CallMeRepository.NetworkStatus.NO_NETWORK) {
            connectivityWarningVisibility.setValue(View.VISIBLE);
        }else {
            final HistoryDataModel historyDataModel = getHistoryDataModelByPos(position);
            // The item must report itself callable and the mapper must also accept it as a
            // callable alarm. If either check fails, the tap is only logged.
            if (historyDataModel != null && historyDataModel.getHistoryItem() != null && historyDataModel.getHistoryItem().isItCallable() && historyItemsMapper.IsAlarmCallable(historyDataModel.getHistoryItem())) {
                // The alarm's contact mode selects the CallsManager action. In both cases the
                // callback's hasError flag is posted to hasCallError for the view to observe.
                if (historyDataModel.getHistoryItem().getAlarm().getEmergencyContactMode() == IAlarm.EmergencyContactMode.EMERGENCY_AUTO_INSERTION) {
                    CallsManager.instance.emergencyAutoInsertion(historyDataModel.getHistoryItem().getPlace(), historyDataModel.getHistoryItem().getAlarm(), hasError -> hasCallError.postValue(hasError));
                } else if (historyDataModel.getHistoryItem().getAlarm().getEmergencyContactMode() == IAlarm.EmergencyContactMode.EMERGENCY_CALL) {
                    CallsManager.instance.emergencyCall(historyDataModel.getHistoryItem().getPlace(), historyDataModel.getHistoryItem().getAlarm(), hasError -> hasCallError.postValue(hasError));
                } else {
                    ClientLogger.getLogger().warning("HYSTORY", "onAlarmTapped ignored! " + "Unknown emergency contact mode type " + historyDataModel.getHistoryItem().getAlarm().getEmergencyContactMode().name() + " in data model at position=" + position);
                }
            } else {
                ClientLogger.getLogger().warning("HYSTORY", "onAlarmTapped ignored! No data model at position=" + position);
            }
        }
    }

    @Override
    public void onUpdate() {
        loadHistory(isAlarmFilterActive);
    }


    /**
     * Only new alarms or new missed calls trigger a reload; every other reason is ignored.
     */
    @Override
    public void onUpdate(ICallMeUpdateManager.Reason reason, IPlace place) {
        switch (reason) {
            case NewAlarms:
            case NewMissedCalls:
                loadHistory(isAlarmFilterActive);
                break;
        }
    }

    /**
     * Shows the loader for a long operation on any place; the place argument is not used.
     */
    @Override
    public void onInitLongOperation(IPlace place) {
        longOperationStart();
    }

    @Override
    public void onEndLongOperation(IPlace place) {
        longOperationEnd();
    }

    /**
     * If a load is already running, this reload is skipped. The list then posted uses the filter
     * captured by the running load, and the new choice applies from the next load.
     */
    public void setFilter(boolean onlyAlarms) {
        isAlarmFilterActive = onlyAlarms;
        loadHistory(onlyAlarms);
    }

    public MutableLiveData<Integer> getConnectivityWarningVisibility() {
        return connectivityWarningVisibility;
    }

    public MutableLiveData<HistoryDataModel> getDataModelCallDetail() {
        return dataModelCallDetail;
    }

    public MutableLiveData<Error> getErrorLiveData() {
        return showErrorMessage;
    }

    public MutableLiveData<Boolean> getHasCallError() {
        return hasCallError;
    }

    public MutableLiveData<ArrayList<HistoryDataModel>> getHistoryListLiveData() {
        return historyListLiveData;
    }
}
