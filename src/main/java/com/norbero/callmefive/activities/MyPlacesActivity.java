/*
 * Shows the user's saved places in a list and sends taps and enable/disable confirmations to a
 * MyPlacesViewModel that is reached only through the binding. initUI builds the adapter and
 * subscribes observers to the view model's LiveData. The place list refreshes the adapter, the
 * view model's visibility state and the SDK updater's stored places. Popup info opens a
 * confirmation popup, and warning strings become toasts. Integer visibility values drive the
 * loader and the place-limit warning. Confirming a popup calls back into the view model and then
 * redraws the whole list.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.PlaceAddedAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.ActivityMyPlacesBinding;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.viewmodels.MyPlacesViewModel;

import java.util.List;
import java.util.Objects;

public class MyPlacesActivity extends BaseActivity {

    ActivityMyPlacesBinding binding;
    public LoaderManager loaderManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_places);
        // The view model is built with new rather than through ViewModelProvider, so it belongs to
        // this activity instance alone and every later access goes through binding.getViewModel().
        binding.setViewModel(new MyPlacesViewModel());
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager("[MYPLACES]");
        initUI();
    }

    /**
     * Maps a View visibility constant to the loader: VISIBLE shows it, INVISIBLE or GONE hides it,
     * and any other value changes nothing; runOnUiThread runs the body at once when already on the
     * main thread.
     */
    Observer<Integer> loaderVisibility = integer -> runOnUiThread(() -> {

        if (integer == View.VISIBLE) {
            loaderManager.show();
        } else if (integer == View.INVISIBLE || integer == View.GONE) {
            loaderManager.hide();
        }
    });

    @Override
    protected void onDestroy() {
        // The field starts null and is only set in onCreate, so the check guards dispose.
        if (loaderManager != null) {
            loaderManager.dispose();
        }
        binding = null;
        super.onDestroy();
    }
    private PlaceAddedAdapter mAdapter;

    private final Observer<MyPlacesViewModel.PopupInfo> popupInfoObserver = this::onOpenEnableDisablePlacePopup;

    /**
     * Only VISIBLE and INVISIBLE are acted on; GONE leaves the warning popup as it is.
     */
    Observer<Integer> tooManyPlacesPopupVisibility = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (integer == View.VISIBLE) {
                // on show popup
                showGenericWarning(getString(R.string.Warning), getString(R.string.AddLocation_Max_Num_Locations_Reached));
            } else if (integer == View.INVISIBLE) {
                // on dismiss popup
                closeGenericPopupMessage();
            }
        }
    };

    Observer<String> showNewWarningMessage = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            // Empty messages are skipped so that resetting the LiveData to an empty string shows
            // no blank toast.
            if (! s.isEmpty()) {
                Toast.makeText(MyPlacesActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each emitted list is handed on in order to the adapter, the view model's visibility update
     * and the SDK data updater, so the list shown and the stored places come from the same value.
     */
    private final Observer<List<PlaceDataModel>> placesListObserver = list -> {
        mAdapter.updatePlacesList(list);
        binding.getViewModel().updatePlacesVisibility(list);
        CallMeRepository.getInstance().callMeSdkDataUpdater.setStoredPlaces(list);
    };

    private void initUI() {
        binding.placeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports positions only, and each position is resolved back through the view
        // model, which therefore has to hold places in the same order as the adapter.
        mAdapter = new PlaceAddedAdapter(this, new PlaceAddedAdapter.PlaceAddedAdapterListener() {
            @Override
            public void onItemTapped(View view, int positionCliced) {
                PlaceDataModel place = binding.getViewModel().getPlaceDataModelByPosition(positionCliced);
                // When no place is found for the position, the tap does nothing; otherwise
                // UsersActivity opens with the place's SDK id under PLACE_ID_SELECTED_KEY.
                if (place != null) {
                    Intent intent = new Intent(view.getContext(), UsersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, place.getSdkIdPlace());
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public void onEnableDisableTapped (View view, int position) {
                binding.getViewModel().onEnableDisablePlaceSelected(position);
            }
        });
        binding.placeRecycler.setAdapter(mAdapter);
        // getPlacesRepository is a LiveData field, not a method, despite its name.
        binding.getViewModel().getPlacesRepository.observe(this, placesListObserver);
        binding.getViewModel().getPopupInfoLiveData().observe(this, popupInfoObserver);
        binding.getViewModel().getWarningMessageLivedata().observe(this, showNewWarningMessage);
        binding.getViewModel().getTooManyPlacesPopupVisibility().observe(this, tooManyPlacesPopupVisibility);
        binding.getViewModel().getLoaderVisibility().observe(this, loaderVisibility);
    }

    private void onOpenEnableDisablePlacePopup(MyPlacesViewModel.PopupInfo popupInfo) {

        // A null value, such as a cleared LiveData, opens no popup.
        if (Objects.isNull(popupInfo)) {
            return;
        }

        String title = null;
        String subtitle = null;
        String checkboxTitle = null;

        // A popup type other than these two cases leaves the title, subtitle and checkbox text
        // null.
        switch (popupInfo.getPopupType()) {
            case DISABLE_PLACE:
                title = getString(R.string.MyLocations_DisableTitle);
                subtitle = getString(R.string.MyLocations_DisableMessage);
                checkboxTitle = getString(R.string.MyLocations_DeactivationWithFallback_Checkbox);
                break;

            case ENABLE_PLACE:
                title = getString(R.string.MyLocations_EnableTitle);
                subtitle = getString(R.string.MyLocations_EnableMessage);
                checkboxTitle = getString(R.string.MyLocations_ActivationWithFallback_Checkbox);
                break;
        }

        BlurPopupWithTwoButtonAndCheckbox blurPopup = new BlurPopupWithTwoButtonAndCheckbox.Builder(this, binding.rootContainer)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setCheckboxTitle(checkboxTitle)
                .setCheckedCheckBox(popupInfo.isFallbackChecked())
                .setVisibilityCheckBox(popupInfo.getFallbackVisibility())
                .setButtonCancelTitle(getString(R.string.MyLocations_Cancel))
                .setButtonConfirmTitle(getString(R.string.MyLocations_Confirm))
                .setButtonConfirmEnable(true)
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {

                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox blurPopup, boolean isChecked) {

                        // The type is read from the captured popupInfo, so the confirm goes to the
                        // mode the popup was opened for, and the checkbox state at click time is
                        // passed as the fallback choice.
                        if (popupInfo.getPopupType() == MyPlacesViewModel.PopupType.DISABLE_PLACE) {
                            binding.getViewModel().onConfirmDisableService(isChecked);

                        } else if (popupInfo.getPopupType() == MyPlacesViewModel.PopupType.ENABLE_PLACE) {
                            binding.getViewModel().onConfirmEnableService(isChecked);
                        }

                        // Every row is redrawn after the view model call so that the enabled state
                        // shown matches. The interface's default onConfirmClick then runs.
                        notifyPlaceDataSetChanged();
                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(blurPopup, isChecked);
                    }

                    @Override
                    public void onCheckedChanged(BlurPopupWithTwoButtonAndCheckbox blurPopup, boolean isChecked) {
                        // Each check change flips the popup's own checkbox, so the value passed to
                        // onConfirmClick follows the user's last tap.
                        blurPopup.toggleCheckBox();
                    }
                })
                .build();

        blurPopup.onShow();
        // The popup is handed to the base class, which keeps it as the current blur popup.
        setBlurPopupGeneric(blurPopup);
    }

    public void notifyPlaceDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void closeActivity(View view) {

        // With no places the activity simply finishes. Otherwise it opens HomePageActivity with
        // CLEAR_TOP, which removes any activities above an existing HomePageActivity in the task.
        if (binding.getViewModel().countPlaces() == 0) {
            finish();

        } else {
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
