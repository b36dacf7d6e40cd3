/*
 * Home tab fragment that requests runtime permissions when it is created, inflates a data-bound
 * layout tied to the activity-scoped HomePageMainViewModel, and drives its views from that view
 * model's LiveData. Observer lambdas are built in initObservers, attached to the view lifecycle
 * owner in observeViewModel, and detached again in removeObservers from onDestroyView, before the
 * binding is set to null. The cover-type observer switches between normal content (entrances and
 * lights) and an error cover panel, with commonUIShow setting the shared visibility first.
 * Entrance and light taps pass adapter positions to the view model, and the results come back
 * through LiveData as redrawn items or toasts. Permissions denied in the launcher callback are
 * kept in a list that each onResume rechecks, showing a popup while any are still denied.
 */
package com.norbero.callmefive.fragments.main_tabs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.adapters.EntranceAdapterMixed;
import com.norbero.callmefive.adapters.LightAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.FragmentHomePageBinding;
import com.norbero.callmefive.models.EntranceDataModel;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.ImageUtility;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomePageFragment extends Fragment {

    /**
     * Tag passed to the activity's createLoaderManager, so this fragment gets its own loader
     * instance.
     */
    private static final String LOADER_MANAGER_TAG = "[HOMEPAGE_FRAGMENT]";
    /**
     * Column count of the lights grid: for example, 6 lights are laid out as one full row of 4 and
     * a second row of 2.
     */
    private static final int MAX_ACTIVATIONS_PER_ROW = 4;
    /**
     * Set to null in onDestroyView, so each onCreateView after a view destruction inflates a new
     * layout; between those two calls any method that reads binding would throw.
     */
    public FragmentHomePageBinding binding;
    /**
     * Hosting activity, cast in onCreate; the cast throws ClassCastException for any other host,
     * and initUI and the listeners use this field without null checks.
     */
    HomePageActivity _homePageActivity;
    /**
     * Holds the popup most recently created by showMissingPermissionsWarning;
     * onMissingPermissionsChecked hides that instance.
     */
    BlurPopupWithButton missingPermissionPopup;
    /**
     * Created in initLightAdapter; the light list and light element observers use it without a
     * null check, relying on LiveData delivering values only once the view lifecycle is started,
     * which happens after initUI.
     */
    private LightAdapter activationsAdapter;
    // Loader manager
    private LoaderManager loaderManager = null;

    /**
     * Created in initEntranceMixedAdapter; the entrances observer checks it for null before use.
     */
    private EntranceAdapterMixed mMixedAdapter;

    //region OBSERVERS
    // UI controls observers
    private Observer<Integer> loaderVisibilityObserver;
    /**
     * Each observer field keeps the exact instance registered in observeViewModel, so
     * removeObservers can detach that same object.
     */
    private Observer<Integer> lightElementChangedObserver;
    private Observer<List<EntranceDataModel>> entrancesListObserver;
    private Observer<List<LightDataModel>> activationsListObserver;
    private Observer<HomePageMainViewModel.CommandSendingStatus> commandSendingStatusObserver;
    private Observer<Integer> activationsVisiblityObserver;
    private Observer<Integer> layoutMissingCallsBoxObserver;
    // Binding observers
    private Observer<Boolean> loginStateObserver;
    private Observer<Integer> backgroundColorObserver;
    private Observer<Bitmap> imageProfileObserver;
    private Observer<HomePageMainViewModel.CoverType> coverTypeObserver;
    //endregion

    private final List<String> permissionsToRequest = new ArrayList<>();
    /**
     * Filled by the launcher callback with denied permissions, without duplicates, and pruned on
     * every onResume of those granted since.
     */
    List<String> notGrantedPermissions = new ArrayList<>();

    //region CREATION
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity can return null if the fragment is not attached, which is why the loader
        // manager creation below is guarded.
        _homePageActivity = (HomePageActivity) getActivity();
        // Needs requireContext for the camera check, so it runs while the fragment is attached; it
        // also registers and launches the permission request at once.
        managePermissions();

        if (_homePageActivity != null) {
            // Without a host activity loaderManager stays null, and the show, hide and dispose
            // calls skip it through their null checks.
            loaderManager = _homePageActivity.createLoaderManager(LOADER_MANAGER_TAG);
        }
    }

    /**
     * Builds the list of permissions to request, registers the result callback and launches the
     * request in one pass. The list always has four base entries plus one for each SDK gate
     * passed: on SDK 33 the array sent has six entries, on SDK 30 only four. Permissions reported
     * as granted are only logged; denied ones go to notGrantedPermissions for the onResume check.
     */
    private void managePermissions() {
        // Permissions requested when the fragment is created
        permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
        permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);

        permissionsToRequest.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissionsToRequest.add(Manifest.permission.CHANGE_WIFI_STATE);

        // BLUETOOTH_CONNECT is required from Android 12 (SDK 31), otherwise is granted by default
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
        else
            printLogUnecessaryPermissionsRequest("BLUETOOTH_CONNECT");

        // POST_NOTIFICATIONS is required from Android 13 (SDK 33), otherwise is default granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
        else
            printLogUnecessaryPermissionsRequest("POST_NOTIFICATIONS");

        // Request permissions, registerForActivityResult() has to be called during the creation stage
        ActivityResultLauncher<String[]> requestPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                results -> {
                    // <Permission, Test result as Boolean>
                    for (String permission : results.keySet()) {
                        // Log the result of every requested permission
                        ClientLogger.getLogger().info("PERMISSIONS", "Permission " + permission + " granted: " + results.get(permission));
                        // Collect denied permissions, without duplicates
                        if (Objects.equals(results.get(permission), false) && !notGrantedPermissions.contains(permission)) {
                            // Permissions granted later in settings are removed from this list
                            // on resume.
                            notGrantedPermissions.add(permission);
                        }
                    }
                }
        );
        // This is the effective permission request
        requestPermissionsLauncher.launch(permissionsToRequest.toArray(new String[0]));

        // Other permissions are only checked and logged, not requested
        String scanCameraKey = "android.permission.CAMERA";
        // Camera is only checked through a one-element list: its state is logged, but it is never
        // requested and never added to notGrantedPermissions.
        ArrayList<String> scanCameraPermission = new ArrayList<>(List.of(scanCameraKey));
        for (String permission : scanCameraPermission) {
            boolean isGranted = ActivityCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            // Log the current state of the permission
            ClientLogger.getLogger().info("PERMISSIONS", "Permission " + permission + " granted: " + isGranted);
        }
    }

    /**
     * Static because it uses no fragment state; it only records that a permission was skipped on
     * the current SDK level.
     */
    private static void printLogUnecessaryPermissionsRequest(String permissionName) {
        ClientLogger.getLogger().info("PERMISSIONS", "Permission " + permissionName + " is default granted, current Android SDK version is " + Build.VERSION.SDK_INT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated and the view model assigned only when no binding exists. The view
        // model comes from requireActivity, so it is shared with every component that asks the
        // same activity provider for it, and executePendingBindings applies the bound values now
        // instead of on the next frame.
        if (binding == null) {
            // Inflate data binding layout
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
            // Assign ViewModel
            binding.setHomePageViewModel(new ViewModelProvider(requireActivity()).get(HomePageMainViewModel.class));
            // Force binding updates
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here because getViewLifecycleOwner, used by observeViewModel, is only valid once
        // the view exists.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks HOME as the foreground fragment in the shared view model before asking it to
        // refresh the UI.
        binding.getHomePageViewModel().setCurrentFragment(HomePageMainViewModel.ForegroundFragment.HOME);
        binding.getHomePageViewModel().refreshUI();

        // Each permission denied earlier is checked again and dropped if it is now granted. For
        // example, if RECORD_AUDIO and POST_NOTIFICATIONS were denied and the user then enabled
        // RECORD_AUDIO in settings, only POST_NOTIFICATIONS is left and the popup still appears.
        notGrantedPermissions.removeIf(p -> ActivityCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED);
        if (!notGrantedPermissions.isEmpty()) {
            // popups must be ALWAYS created on UI thread
            Handler handler = new Handler(Looper.getMainLooper());
            // The posted lambda receives the list object itself, so the popup sees any later
            // change to notGrantedPermissions made before it runs.
            handler.post(() -> showMissingPermissionsWarning(notGrantedPermissions));
        }
    }

    @Override
    public void onDestroyView() {
        // Must come first: removeObservers reads the view model through binding, which is nulled
        // below, and it also disposes the loader manager.
        removeObservers();

        // When the root is still attached, the view model is told to discard its state and the
        // root is detached from its parent before the binding is dropped.
        if (binding.getRoot().getParent() != null) {
            binding.getHomePageViewModel().discard();
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * Public hook for a place change: it reloads data from the database through the view model,
     * and the new values reach the views through the registered observers. It requires the view to
     * exist, because binding is null after onDestroyView.
     */
    public void onPlaceChanged() {
        binding.getHomePageViewModel().refreshDataFromDatabase();
    }
    //endregion

    //region INITIALIZATION
    public void initUI() {
        // Observers are attached before the adapters exist, and LiveData holds delivery until the
        // view lifecycle starts, by which point both adapters are set.
        observeViewModel();

        // Current place UI
        binding.txtPlaceName.setOnClickListener(view -> _homePageActivity.onPlaceTapped());
        // The place name and the arrow both open the place chooser through the same activity
        // callback.
        binding.imgArrowDown.setOnClickListener(view -> _homePageActivity.onPlaceTapped());

        // Prevent scrolling on entrances
        binding.entranceRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            // The anonymous subclass keeps all LinearLayoutManager behaviour except vertical
            // scrolling, which it reports as unavailable.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is created after the layout manager is set, so the recycler has both before
        // the first entrances arrive.
        initEntranceMixedAdapter();

        // Lights UI
        binding.lightRecycler.setLayoutManager(new GridLayoutManager(_homePageActivity, MAX_ACTIVATIONS_PER_ROW));
        // The grid manager uses the activity as context and MAX_ACTIVATIONS_PER_ROW as the span
        // count.
        initLightAdapter();

        // The missed-calls box reuses the activity's navigation by passing the history nav item as
        // if it had been tapped.
        binding.layoutBoxMissedCalls.setOnClickListener(v -> _homePageActivity.onNavItemClicked(_homePageActivity.binding.layoutNavHistory));
    }

    /**
     * Registers the eleven observers with the view lifecycle owner, so LiveData also drops them
     * when the view is destroyed; removeObservers detaches the same eleven explicitly.
     */
    private void observeViewModel() {
        // Must run before the observe calls below; otherwise the observer fields would still be
        // null when they are passed to observe.
        initObservers();

        HomePageMainViewModel homePageMainViewModel = binding.getHomePageViewModel();
        homePageMainViewModel.getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibilityObserver);
        homePageMainViewModel.getLightElementChangedLivedata().observe(getViewLifecycleOwner(), lightElementChangedObserver);
        homePageMainViewModel.getLoginSuccessfulLiveData().observe(getViewLifecycleOwner(), loginStateObserver);
        homePageMainViewModel.getImageProfileLiveData().observe(getViewLifecycleOwner(), imageProfileObserver);
        homePageMainViewModel.getLayoutCoverTypeLiveData().observe(getViewLifecycleOwner(), coverTypeObserver);
        homePageMainViewModel.getActivationsSectionVisibilityLiveData().observe(getViewLifecycleOwner(), activationsVisiblityObserver);
        homePageMainViewModel.getMissedCallsLayoutBoxVisibilityLiveData().observe(getViewLifecycleOwner(), layoutMissingCallsBoxObserver);
        homePageMainViewModel.getEntrancesListLiveData().observe(getViewLifecycleOwner(), entrancesListObserver);
        homePageMainViewModel.getLightListLiveData().observe(getViewLifecycleOwner(), activationsListObserver);
        homePageMainViewModel.getBackgroundColorLiveData().observe(getViewLifecycleOwner(), backgroundColorObserver);
        homePageMainViewModel.getCommandSendingStatusLiveData().observe(getViewLifecycleOwner(), commandSendingStatusObserver);
    }

    /**
     * Only assigns lambdas to the fields without subscribing them, so the order of these calls has
     * no effect.
     */
    private void initObservers() {
        // Observers for UI controls
        observeLoaderVisibility();
        observeLightElementChange();
        observeEntrancesList();
        observeActivationsList();
        observeMissingCallsBoxVisibility();

        // Observers for binding
        observeLoginState();
        observeBackgroundColor();
        observeImageProfile();
        observeCoverType();
        observeActivationsVisibility();
        observeCommandSendingStatus();
    }

    /**
     * Reads binding, so it must be called while binding is still set, as onDestroyView does. It
     * also disposes loaderManager when one was created.
     */
    private void removeObservers() {
        HomePageMainViewModel homePageMainViewModel = binding.getHomePageViewModel();
        // UI controls observers
        homePageMainViewModel.getLoaderVisibility().removeObserver(loaderVisibilityObserver);
        homePageMainViewModel.getLightElementChangedLivedata().removeObserver(lightElementChangedObserver);
        homePageMainViewModel.getLoginSuccessfulLiveData().removeObserver(loginStateObserver);
        homePageMainViewModel.getImageProfileLiveData().removeObserver(imageProfileObserver);
        homePageMainViewModel.getLayoutCoverTypeLiveData().removeObserver(coverTypeObserver);
        homePageMainViewModel.getActivationsSectionVisibilityLiveData().removeObserver(activationsVisiblityObserver);
        homePageMainViewModel.getMissedCallsLayoutBoxVisibilityLiveData().removeObserver(layoutMissingCallsBoxObserver);
        homePageMainViewModel.getEntrancesListLiveData().removeObserver(entrancesListObserver);
        homePageMainViewModel.getLightListLiveData().removeObserver(activationsListObserver);

        // Binding observers
        homePageMainViewModel.getBackgroundColorLiveData().removeObserver(backgroundColorObserver);
        homePageMainViewModel.getCommandSendingStatusLiveData().removeObserver(commandSendingStatusObserver);

        if (loaderManager != null) {
            loaderManager.dispose();
        }
    }

    /**
     * VISIBLE shows the loader and INVISIBLE hides it; any other value, such as View.GONE, leaves
     * the loader as it is.
     */
    private void observeLoaderVisibility() {
        loaderVisibilityObserver = loaderVisibility -> {
            // Run on UI thread
            requireActivity().runOnUiThread(() -> {
                if (loaderVisibility == View.VISIBLE) {
                    if (loaderManager != null)
                        loaderManager.show();
                } else if (loaderVisibility == View.INVISIBLE) {
                    if (loaderManager != null)
                        loaderManager.hide();
                }
            });
        };
    }

    private void observeLightElementChange() {
        lightElementChangedObserver = lightElementChanged -> {
            // Run on UI thread
            requireActivity().runOnUiThread(() -> {
                // A negative index means there is nothing to redraw: -1 is skipped, while 3
                // redraws only the fourth light in the grid.
                if (lightElementChanged < 0) return;
                activationsAdapter.notifyItemChanged(lightElementChanged);
            });
        };
    }

    private void observeEntrancesList() {
        entrancesListObserver = entrances -> {
            // The entrance list is dropped if it arrives before the adapter exists.
            if (mMixedAdapter == null) return;
            mMixedAdapter.updateEntrancesList(entrances);
        };
    }

    private void observeActivationsList() {
        // Hands the whole new list to the adapter, which replaces the grid contents.
        activationsListObserver = activations -> activationsAdapter.updateLightList(activations);
    }

    private void observeMissingCallsBoxVisibility() {
        // The value is a View visibility constant applied directly to the missed-calls box.
        layoutMissingCallsBoxObserver = layoutBoxVisility -> binding.layoutBoxMissedCalls.setVisibility(layoutBoxVisility);
    }

    private void observeLoginState() {
        loginStateObserver = loggedIn -> {
            // Only a false value navigates to the login page; true leaves the screen unchanged.
            if (!loggedIn) {
                _homePageActivity.gotoLoginPage();
            }
        };
    }

    private void observeBackgroundColor() {
        backgroundColorObserver = selectedColor -> {
            // The first argument is always true; the second is true only when the colour equals
            // BACKGROUND_ORANGE, so every other value selects the non-orange background.
            _homePageActivity.setMainLayoutBackground(true, selectedColor == HomePageMainViewModel.BACKGROUND_ORANGE);
        };
    }

    private void observeImageProfile() {
        imageProfileObserver = image -> {
            // The null check skips images that arrive once the binding is gone; post runs the
            // rounding later on the UI thread, after work the view already has queued.
            if (binding != null) {
                binding.imgUserProfile.post(() -> {
                    binding.imgUserProfile.setImageBitmap(ImageUtility.roundedImage(image, binding.imgUserProfile));
                });
            }
        };
    }

    private void observeCoverType() {
        coverTypeObserver = coverType -> {
            ClientLogger.getLogger().debug("HOME_PAGE", "Current cover type is: " + coverType.name());
            // NONE, FALLBACK_WARNING and PLACE_UNREACHABLE all show the normal content; any other
            // unlisted type is only logged, and the current layout stays as it is.
            switch (coverType) {
                case GDPR_WARNING -> gdprWarningUI();
                case REFRESH_TOKEN_WARNING -> invalidDeviceTokenWarningUI();
                case NO_PLACES_WARNING -> noPlaceWarningUI();
                case PLACE_HYBRID_NOT_AUTHORIZED_WARNING -> placeHybridUnauthorizedWarningUI();
                case LICENSE_IPERCLOUD_WARNING -> licenseIperCloudExpiredWarningUI();
                case NONE, FALLBACK_WARNING, PLACE_UNREACHABLE ->
                        noneWarningUI();
                default ->
                        ClientLogger.getLogger().warning("HOME_PAGE", "Unmanaged cover type: " + coverType.name());
            }
        };
    }

    /**
     * Shows the terms cover and hides the place selector, since commonUIShow has just made it
     * visible; tapping the underlined subtitle opens the terms screen.
     */
    private void gdprWarningUI() {
        commonUIShow(false);
        // Place name and arrow hidden
        binding.txtPlaceName.setVisibility(View.GONE);
        binding.imgArrowDown.setVisibility(View.GONE);
        binding.imgCoverError.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_user_no_terms, null));
        binding.txtCoverErrorTitle.setText(getString(R.string.Home_ServiceDisabled_Title));
        // Text underlined
        SpannableString spannableStringSubtitle = new SpannableString(getString(R.string.Home_ServiceDisabled_Consent));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from 0 to the full length, so the whole subtitle is underlined; the flags
        // value is 0.
        spannableStringSubtitle.setSpan(underlineSpan, 0, spannableStringSubtitle.length(), 0);
        binding.txtCoverErrorSubtitle.setText(spannableStringSubtitle);
        binding.txtCoverErrorSubtitle.setOnClickListener(v -> _homePageActivity.goToTerms());
    }

    /**
     * Unlike the terms cover, this one keeps the place name and arrow visible, and the subtitle
     * link opens the place details view.
     */
    private void invalidDeviceTokenWarningUI() {
        commonUIShow(false);
        binding.imgCoverError.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_user_no_terms, null));
        binding.txtCoverErrorTitle.setText(getString(R.string.MyLocations_Users_DeviceAlreadyInUse));
        // Text underlined
        SpannableString spannableStringSubtitle = new SpannableString(getString(R.string.MyLocations_Users_GoToYourPlace));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStringSubtitle.setSpan(underlineSpan, 0, spannableStringSubtitle.length(), 0);
        binding.txtCoverErrorSubtitle.setText(spannableStringSubtitle);
        binding.txtCoverErrorSubtitle.setOnClickListener(v -> binding.getHomePageViewModel().navigateToPlaceDetailsView(v));
    }

    /**
     * Hides the place selector and shows the empty-places icon; the subtitle link opens the
     * add-place flow.
     */
    private void noPlaceWarningUI() {
        commonUIShow(false);
        // Place name and arrow hidden
        binding.txtPlaceName.setVisibility(View.GONE);
        binding.imgArrowDown.setVisibility(View.GONE);
        binding.imgCoverError.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.empty_places_icon, null));
        binding.txtCoverErrorTitle.setText(getString(R.string.MyLocations_Users_NoPlaces));
        // Text underlined
        SpannableString spannableStringSubtitle = new SpannableString(getString(R.string.MyLocations_Users_AddPlace));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStringSubtitle.setSpan(underlineSpan, 0, spannableStringSubtitle.length(), 0);
        binding.txtCoverErrorSubtitle.setText(spannableStringSubtitle);
        binding.txtCoverErrorSubtitle.setOnClickListener(v -> _homePageActivity.goToAddPlace());
    }

    /**
     * The title depends on whether the user is the owner of the place; the subtitle is set to
     * empty text, and the click listener on it is not changed.
     */
    private void placeHybridUnauthorizedWarningUI() {
        commonUIShow(false);
        binding.imgCoverError.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_user_no_terms, null));
        String title = binding.getHomePageViewModel().isOwner() ? getString(R.string.Home_HybridPlace_NotAuthorized) : getString(R.string.Home_HybridPlace_NotAuthorized_Slave);
        String subtitle = "";
        binding.txtCoverErrorTitle.setText(title);
        binding.txtCoverErrorSubtitle.setText(subtitle);
    }

    /**
     * Only owners get an underlined subtitle that opens the place licenses view. For a non-owner
     * the subtitle stays empty, so the cover shows the title alone and the subtitle view is
     * hidden.
     */
    private void licenseIperCloudExpiredWarningUI() {
        String title = getString(R.string.MyLocations_Users_Renew);
        String subtitle = "";
        if (binding.getHomePageViewModel().isOwner()) {
            subtitle = getString(R.string.MyLocations_Users_RenewLicense);
        }
        commonUIShow(false);
        binding.imgCoverError.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_user_no_terms, null));
        binding.txtCoverErrorTitle.setText(title);
        // commonUIShow has already made the subtitle visible, so this branch is the only place
        // that hides it again for non-owners.
        if (!TextUtils.isEmpty(subtitle)) {
            // Text underlined
            SpannableString spannableStringSubtitle = new SpannableString(subtitle);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableStringSubtitle.setSpan(underlineSpan, 0, spannableStringSubtitle.length(), 0);
            binding.txtCoverErrorSubtitle.setText(spannableStringSubtitle);
            binding.txtCoverErrorSubtitle.setOnClickListener(v -> binding.getHomePageViewModel().navigateToPlaceLicensesConfigView(v));
        } else {
            // The subtitle is hidden here; commonUIShow shows it again for the other cover types.
            binding.txtCoverErrorSubtitle.setVisibility(View.GONE);
            binding.txtCoverErrorSubtitle.setOnClickListener(null);
        }

    }

    /**
     * Starts from everything visible and then narrows it: the status icon stays only for a
     * disabled place, and txtStatus is always hidden. The uncontactable icon is updated only when
     * the current place and its inner place exist; otherwise it keeps the VISIBLE state set by
     * commonUIShow.
     */
    private void noneWarningUI() {
        commonUIShow(true); // Show first common UI
        // Status icon shown if the current place is disabled, uncontactable icon if the place is unavailable
        binding.imgStatus.setVisibility(binding.getHomePageViewModel().getIsCurrentPlaceDisable() ? View.VISIBLE : View.GONE);
        PlaceDataModel currentPlaceDataModel = binding.getHomePageViewModel().getCurrentPlace();
        if (currentPlaceDataModel != null && currentPlaceDataModel.getPlace() != null)
            binding.imgUncontactableLocation.setVisibility(currentPlaceDataModel.getPlace().getInteractionAvailability() == IPlace.InteractionAvailability.UNAVAILABLE ? View.VISIBLE : View.GONE);
        binding.txtStatus.setVisibility(View.GONE);
    }

    /**
     * With true, the status views and the entrance list are shown and the cover is hidden; with
     * false, the opposite. The place name, the arrow and the cover subtitle are made visible in
     * both cases, so callers that need them hidden must do so after this call.
     */
    private void commonUIShow(boolean toSet) {
        binding.txtPlaceName.setVisibility(View.VISIBLE);
        binding.imgArrowDown.setVisibility(View.VISIBLE);
        binding.imgStatus.setVisibility(toSet ? View.VISIBLE : View.GONE);
        binding.imgUncontactableLocation.setVisibility(toSet ? View.VISIBLE : View.GONE);
        binding.txtStatus.setVisibility(toSet ? View.VISIBLE : View.GONE);
        binding.entranceRecycler.setVisibility(toSet ? View.VISIBLE : View.GONE);
        binding.txtCoverErrorSubtitle.setVisibility(View.VISIBLE);

        binding.layoutCoverError.setVisibility(toSet ? View.GONE : View.VISIBLE);
    }

    /**
     * One visibility value is applied to both the lights title and the grid, so they always show
     * or hide together.
     */
    private void observeActivationsVisibility() {
        activationsVisiblityObserver = visibility -> {
            binding.txtLightsTitle.setVisibility(visibility);
            binding.lightRecycler.setVisibility(visibility);
        };
    }

    private void observeCommandSendingStatus() {
        commandSendingStatusObserver = status -> {
            switch (status) {
                case SENT_SUCCESSFULLY -> {
                    // The status is cleared after handling so that the same value, which LiveData
                    // delivers again to a newly attached observer, does not show a second toast.
                    binding.getHomePageViewModel().clearCommandSendingStatusLiveData();
                    Toast.makeText(getContext(), R.string.Command_Generic_Success, Toast.LENGTH_SHORT).show();
                }
                case ERROR -> {
                    binding.getHomePageViewModel().clearCommandSendingStatusLiveData();
                    Toast.makeText(getContext(), R.string.Command_Generic_Error, Toast.LENGTH_SHORT).show();
                }
                // Any other status, such as the one left after clearing, shows nothing.
                default -> {
                    // Nothing to do
                }
            }
        };
    }

    /**
     * Builds a blurred popup over the activity's main container that lists the missing
     * permissions. Both buttons close it, and the action button first opens the app settings. Each
     * onResume that still finds missing permissions creates a new popup and replaces the field.
     */
    private void showMissingPermissionsWarning(List<String> missingPermissions) {

        missingPermissionPopup = AskPermission.createMissingPermissionsWarning(getContext(),
                _homePageActivity.binding.layoutMainContainer,
                missingPermissions, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton popupWithButton) {
                        // Open permission settings
                        AskPermission.openAppSettings(_homePageActivity);
                        HomePageFragment.this.onMissingPermissionsChecked();
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton popupWithButton) {
                        HomePageFragment.this.onMissingPermissionsChecked();
                    }
                });
        missingPermissionPopup.onShow();
    }

    private void onMissingPermissionsChecked() {
        // Hides the popup stored in missingPermissionPopup, which is the most recent one created.
        missingPermissionPopup.onHide();
    }
    //endregion

    //region UI UTILITIES
    private void initEntranceMixedAdapter() {

        // Door and gate taps vibrate first and then pass the adapter position to the view model;
        // lock taps do nothing.
        mMixedAdapter = new EntranceAdapterMixed(getContext(), new EntranceAdapterMixed.EntranceAdapterListener() {
            @Override
            public void onOpenDoorTapped(View view, int position) {
                _homePageActivity.startVibration();
                binding.getHomePageViewModel().onOpenDoorTapped(position);
            }

            @Override
            public void onOpenGateTapped(View view, int position) {
                _homePageActivity.startVibration();
                binding.getHomePageViewModel().onOpenGateTapped(position);
            }

            @Override
            public void onLockTapped(View view, int position) {
                // Locks are not handled
            }
        });
        // Requires the adapter to return a unique getItemId for each entrance, so that
        // RecyclerView can keep item views matched across list updates.
        mMixedAdapter.setHasStableIds(true);
        binding.entranceRecycler.setAdapter(mMixedAdapter);
    }

    private void initLightAdapter() {
        // Initialize lightAdapter
        activationsAdapter = new LightAdapter(getContext(), (view, position) -> {
            binding.getHomePageViewModel().onLightTapped(position);
        });

        binding.lightRecycler.setAdapter(activationsAdapter);

    }
    //endregion
}
