/*
 * Counts nested show and hide requests and publishes the loader's visibility through LiveData for
 * an observer to apply to a view. The value starts at GONE, becomes VISIBLE when the count rises
 * from 0 to 1, and becomes INVISIBLE when it falls back to 0; calls in between post nothing.
 */
package com.norbero.callmefive.components;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.utility.ClientLogger;

public class LoaderVisibilityLiveData {

    private final String tagName;
    private final MutableLiveData<Integer> loaderVisibility = new MutableLiveData<>(View.GONE);

    private int requestCounter = 0;

    public LoaderVisibilityLiveData(String tagName) {
        this.tagName = tagName;
    }

    public void show() {

        requestCounter++;

        ClientLogger.getLogger().debug("LOADER_VISIBILITY", tagName + " - LoaderVisibilityLiveData show! counter=" + requestCounter);

        if (requestCounter == 1) {

            ClientLogger.getLogger().debug("LOADER_VISIBILITY", tagName + " - LoaderVisibilityLiveData show! post value VISIBLE");

            // postValue delivers the value on the main thread, so the observer runs there even
            // when show is called from another thread.
            loaderVisibility.postValue(View.VISIBLE);
        }
    }

    public void hide() {

        if (requestCounter > 0) {
            requestCounter--;

            ClientLogger.getLogger().debug("LOADER_VISIBILITY", tagName + " - LoaderVisibilityLiveData hide! counter=" + requestCounter);

            if (requestCounter == 0) {

                ClientLogger.getLogger().debug("LOADER_VISIBILITY", tagName + " - LoaderVisibilityLiveData hide! post value INVISIBLE");

                loaderVisibility.postValue(View.INVISIBLE);
            }
        }
        else {
            // An unmatched hide leaves the count at 0 and posts nothing.
            ClientLogger.getLogger().warning("LOADER_VISIBILITY", tagName + " - LoaderVisibilityLiveData hide failed! counter=" + requestCounter);
        }
    }

    public MutableLiveData<Integer> getLiveData() {
        return loaderVisibility;
    }
}
