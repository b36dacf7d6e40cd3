/*
 * Runs the auto-insert camera call screen. It inflates the data-bound layout, attaches an
 * AutoInsertViewModel, starts auto insertion and then reacts to the view model's LiveData: it
 * updates the activations list, shows or hides the loader, shows toasts and shows call errors. The
 * video surface is given to the view model on resume and taken back on pause. Taps on activations,
 * the door and the gate are forwarded to the view model, and call-status callbacks from the base
 * class update the status icons.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.LightAdapter;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.components.SpacesItemDecoration;
import com.norbero.callmefive.databinding.ActivityAutoInsertCameraBinding;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.viewmodels.AutoInsertViewModel;
import com.norbero.callmefive.viewmodels.CallActionViewModel;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.List;

public class AutoInsertCameraActivity extends CallActivityBase {

    /**
     * Set in doBinding and cleared in onDestroy; once it is cleared, getViewModel returns null.
     */
    ActivityAutoInsertCameraBinding binding;

    AutoInsertViewModel viewModel;

    /**
     * Built in initObservers and attached in observeViewModel, so initObservers has to run before
     * observeViewModel.
     */
    Observer<Boolean> activationCmdSentObserver;
    Observer<List<LightDataModel>> activationsListObserver;
    Observer<Integer> ligthElementChangedObserver;
    Observer<Integer> loaderVisibilityObserver;
    Observer<CallsManager.CallError> callErrorObserver;

    private LightAdapter mLightsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initUI uses binding, which only doBinding assigns, so doBinding must already have run
        // inside super.onCreate by this point. The loader manager created here is disposed in
        // onDestroy.
        loaderManager = createLoaderManager("[AUTO_INSERT_CAMERA]");

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The view model holds the video surface only while the activity is in the foreground;
        // onPause removes it again.
        binding.getAutoInsertViewModel().setTextureView(binding.videoSurface);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the surface under its own lock keeps this step from interleaving with any other
        // code that synchronizes on the same view.
        synchronized (binding.videoSurface) {
            binding.getAutoInsertViewModel().setTextureView(null);
        }
    }

    @Override
    protected void onDestroy() {
        loaderManager.dispose();

        // Cleared before super.onDestroy, so getViewModel, which checks for null, stops returning
        // the view model from this point on.
        binding = null;

        super.onDestroy();
    }

    /*
    * Notify the view model that the screen is being closed
    */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Passes a null view because the back gesture has no tapped view; the view model is
        // notified after the default back handling.
        viewModel.onCloseTapped(null);
    }

    @Override
    protected void onCallRequestedCameraUnreachable() {
        super.onCallRequestedCameraUnreachable();
    }

    @Override
    protected void onSwapCameraInProgress() {
        super.onSwapCameraInProgress();
    }

    @Override
    protected void doBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_insert_camera);

        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes, but beginAutoInsertion is called again on every doBinding run.
        binding.setAutoInsertViewModel(new ViewModelProvider(this).get(AutoInsertViewModel.class));

        binding.executePendingBindings();

        binding.getAutoInsertViewModel().beginAutoInsertion();
    }

    @Override
    protected void observeViewModel() {
        viewModel = binding.getAutoInsertViewModel();

        if (viewModel != null) {
            viewModel.getCallErrorLiveData().observe(this, callErrorObserver);
            viewModel.getActivationsListLiveData().observe(this, activationsListObserver);
            viewModel.getLightElementChangedLivedata().observe(this, ligthElementChangedObserver);
            viewModel.getLoaderVisibility().observe(this, loaderVisibilityObserver);
            viewModel.getActivationCmdSentLiveData().observe(this, activationCmdSentObserver);
        }
    }

    @Override
    protected void initObservers() {
        callErrorObserver = this::showInCallErrorMessage;

        activationsListObserver = lights -> {
            if (mLightsAdapter != null) {
                mLightsAdapter.updateLightList(lights);
            }
        };

        ligthElementChangedObserver = index -> {
            // Negative indices such as -1 are ignored; a valid index refreshes only that row of
            // the activations list.
            if (index >= 0) {
                mLightsAdapter.notifyItemChanged(index);
            }
        };

        loaderVisibilityObserver = loaderVisibility -> {
            // VISIBLE shows the loader and INVISIBLE hides it; any other value, such as GONE,
            // leaves the loader unchanged.
            if (loaderVisibility == View.VISIBLE) {
                loaderManager.show();
            } else if (loaderVisibility == View.INVISIBLE) {
                loaderManager.hide();
            }
        };

        activationCmdSentObserver = showMsg ->
        {
            // Null means there is nothing to report, so no toast is shown; true shows the generic
            // success message and false the generic error.
            if (showMsg != null) {
                Toast.makeText(this, showMsg ? R.string.Command_Generic_Success : R.string.Command_Generic_Error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    protected CallActionViewModel getViewModel() {
        if (binding == null) {
            return null;
        }

        return binding.getAutoInsertViewModel();
    }

    @Override
    protected void onCallQualityChanged(CallQuality callQuality) {
        // The call-status callbacks here and below pass this layout's status icons to the shared
        // base-class helpers.
        setCallQuality(callQuality, binding.imgQuality);
    }

    @Override
    protected void onAudioRouteChanged(CallsManager.AudioType audioType) {
        setAudioRouteStatus(audioType, binding.imgAudio, binding.imgBt);
    }

    @Override
    protected void onCallAudioStatusChanged(CallActionViewModel.AudioStatus audioStatus) {
        setAudioStatus(audioStatus, binding.imgMic, binding.imgOpenAudio);
    }

    @Override
    protected void onBluetoothConnectionStatusChanged(Boolean connected) {
        setBluetoothConnectionStatus(connected, binding.imgBt);
    }

    /*
     * Init screen UI
     */
    private void initUI() {
        // Activations
        mLightsAdapter = new LightAdapter(this, (view, pos) -> binding.getAutoInsertViewModel().onActivationTapped(pos));

        // A grid with one span in horizontal orientation lays the activations out as a single
        // horizontally scrolling row, spaced by SpacesItemDecoration(50). Tapping an item forwards
        // its position to onActivationTapped.
        binding.activationsRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        binding.activationsRecycler.addItemDecoration(new SpacesItemDecoration(50));
        binding.activationsRecycler.setAdapter(mLightsAdapter);

        binding.entranceItem.setScrollView(binding.scrollView);

        // Door and gate taps on the entrance item are forwarded to the view model together with
        // their view.
        binding.entranceItem.setCompletion(new EntranceItem.Completion() {
            @Override
            public void onOpenDoor(View view) {
                binding.getAutoInsertViewModel().onOpenDoor(view);
            }

            @Override
            public void onOpenGate(View view) {
                binding.getAutoInsertViewModel().onOpenGate(view);
            }
        });

        // The blur view is made neither focusable nor clickable, so it does not take focus or act
        // as a click target itself.
        binding.blurView.setFocusable(false);

        binding.blurView.setClickable(false);
    }
}
