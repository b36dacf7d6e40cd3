/*
 * Keeps the camera list for the stored places and starts a call when a camera is picked. loadData
 * asks the camera repository to load cameras for all stored places and publishes the result. The
 * repository also pushes changes through updated(), which republishes its stored cameras. Both
 * paths refill the same storedCamerasList instance, and that instance is the one posted to
 * observers. Selection checks network status first, then reads the published list by position and
 * hands the camera to CallsManager, reporting call errors through hasCallError.
 */
package com.norbero.callmefive.viewmodels;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.CameraDataModelRepository;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.CameraDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.ILogger;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class CamerasViewModel extends ViewModel implements CameraDataModelRepository.RepositoryUpdatedListener {

    /**
     * One list, reused: it is cleared and refilled in place, and this same object is posted. An
     * observer holding it therefore sees later refills.
     */
    ArrayList<CameraDataModel> storedCamerasList = new ArrayList<>();

    /**
     * Holds one permit. loadData takes it before asking for a load and the load callback gives it
     * back, so a second loadData blocks its calling thread until the first load has delivered.
     */
    private final Semaphore semaphore = new Semaphore(1);

    ILogger logger;
    private final MutableLiveData<ArrayList<CameraDataModel>> camerasListLiveData = new MutableLiveData<>();
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[CAMERAS]");
    private final MutableLiveData<Integer> connectivityWarningVisibility = new MutableLiveData<>(View.GONE);
    private final MutableLiveData<Boolean> hasCallError = new MutableLiveData<>(false);

    /**
     * The place repository's LiveData, exposed as is.
     */
    public LiveData<ArrayList<PlaceDataModel>> getPlacesRepository;

    public MutableLiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public CamerasViewModel() {
        logger = ClientLogger.getLogger();
        getPlacesRepository = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlacesLiveData();

        // Registering makes repository changes call updated(); onCleared undoes this with
        // unregister.
        CallMeRepository.getInstance().cameraDataModelRepository.register(this);
    }
    @Override
    protected void onCleared() {
        CallMeRepository.getInstance().cameraDataModelRepository.unregister();
        super.onCleared();
    }
    public void loadData(){
        // The place list is read before waiting on the semaphore, so a call that had to wait loads
        // the places as they were when it started.
        ArrayList<PlaceDataModel> storedPlacesList = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlaces();

        try {
            // Start to acquire the semaphore
            semaphore.acquire();
        } catch (InterruptedException  e) {
            logger.error("CAMERAS","Exception "+e.getLocalizedMessage() + " on thread " + Thread.currentThread() +". Semaphore release");
            // Release the semaphore in case of an error
            semaphore.release();
            return;
        }
        // The callback refills the shared list, posts it with postValue, which works from any
        // thread, and only then releases the permit.
        CallMeRepository.getInstance().cameraDataModelRepository.load(storedPlacesList, camerasArrayList -> {

            storedCamerasList.clear();
            storedCamerasList.addAll(camerasArrayList);


            camerasListLiveData.postValue(storedCamerasList);
            // Release the semaphore
            semaphore.release();
        });
    }

    public void onSelectedCamera(int position) {

             // With no network, only the warning is shown and no call is attempted.
             if(CallMeRepository.getInstance().getNetworkStatus() == CallMeRepository.NetworkStatus.NO_NETWORK) {
                // only show the connectivity warning
                connectivityWarningVisibility.setValue(View.VISIBLE);
            }
            else {
                connectivityWarningVisibility.setValue(View.GONE);
                // Check if camerasListLiveData is not null and contains data at the provided position
                if (camerasListLiveData.getValue() != null && position < camerasListLiveData.getValue().size()) {
                    // Access the data at the specified position
                    CameraDataModel dataModel = camerasListLiveData.getValue().get(position);

                    if (dataModel != null) {
                        // The repository gets the chosen item's id before the call is requested.
                        CallMeRepository.getInstance().cameraDataModelRepository.updateBrothersList(dataModel.getIdItem());
                        CallsManager.instance.autoInsertion(dataModel.getPlace(), dataModel.getCamera(), new CallsManager.OnCallRequestedResult() {
                            @Override
                            public void hasError(boolean hasError) {
                                // Both true and false are forwarded, so a successful request
                                // clears an earlier error flag.
                                hasCallError.postValue(hasError);
                            }
                        });
                    } else {

                        ClientLogger.getLogger().warning("CAMERAS","onSelectedCamera position "+position+" data model is null");
                    }
                } else {
                    // Handle the case where the position is out of range or the list is null
                    ClientLogger.getLogger().warning("CAMERAS","onSelectedCamera position "+position+" out of range");

                }

            }





    }

    @Override
    public void updated() {
         // Does not take the semaphore. It copies the repository's stored cameras into the shared
         // list and posts it.
         ArrayList<CameraDataModel> storedCamerasRepositoryList = CallMeRepository.getInstance().cameraDataModelRepository.getStoredCameras();
            storedCamerasList.clear();
            storedCamerasList.addAll(storedCamerasRepositoryList);
            camerasListLiveData.postValue(storedCamerasList);
    }

    public MutableLiveData<ArrayList<CameraDataModel>> getCamerasListLiveData() {
        return camerasListLiveData;
    }

    public MutableLiveData<Integer> getConnectivityWarningVisibility() {
        return connectivityWarningVisibility;
    }

    public MutableLiveData<Boolean> getHasCallError() {
        return hasCallError;
    }
}
