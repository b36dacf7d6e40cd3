/*
 * Supplies the news items parsed by the NewsDeserialize singleton and tracks a "confirm read"
 * checkbox. When the user continues, it records the current news version in persistent data,
 * presumably so the same news is not shown again.
 */
package com.norbero.callmefive.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.models.NewsDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.NewsDeserialize;

import java.util.ArrayList;

public class NewsViewModel extends ViewModel {
    private final MutableLiveData<Boolean> checkBoxConfirmed = new MutableLiveData<>(false);

    public ArrayList<NewsDataModel> getNewsViewModels() {
        return NewsDeserialize.getInstance().getNews();
    }


    public void toogleConfirmRead() {
        // Boolean.TRUE.equals treats a null value as unchecked, so the first toggle from null sets
        // it to true.
        boolean isChecked = Boolean.TRUE.equals(checkBoxConfirmed.getValue());
        // setValue must be called on the main thread, unlike postValue.
        checkBoxConfirmed.setValue(!isChecked);
    }

    public void continuePressed(Context context) {

        // If reading the version fails, the error is logged and the stored last-seen version stays
        // as it was.
        try {
            String versionNews = NewsDeserialize.getInstance().getVersion(context);
            CallMeRepository.getInstance().persistentDataRepository.setLastVersionNews(versionNews);
        } catch (NewsDeserialize.NewsException e) {
            ClientLogger.getLogger().error("NEWS", "Failed to set last version news");
        }
    }

    public LiveData<Boolean> getCheckBoxConfirmed() {
        return this.checkBoxConfirmed;
    }
}
