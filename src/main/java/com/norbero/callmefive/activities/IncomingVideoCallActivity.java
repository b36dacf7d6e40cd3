/*
 * Shows an incoming video call over the lock screen: it wakes the display, can hide the system
 * bars, and shows video, a row of lights and door and gate controls. State flows from the view
 * model's LiveData through the observer fields into views, while taps on lights, door and gate
 * flow back into the view model. The video surface is handed to the view model in onResume or
 * after a successful login, and withdrawn in onPause.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.LightAdapter;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.SpacesItemDecoration;
import com.norbero.callmefive.databinding.ActivityIncomingVideoCallBinding;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.viewmodels.CallActionViewModel;
import com.norbero.callmefive.viewmodels.IncomingVideoCallMainViewModel;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.List;
import java.util.Objects;

public class IncomingVideoCallActivity extends CallActivityBase
{

    public static final String LOADER_MANAGER_TAG = "VIDEO_CALL";
    /**
     * Intent extra keys: a SOURCE extra equal to PUSH marks a push-launched call, and a true
     * FULL_SCREEN extra hides the system bars.
     */
    public static final String SOURCE_PROPERTY = "SOURCE";
    public static final String SOURCE_VALUE_PUSH = "PUSH";
    public static final String FULL_SCREEN_PROPERTY = "FULL_SCREEN";

    ActivityIncomingVideoCallBinding binding;
    public LoaderManager loaderManager = null;

    /**
     * Set from the launch intent; decides whether ending the call also removes the task.
     */
    private boolean fromPush = false;
    /**
     * Remembered so onDestroy restores the system bars only when they were hidden.
     */
    private boolean fullScreenRequest = false;

    private LightAdapter mLightsAdapter;

    // region activity properties
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initUI and checkAndManageCallFromPush dereference binding, so doBinding must already
        // have filled it by this point.
        loaderManager = createLoaderManager(LOADER_MANAGER_TAG);
        initUI();


        turnOnTheDisplayAndKeepItActive();
        checkAndManageFullScreenRequest();
        checkAndManageCallFromPush();
    }

    void turnOnTheDisplayAndKeepItActive()
    {
        // From API 27 the activity-level calls replace the older window flags; in both branches
        // the screen is kept on for the whole call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            CallMeRepository.getInstance().getKeyguardManager().requestDismissKeyguard(this, null);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    void checkAndManageFullScreenRequest()
    {
        Intent intent = getIntent();
        fullScreenRequest = intent != null && intent.getBooleanExtra(FULL_SCREEN_PROPERTY, false);

        if (fullScreenRequest)
        {
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            // The bars stay hidden, but the user can swipe to reveal them for a moment.
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    void checkAndManageCallFromPush()
    {
        Intent intent = getIntent();
        // Objects.equals tolerates a null extra, so a launch without SOURCE counts as not from a
        // push.
        fromPush = intent != null && Objects.equals(intent.getStringExtra(SOURCE_PROPERTY), SOURCE_VALUE_PUSH);

        // For a push launch without a session, login starts here; its outcome arrives later
        // through loginResultObserver, which either attaches the video surface or closes the task.
        if (fromPush && !CallMeRepository.getInstance().isLogged())
        {
            binding.getIncomingVideoCallViewModel().login();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back navigation is disabled during the call
    }

    @Override
    protected void onCallEnded()
    {
        // A push-launched call removes the whole task from recents; otherwise finish returns to
        // whatever activity started this one.
        if (fromPush)
        {
            finishAndRemoveTask();
        }
        else
        {
            finish();
        }
    }

    // endregion

    // region call action interface
    @Override
    protected void doBinding()
    {
        // Inflates the layout and keeps the generated binding, through which every other method
        // reaches the view model.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_incoming_video_call);
        IncomingVideoCallMainViewModel incomingVideoCallViewModel = new ViewModelProvider(this).get(IncomingVideoCallMainViewModel.class);
        binding.setIncomingVideoCallViewModel(incomingVideoCallViewModel);
        binding.executePendingBindings();
    }

    @Override
    protected void observeViewModel()
    {
        IncomingVideoCallMainViewModel incomingVideoCallViewModel = binding.getIncomingVideoCallViewModel();
        if (incomingVideoCallViewModel == null)
        {
            return;
        }

        incomingVideoCallViewModel.getCallErrorLiveData().observe(this, callErrorObserver);
        incomingVideoCallViewModel.getActivationsListLiveData()
                .observe(this, activationsListObserver);
        incomingVideoCallViewModel.getTelephoneCallInProgressVisibility()
                .observe(this, telephoneCallInProgressVisibilityObserver);
        incomingVideoCallViewModel.getLoaderVisibility()
                .observe(this, loaderVisibilityObserver);
        incomingVideoCallViewModel.getLightElementChangedLivedata()
                .observe(this, ligthElementChangedObserver);
        incomingVideoCallViewModel.getActivationCmdSentLiveData()
                .observe(this, activationCmdSentObserver);
        incomingVideoCallViewModel.getLoginResultLiveData()
                .observe(this, loginResultObserver);
    }

    @Override
    protected void initObservers()
    {
        // Each observer is stored in a field that observeViewModel registers, so these assignments
        // must come first. The list observer ignores updates that arrive before initUI has created
        // the adapter.
        activationsListObserver = (list) -> { if (mLightsAdapter != null) { mLightsAdapter.updateLightList(list); }};

        telephoneCallInProgressVisibilityObserver = (value) -> {
            // Only VISIBLE and INVISIBLE are acted on; GONE or any other value leaves the warning
            // and the loader as they are.
            if (value == View.VISIBLE)
            {
                showGenericWarning(getString(R.string.Warning), getString(R.string.Notification_Call_GSM_Interfering));
            }
            else if (value == View.INVISIBLE)
            {
                closeGenericPopupMessage();
            }
        };

        loaderVisibilityObserver = (value) -> {
            if (value == View.VISIBLE)
            {
                loaderManager.show();
            }
            else if (value == View.INVISIBLE)
            {
                loaderManager.hide();
            }
        };

        // Negative positions are ignored; a value of 3 refreshes only the fourth light in the row.
        ligthElementChangedObserver = (value) -> { if (value >= 0) { mLightsAdapter.notifyItemChanged(value); }};

        // A null value is skipped; true shows the success toast and false the error toast.
        activationCmdSentObserver = (value) -> { if (value != null) { Toast.makeText(this, value ? R.string.Command_Generic_Success : R.string.Command_Generic_Error, Toast.LENGTH_SHORT).show(); }};

        loginResultObserver = (result) -> {
            switch (result)
            {
                // On SUCCESS the video surface is attached; on FAILURE the whole task closes. Any
                // other result takes no action.
                case SUCCESS:
                    binding.getIncomingVideoCallViewModel().setTextureView(binding.videoSurface);
                    break;
                case FAILURE:
                    finishAndRemoveTask();
                    break;
            }
        };

        callErrorObserver = this::showInCallErrorMessage;
    }

    @Override
    protected CallActionViewModel getViewModel()
    {
        if (binding == null)
        {
            return null;
        }

        return binding.getIncomingVideoCallViewModel();
    }

    @Override
    protected void onCallQualityChanged(CallQuality quality)
    {
        setCallQuality(quality, binding.videoQualityIcon);
    }

    @Override
    protected void onAudioRouteChanged(CallsManager.AudioType audioType)
    {
        setAudioRouteStatus(audioType, binding.imgAudio, binding.imgBt);
    }

    @Override
    protected void onCallAudioStatusChanged(CallActionViewModel.AudioStatus status)
    {
        // Passes null in place of a second view, so only the microphone icon is supplied.
        setAudioStatus(status, binding.imgMic, null);
    }

    @Override
    protected void onBluetoothConnectionStatusChanged(Boolean isConnected)
    {
        setBluetoothConnectionStatus(isConnected, binding.imgBt);
    }
    // endregion

    // region common
    @Override
    protected void onDestroy()
    {
        // Binding is cleared first, so getViewModel returns null from here on.
        binding = null;
        super.onDestroy();
        // Restores the system bars only if checkAndManageFullScreenRequest hid them, then resets
        // the flag so the restore happens once.
        if (fullScreenRequest)
        {
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            fullScreenRequest = false;
        }
    }

    // endregion

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the silent incoming-call notification and reattaches the video
        // surface that onPause detached.
        CallsManager.instance.removeSilentIncomingCallNotification();
        binding.getIncomingVideoCallViewModel().setTextureView(binding.videoSurface);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaches the texture view while holding the surface view's monitor, so code
        // synchronizing on the same view cannot run at the same time.
        synchronized (binding.videoSurface)
        {
            binding.getIncomingVideoCallViewModel().setTextureView(null);
        }
    }

    private void initUI()
    {
        // A span count of one with horizontal orientation lays the lights out as a single
        // scrolling row.
        binding.activationsRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        binding.activationsRecycler.addItemDecoration(new SpacesItemDecoration(50));

        // Tapping a light passes only its adapter position to the view model.
        mLightsAdapter = new LightAdapter(this, ((view, pos) -> { binding.getIncomingVideoCallViewModel().onActivationTapped(pos); }));
        binding.activationsRecycler.setAdapter(mLightsAdapter);
        binding.entranceItem.setScrollView(binding.scrollView);
        // Door and gate taps inside the entrance item are forwarded unchanged to the view model.
        binding.entranceItem.setCompletion(new EntranceItem.Completion() {
            @Override
            public void onOpenDoor(View view) {
                binding.getIncomingVideoCallViewModel().onOpenDoor(view);
            }
            @Override
            public void onOpenGate(View view) {
                binding.getIncomingVideoCallViewModel().onOpenGate(view);
            }
        });
    }

    /**
     * Each field is null until initObservers assigns it, and observeViewModel registers it
     * afterwards.
     */
    Observer<CallsManager.CallError> callErrorObserver;
    Observer<List<LightDataModel>> activationsListObserver;
    Observer<Integer> telephoneCallInProgressVisibilityObserver;
    Observer<Integer> loaderVisibilityObserver;
    Observer<Integer> ligthElementChangedObserver;
    Observer<Boolean> activationCmdSentObserver;
    Observer<IncomingVideoCallMainViewModel.LoginResult> loginResultObserver;
}
