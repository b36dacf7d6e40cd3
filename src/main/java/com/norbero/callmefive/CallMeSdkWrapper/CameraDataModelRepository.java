/*
 * Builds a flat, tree-shaped list of camera items from a list of places and keeps it current. load
 * stores the places and walks them one at a time, asking the SDK for each place's cameras; each
 * callback appends that place's items and only then starts the next place, and after the last
 * place the completion receives the shared list. Items take sequential ids from nextIdItem, and
 * children store their father's id, with -1 meaning top level. The constructor registers the
 * repository with CallMeUpdateManager, and onUpdateCameras rebuilds one place's entries and then
 * notifies the single registered listener.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.SharedPreferences;

import com.norbero.callmefive.models.CameraDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public class CameraDataModelRepository implements ICallMeUpdateManager {

    public interface Completion {
        void onSuccess(ArrayList<CameraDataModel> cameras);
    }

    public interface RepositoryUpdatedListener {
        public void updated();
    }

    private final ArrayList<PlaceDataModel> storedPlaces = new ArrayList<>();
    private final ArrayList<CameraDataModel> storedCamerasList = new ArrayList<>();
    private final ArrayList<CameraDataModel> storedBrothersList = new ArrayList<>();

    /**
     * Replaced on every load, so only the most recent caller's completion is invoked; it must be
     * non-null because the end of the chain calls it unchecked.
     */
    private Completion completion = null;
    private RepositoryUpdatedListener updatedListener;
    /**
     * Source of item ids; reset by each full load, but onUpdateCameras keeps incrementing it, so
     * ids stay unique within the current list.
     */
    private int nextIdItem = 0;
    /**
     * Each fetch captures this value. For example, if load A runs as generation 1 and load B then
     * starts generation 2, A's late callback sees 1 != 2 and adds nothing.
     */
    private int loadGeneration = 0;
    private final String PLACECAMERA_SELECTEDID = "placeCameraSelectedId";

    /**
     * Read once at construction; null when the preference was never saved.
     */
    private final String placeCameraSelectedId;

    public CameraDataModelRepository(SharedPreferences preferences) {
        placeCameraSelectedId = preferences.getString(PLACECAMERA_SELECTEDID, null);
        CallMeUpdateManager.instance.register(this);
    }

    private synchronized void clearStoredPlaces() {
        storedPlaces.clear();
    }

    private synchronized void addToStoredPlaces(ArrayList<PlaceDataModel> places) {
        storedPlaces.addAll(places);
    }

    /**
     * With an empty places list the chain ends at once and the completion receives an empty list.
     */
    public void load(ArrayList<PlaceDataModel> places, Completion completion) {
        this.completion = completion;
        clearStoredPlaces();
        addToStoredPlaces(places);
        populateStoredCameras();
    }

    /**
     * The generation is bumped before the list is cleared, so callbacks from an earlier load
     * cannot append to the new list.
     */
    private void populateStoredCameras() {
        nextIdItem = 0;
        loadGeneration++;
        storedCamerasList.clear();
        loadCameras(0);
    }

    //ricorsiva
    private void loadCameras(int index) {
        // Recursion advances only inside the SDK callback, so fetches run sequentially and the
        // output follows storedPlaces order.
        if (index < storedPlaces.size()) {
            PlaceDataModel placeDataModel = storedPlaces.get(index);
            final int generation = loadGeneration;

            // The father takes its id before the fetch, so its children receive the ids that
            // follow. For a first place with two cameras this gives father 0 and children 1 and 2.
            CameraDataModel fatherItem = getDataModel(placeDataModel);
            CallMeSdkAdapter.getSdk().getCamerasService().get(placeDataModel.getPlace(), result -> {
                if (generation != loadGeneration) return;
                if (result.isSuccess()) {
                    ArrayList<ICamera> cameras = result.getData();
                    // Intercom places add the father and then one child per camera, all pointing
                    // at the father's id.
                    switch (placeDataModel.getPlace().getFamily()) {
                        case IPERCOM:
                            storedCamerasList.add(fatherItem);
                            for (ICamera camera : cameras) {
                                storedCamerasList.add(getDataModel(placeDataModel.getPlace(), camera, fatherItem.getIdItem()));
                            }
                            break;
                        case TWO_VOICE:
                            // A single camera becomes a top-level item named after the place, and
                            // the unused father id leaves a gap. Any other count shows only the
                            // father.
                            if (cameras.size() == 1) {
                                storedCamerasList.add(getDataModel(placeDataModel.getPlace(), cameras.get(0), -1));
                            } else {
                                storedCamerasList.add(fatherItem);
                            }
                            break;
                        // No items are added for other families, but the chain still moves on to
                        // the next place.
                        default:
                            // would be useful something like "add other" or an "OTHER_ICOM" family.
                    }
                    loadCameras(index + 1);
                } else {
                    // On failure the father is still listed, so the place stays visible.
                    storedCamerasList.add(fatherItem);
                    loadCameras(index + 1);
                }
            });
        } else {
            completion.onSuccess(storedCamerasList);
        }
    }

    /**
     * Creates the expandable top-level row for a place; it carries no camera and consumes one id.
     */
    private CameraDataModel getDataModel(PlaceDataModel model) {
        CameraDataModel dataModel = new CameraDataModel();
        dataModel.setItemName(model.getItemName());
        dataModel.setIdItem(nextIdItem);
        dataModel.setIdFatherItem(-1);
        dataModel.setHasChild(true);
        dataModel.setFather(true);
        dataModel.setPlaceId(model.getSdkIdPlace());
        nextIdItem++;
        return dataModel;
    }

    /**
     * With idFatherItem -1 the camera stands alone as a top-level row under the place's name.
     * Otherwise it is a child row under the camera's own name.
     */
    private CameraDataModel getDataModel(IPlace place, ICamera camera, long idFatherItem) {
        CameraDataModel dataModel = new CameraDataModel();
        dataModel.setCamera(camera);
        dataModel.setPlace(place);
        dataModel.setItemName(idFatherItem == -1 ? place.getName() : camera.getName());
        dataModel.setIdItem(nextIdItem);
        dataModel.setIdFatherItem(idFatherItem);
        dataModel.setHasChild(false);
        dataModel.setFather(idFatherItem == -1);
        dataModel.setPlaceId(camera.getPlaceId());
        nextIdItem++;
        return dataModel;
    }

    /**
     * Returns the top-level item for an id: the item itself when it has no father, otherwise its
     * father looked up by id. Returns null if the id is absent.
     */
    public CameraDataModel getFatherItem(long idItem) {
        for (CameraDataModel item : storedCamerasList) {
            if (item.getIdItem() == idItem) {
                if (item.getIdFatherItem() != -1)
                    return getSelectedItem(item.getIdFatherItem());
                else
                    return item;
            }
        }
        return null;
    }

    public CameraDataModel getSelectedItem(long idItem) {
        for (CameraDataModel item : storedCamerasList) {
            if (item.getIdItem() == idItem) return item;
        }
        return null;
    }

    /**
     * idSelectedItem must be in the list, because the result of getFatherItem is dereferenced.
     * Selecting a top-level item leaves the brothers list empty.
     */
    public void updateBrothersList(long idSelectedItem) {
        if (!storedBrothersList.isEmpty()) {
            storedBrothersList.clear();
        }
        CameraDataModel fatherItem = getFatherItem(idSelectedItem);
        if (fatherItem.getIdItem() != idSelectedItem) {
            for (CameraDataModel item : storedCamerasList) {
                if (item.getIdFatherItem() == fatherItem.getIdItem()) {
                    storedBrothersList.add(item);
                }
            }
            for (int i = 0; i < storedBrothersList.size(); i++) {
                if (storedBrothersList.get(i).getIdItem() == idSelectedItem) {
                }
            }
        }
    }

    public String getPlaceCameraSelectedId() {
        return placeCameraSelectedId;
    }

    /**
     * Returns the live list, which later loads and updates mutate.
     */
    public ArrayList<CameraDataModel> getStoredCameras() { return storedCamerasList; }

    @Override
    public void onUpdateCameras(ArrayList<ICamera> cameras, IPlace place) {
        // Finds the place by SDK id; an unknown place is appended so it can be matched later.
        PlaceDataModel placeDataModel = storedPlaces.stream().filter(model -> model.getSdkIdPlace().equals(place.getId())).findFirst().orElse(null);
        if (placeDataModel == null) {
            placeDataModel = new PlaceDataModel(place);
            storedPlaces.add(placeDataModel);
        }

        // The new father takes a fresh id. Because it is built before the removal, entries are
        // matched by place id rather than by item id.
        CameraDataModel oldFatherItem = getDataModel(placeDataModel);

        // Removes the father and children alike, since both carry the place id. The rebuilt
        // entries are appended, so this place moves to the end of the list.
        storedCamerasList.removeIf(cameraDataModel -> cameraDataModel.getPlaceId().equals(place.getId()));
        switch (place.getFamily()) {
            case IPERCOM:
                storedCamerasList.add(oldFatherItem);
                for (ICamera camera : cameras) {
                    storedCamerasList.add(getDataModel(place, camera, oldFatherItem.getIdItem()));
                }
                break;
            case TWO_VOICE:
                if (cameras.size() == 1) {
                    storedCamerasList.add(getDataModel(place, cameras.get(0), -1));
                } else {
                    storedCamerasList.add(oldFatherItem);
                }
                break;
            default:
                // would be useful something like "add other" or an "OTHER_ICOM" family.
        }

        // The listener is told even when the family added nothing.
        if (updatedListener != null)
            updatedListener.updated();
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void register(RepositoryUpdatedListener listener) {
        this.updatedListener = listener;
    }

    public void unregister() {
        this.updatedListener = null;
    }

}
