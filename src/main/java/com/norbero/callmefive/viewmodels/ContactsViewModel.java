/*
 * Loads the contacts of the current place from the SDK contacts service and wraps each in a
 * ContactDataModel with a shared icon. It exposes them, sorted by name, through a LiveData list
 * for the UI. A contact of apartment typology is kept apart as the callable apartment and sets the
 * call button's visibility instead of joining the list. A one-permit semaphore lets only one
 * loadData run at a time, holding the permit until the asynchronous SDK callback completes. The
 * stored list is shared by loadData, filterItem and updates pushed from the update manager, and is
 * reached through synchronized methods.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.ICallMeUpdateManager;
import com.norbero.callmefive.Data.CommonCompletion;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.ContactDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

public class ContactsViewModel extends AndroidViewModel implements ICallMeUpdateManager {
    private static final String LOG_TAG = "CONTACTS_VM";
    /**
     * Set to an apartment-typology contact by loadContacts, which first resets it to null, or by
     * onUpdateContacts; when several such contacts arrive the last one wins.
     */
    ContactDataModel apartment;
    public final ObservableField<String> currentPlaceName = new ObservableField<String>("");
    /**
     * Visibility constant for the call-apartment button; stays GONE until a load or update finds
     * an apartment contact.
     */
    public ObservableField<Integer> btnCallApartmentVisibility = new ObservableField<Integer>(View.GONE);
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[CONTACTS]");
    private final MutableLiveData<Integer> connectivityWarningVisibility = new MutableLiveData<>(View.GONE);
    private final MutableLiveData<Boolean> hasCallError = new MutableLiveData<>(false);
    /**
     * One permit: the permit taken in loadData is held from acquire until the load's completion or
     * the null-place branch releases it, so a second loadData blocks its calling thread meanwhile.
     */
    private final Semaphore semaphore = new Semaphore(1);

    ILogger logger = ClientLogger.getLogger();

    /**
     * Unsorted, unfiltered non-apartment contacts in arrival order, possibly from several places
     * after updates; filterItem searches this list directly.
     */
    ArrayList<ContactDataModel> storedContactsList = new ArrayList<>();
    private final MutableLiveData<ArrayList<ContactDataModel>> contactsListLiveData = new MutableLiveData<>();

    /**
     * Taken once from the repository at construction, so observers follow that repository's stored
     * places.
     */
    public final LiveData<ArrayList<PlaceDataModel>> getPlacesRepository;

    public ContactsViewModel(@NonNull Application application) {
        super(application);
        CallMeRepository callMeRepo = CallMeRepository.getInstance();
        getPlacesRepository = callMeRepo.placeDataModelRepository.getStoredPlacesLiveData();
        // Registers this instance so pushed contact changes arrive through onUpdateContacts.
        CallMeUpdateManager.instance.register(this);
    }

    public MutableLiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public void loadData() {
        // The current place is read before waiting on the semaphore, so a call that waits loads
        // the place that was current when it started.
        PlaceDataModel currentPlace = CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace();
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            logger.error(LOG_TAG, "Exception " + e.getLocalizedMessage() + " on thread " + Thread.currentThread() + ". Semaphore release");
            semaphore.release();
            return;
        }
        if (currentPlace != null){
            currentPlaceName.set(currentPlace.getItemName());
            // Posts a sorted copy and then returns the permit; loadContacts runs this completion
            // on both success and failure, so the next loadData can proceed once the SDK answers.
            loadContacts(currentPlace, () -> {
                contactsListLiveData.postValue(cloneStoredContactsList());
                semaphore.release();
            });
        } else {
            logger.warning(LOG_TAG, "loadData failed: the current place is null!");
            // No callback will run on this branch, so the permit is returned here.
            semaphore.release();
        }
    }

    private synchronized void clearStoredContactsList() {
        storedContactsList.clear();
    }

    private synchronized void addToStoredContactsList(ContactDataModel contactDataModel) {
        storedContactsList.add(contactDataModel);
    }

    /**
     * Builds a new list sorted by item name, e.g. stored "Zeta", "Alpha" gives "Alpha", "Zeta",
     * leaving the stored list in arrival order and untouched by the UI's copy.
     */
    private synchronized ArrayList<ContactDataModel> cloneStoredContactsList() {
        ArrayList<ContactDataModel> clonedContactsList = storedContactsList.stream()
                .sorted(Comparator.comparing(ContactDataModel::getItemName))
                .collect(Collectors.toCollection(ArrayList::new));
        return clonedContactsList;
    }

    /**
     * On success rebuilds the stored list and apartment from the result; on failure only empties
     * the stored list, leaving apartment and the button visibility as they were.
     */
    private void loadContacts(PlaceDataModel currentPlace, CommonCompletion completion) {
        CallMeSdkAdapter.getSdk().getContactsService().get(currentPlace.getPlace(), contactsResult -> {
            if (contactsResult.isSuccess()) {
                clearStoredContactsList();
                ArrayList<IContact> contactList = contactsResult.getData();
                // Cleared so a place without an apartment contact ends with the button hidden.
                apartment = null;
                for (IContact contact : contactList) {
                    ContactDataModel contactDataModel = new ContactDataModel(contact);
                    contactDataModel.setPlace(currentPlace.getPlace());
                    // Every contact gets the same build_icon drawable, looked up again for each
                    // contact.
                    Resources resources = getApplication().getResources();
                    Drawable d = ResourcesCompat.getDrawable(resources, R.drawable.build_icon, null);
                    contactDataModel.setContactImageResource(d);
                    if (contact.getTypology() == IContact.Typology.APARTMENT) {
                        apartment = contactDataModel;
                    } else {
                        addToStoredContactsList(contactDataModel);
                    }
                }
                // Set from the SDK callback, after the loop has picked the apartment.
                btnCallApartmentVisibility.set(apartment != null ? View.VISIBLE : View.GONE);
                if (completion != null)
                    completion.onComplete();
            } else {
                clearStoredContactsList();
                if (completion != null)
                    completion.onComplete();
            }
        });
    }

    /**
     * Case-insensitive substring match on item name, e.g. "ros" matches "Rossi"; a null or empty
     * search posts all stored contacts. The result keeps the stored arrival order, unlike
     * loadData's sorted copy, and the stored list itself is not changed.
     */
    public synchronized void filterItem(String search) {
        ArrayList<ContactDataModel> contactsListFiltered = new ArrayList<>();
        if (search != null && !search.isEmpty()) {
            String lowerCaseSearch = search.toLowerCase();
            for (ContactDataModel contact : storedContactsList) {
                if (contact.getItemName().toLowerCase().contains(lowerCaseSearch)) {
                    contactsListFiltered.add(contact);
                }
            }
        } else {
            contactsListFiltered.addAll(storedContactsList);
        }
        contactsListLiveData.postValue(contactsListFiltered);
    }

    /**
     * Indexes the list last set on the LiveData, which may be a filtered one; returns null when no
     * list exists or position is past its end, so callers must pass a non-negative position.
     */
    public ContactDataModel getContactDataModelByPosition(int position) {
        return contactsListLiveData.getValue() != null && position < contactsListLiveData.getValue().size() ? contactsListLiveData.getValue().get(position) : null;
    }

    /**
     * Without network only the warning is shown; otherwise the warning is hidden and a call starts
     * only when both an apartment contact and a current place exist.
     */
    public void onCallApartment(View view) {
        if (CallMeRepository.getInstance().getNetworkStatus() == CallMeRepository.NetworkStatus.NO_NETWORK) {
            connectivityWarningVisibility.setValue(View.VISIBLE);
        } else {
            connectivityWarningVisibility.setValue(View.GONE);
            if (apartment != null) {
                PlaceDataModel currentPlace = CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace();
                if(currentPlace != null) {
                    CallsManager.instance.intercomCall(currentPlace.getPlace(), apartment.getContact(), new CallsManager.OnCallRequestedResult() {
                        @Override
                        public void hasError(boolean error) {
                            // postValue, because the call result may arrive on a thread other than
                            // the main one.
                            hasCallError.postValue(error);
                        }
                    });
                }
            }
        }
    }

    public MutableLiveData<Integer> getConnectivityWarningVisibility() {
        return connectivityWarningVisibility;
    }

    public MutableLiveData<ArrayList<ContactDataModel>> getContactsListLiveData() {
        return contactsListLiveData;
    }

    public MutableLiveData<Boolean> getHasCallError() {
        return hasCallError;
    }

    @Override
    public synchronized void onUpdateContacts(ArrayList<IContact> contactList, IPlace place) {
        storedContactsList.removeIf((model) -> model.getPlaceId().equals(place.getId()));
        contactList.forEach((contact) -> {
            ContactDataModel contactDataModel = new ContactDataModel(contact);
            contactDataModel.setPlace(place);
            Resources resources = getApplication().getResources();
            Drawable d = ResourcesCompat.getDrawable(resources, R.drawable.build_icon, null);
            contactDataModel.setContactImageResource(d);
            if (contact.getTypology() == IContact.Typology.APARTMENT) {
                apartment = contactDataModel;
            } else {
                addToStoredContactsList(contactDataModel);
            }
        });
        btnCallApartmentVisibility.set(apartment != null ? View.VISIBLE : View.GONE);
    }
}
