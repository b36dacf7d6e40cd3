/*
 * Hosts the main screen after login: a bottom bar of four tabs that swap one reused fragment each
 * into a container, a right-side drawer menu, a place picker popup, a draggable history filter
 * sheet and a call detail panel. State flows in from HomePageMainViewModel LiveData (loader,
 * logout status, connectivity clicks, news, places) and from the GDPR terms status. Both feed the
 * flags isValidGDPR and isEmptyPlace, which decide whether tabs and menu entries are enabled.
 * onCreate must build the fragments and the binding, then run initUI (which creates the place
 * adapter and finds the menu views), before the observers are attached. While resumed, the
 * activity listens to CallsManager and opens a call or alarm screen for each matching message;
 * onPause detaches it.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.HistoryItem;
import com.norbero.callmefive.Data.NotificationsData;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.PlaceAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.NavBarItemCustomConstraintLayout;
import com.norbero.callmefive.components.blur.BlurPopupSimpleList;
import com.norbero.callmefive.databinding.ActivityHomePageBinding;
import com.norbero.callmefive.fragments.main_tabs.CameraFragment;
import com.norbero.callmefive.fragments.main_tabs.ContactFragment;
import com.norbero.callmefive.fragments.main_tabs.HistoryFragment;
import com.norbero.callmefive.fragments.main_tabs.HomePageFragment;
import com.norbero.callmefive.models.HistoryDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class HomePageActivity extends AppUpdateActivity implements CallsManager.AppActionListener {

    /**
     * Tab keys matched against each bottom-bar view's tag in selectNavItem; the current tab starts
     * at HOME_TAG, matching the home fragment that onCreate places first.
     */
    private static final String HOME_TAG = "0";
    private static final String HISTORY_TAG = "1";
    private static final String CAMERAS_TAG = "2";
    private static final String CONTACTS_TAG = "3";

    /**
     * Public, created in onCreate and set to null in onDestroy, so any use after destruction hits
     * null.
     */
    public ActivityHomePageBinding binding;
    /**
     * Rebuilt by each onPlaceTapped; the place adapter's click handler and the blur tap act on it
     * only while it is visible.
     */
    private BlurPopupSimpleList popupListPlace;

    // Navigation bar items
    private final ArrayList<ConstraintLayout> navBarItemsList = new ArrayList<>();
    /**
     * Shared by the place popup and placesRepositoryObserver; it is created in initUI, so that
     * method must run before the places observer is registered.
     */
    private PlaceAdapter mAdapter;
    /**
     * Lets selectNavItem skip replacing the fragment when the tapped tab is already the one shown.
     */
    private String selectedTab = HOME_TAG;
    ImageView imgHamburger;
    ImageView imgCloseMenuView;
    ConstraintLayout layoutMenuProfile;
    ConstraintLayout layoutMenuPlaces;
    ConstraintLayout layoutMenuSettings;
    ConstraintLayout layoutMenuSuggestions;
    ConstraintLayout layoutMenuInfo;
    TextView txtAppVersion;

    // History - Popup filter
    float maxYFilters = 0;
    /**
     * Offsets from the touch point to the filter sheet's position, taken on ACTION_DOWN so the
     * sheet follows the finger without jumping. maxYFilters above holds the sheet's resting Y,
     * learned after its first opening, and is the highest point on screen it may be dragged to.
     */
    float xHistory;
    float yHistory;

    // Items history details
    HistoryItem itemToCall = null;

    /**
     * Set in onCreate after the binding exists; every observer checks it for null before showing
     * or hiding.
     */
    public LoaderManager loaderManager = null;

    /**
     * These three are built by initObservers just before observeViewModel registers them, while
     * the places and news observers below are field initializers and exist from construction.
     */
    private Observer<HomePageMainViewModel.LoginStatus> loginStatusObserver = null;
    private Observer<Integer> loaderVisibility = null;
    private Observer<Boolean> connectivityAlertClickObserver = null;

    private HomePageFragment homePageFragment;
    private HistoryFragment historyFragment;
    private CameraFragment cameraFragment;
    private ContactFragment contactFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four tab fragments are created once here and reused by every later tab switch.
        createFragments();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page);

        // The view model is scoped to this activity, so it outlives configuration changes;
        // elsewhere it is reached through binding.getHomePageViewModel().
        HomePageMainViewModel homePageViewModel = new ViewModelProvider(this).get(HomePageMainViewModel.class);
        binding.setHomePageViewModel(homePageViewModel);
        // Applies the view model to the layout's binding expressions now rather than at the next
        // frame.
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager("[HOMEPAGE]");

        // initUI creates mAdapter and looks up the drawer menu views that the places observer and
        // the enable and disable methods dereference, so it has to come before observeViewModel.
        initUI();

        // Shows the home tab first, consistent with selectedTab starting at HOME_TAG.
        getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), homePageFragment, "FRAGMENT_HOME_PAGE").commit();

        homePageViewModel.evaluateShowNews();

        observeViewModel();
    }

    /**
     * Each observer is registered with this activity as lifecycle owner, so updates arrive only
     * while it is at least started and stop when it is destroyed.
     */
    private void observeViewModel() {
        initObservers();
        HomePageMainViewModel homePageMainViewModel = binding.getHomePageViewModel();
        homePageMainViewModel.getLoaderVisibility().observe(this, loaderVisibility);
        homePageMainViewModel.getLoginStatusLivedata().observe(this, loginStatusObserver);
        homePageMainViewModel.getIsConnectivityAlertClickedLiveData().observe(this, connectivityAlertClickObserver);
        homePageMainViewModel.getNewsVisibilityLiveData().observe(this, showNewsObserver);
        homePageMainViewModel.getPlacesListLiveData.observe(this, placesRepositoryObserver);
    }

    private void initObservers() {
        // Posted to the main thread; any value other than VISIBLE or INVISIBLE, such as GONE,
        // leaves the loader as it is.
        loaderVisibility = visibility -> runOnUiThread(() -> {
            if (visibility == View.VISIBLE) {
                if (loaderManager != null) {
                    loaderManager.show();
                }
            } else if (visibility == View.INVISIBLE) {
                if (loaderManager != null) {
                    loaderManager.hide();
                }
            }
        });

        // Maps logout progress onto loader and navigation. In progress closes the drawer and shows
        // the loader; success hides it and leaves for the login screen; failure hides it and shows
        // a generic error. Other status values do nothing.
        loginStatusObserver = status -> {
            switch (status) {
                case LOGOUT_OK:
                    if (loaderManager != null) {
                        loaderManager.hide();
                    }
                    gotoLoginPage();
                    break;
                case LOGOUT_IN_PROGRESS:
                    binding.drawerLayout.closeDrawer(GravityCompat.END);
                    if (loaderManager != null) {
                        loaderManager.show();
                    }
                    break;
                case LOGOUT_ERROR:
                    if (loaderManager != null) {
                        loaderManager.hide();
                    }
                    showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                    break;
            }
        };

        // Only a true value shows the warning; false is ignored.
        connectivityAlertClickObserver = isClicked -> {
            if (isClicked) {
                showConnectivityWarning();
            }
        };

    }

    /**
     * Each new places list updates the adapter, then sets isEmptyPlace before the enable or
     * disable call, because enableNavigationTabs reads that flag. An empty list forces the home
     * tab and dims the other tabs; a non-empty list re-enables them only if the terms are also
     * valid.
     */
    private final Observer<ArrayList<PlaceDataModel>> placesRepositoryObserver = placesList -> {
        binding.getHomePageViewModel().loadPlaces(() -> {
        });
        mAdapter.updatePlacesList(placesList);
        if (placesList.isEmpty()) {
            isEmptyPlace = true;
            // Called directly rather than through onNavItemClicked, so the home tab is selected
            // even though no place is stored.
            selectNavItem(binding.layoutNavHome);
            disableNavigationTabs();
        } else {
            isEmptyPlace = false;
            enableNavigationTabs();
        }
        binding.getHomePageViewModel().refreshUI();
    };

    /**
     * Opens the news screen when the view model reports news to show; FLAG_ACTIVITY_SINGLE_TOP
     * stops a second copy from being stacked when the news screen is already on top.
     */
    private final Observer<Boolean> showNewsObserver = show -> {
        if (show) {
            Intent intent = new Intent(HomePageActivity.this, NewsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    };

    private void createFragments() {
        homePageFragment = new HomePageFragment();
        historyFragment = new HistoryFragment();
        cameraFragment = new CameraFragment();
        contactFragment = new ContactFragment();
    }

    public void gotoLoginPage() {
        Intent i;
        i = new Intent(HomePageActivity.this, LoginActivity.class);
        startActivity(i);
        // Finishing removes this screen from the back stack, so back from the login screen does
        // not return here.
        finish();
    }

    /**
     * Set by evaluateStatusGDPR; enableNavigationTabs returns early unless it is true.
     */
    private boolean isValidGDPR = false;

    /**
     * Set by placesRepositoryObserver from whether the places list is empty; while true it also
     * makes enableNavigationTabs return early.
     */
    private boolean isEmptyPlace = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is undone in onPause, so call messages reach onMessage only while this
        // screen is in the foreground.
        CallsManager.instance.addListener(this);
        // Clears the alarm and missed-call notifications once the home screen is shown.
        NotificationManagerCompat.from(this).cancel(NotificationsData.AlarmId);
        NotificationManagerCompat.from(this).cancel(NotificationsData.MissedCallsId);
        // Data is reloaded on every return to the screen; the completion callback ends the view
        // model's long operation.
        binding.getHomePageViewModel().loadData(() -> binding.getHomePageViewModel().onEndLongOperation(null));
        CallMeSdkAdapter.getSdk().getNotificationService().processPendingNotifications();
        checkAppUpdate();
        // Terms-status handling is set up on every resume and disposed in onPause.
        GDPRWarningSetup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels all notifications this app has posted each time the activity starts; onResume
        // then cancels the two specific ids again.
        NotificationManagerCompat.from(this).cancelAll();
    }

    @Override
    protected void onPause() {

        super.onPause();
        CallsManager.instance.removeListener(this);
        GDPRWarningDispose();
    }

    @Override
    protected void GDPRWarningSetup() {
        // Applies the current terms status at once, then evaluates it again through the same
        // evaluateStatusGDPR whenever the status changes.
        setupPopupTerms();
        IGDPRManager.GDPRStatus gdprStatus = GDPRManagerService.getInstance().getStatus();
        evaluateStatusGDPR(gdprStatus);
        GDPRManagerService.getInstance().setTermsStatusChangedListener(this::evaluateStatusGDPR);
    }

    @Override
    protected void evaluateStatusGDPR(IGDPRManager.GDPRStatus gdprStatus) {
        // Posting to the main thread keeps these view changes valid when the status listener
        // reports from another thread.
        runOnUiThread(() -> {
            // Unacceptable terms force the home tab, disable the places entry, dim the menu
            // entries and tabs, and clear isValidGDPR. The superclass handling runs only when the
            // inherited isLifecycleReady flag is set.
            if (gdprStatus.isUnacceptable()) {
                // Unaccepted terms
                if (isLifecycleReady) {
                    super.evaluateStatusGDPR(gdprStatus);
                }
                selectNavItem(binding.layoutNavHome);
                layoutMenuPlaces.setEnabled(false);
                isValidGDPR = false;
                disableMenuItems();
                disableNavigationTabs();
                return;
            }
            // Valid GDPR
            isValidGDPR = true;
            enableMenuItems();

            enableNavigationTabs();
            popupAlertTermsReview.onHide();
            // The UI refresh and data reload wait for the inherited isLifecycleReady flag.
            if (isLifecycleReady) {
                binding.getHomePageViewModel().refreshUI();
                binding.getHomePageViewModel().loadData(() -> binding.getHomePageViewModel().onEndLongOperation(null));
            }
        });
    }

    private void disableNavigationTabs() {
        // Home stays enabled while the other three tabs are disabled and dimmed to 0.2 alpha. If
        // another tab is showing, the switch back to home goes through onNavItemClicked, which
        // does nothing when no place is stored.
        binding.layoutNavHome.setEnabled(true);

        binding.layoutNavHistory.setEnabled(false);
        binding.layoutNavHistory.setAlpha(0.2f);
        binding.layoutNavCamera.setEnabled(false);
        binding.layoutNavCamera.setAlpha(0.2f);
        binding.layoutNavContact.setEnabled(false);
        binding.layoutNavContact.setAlpha(0.2f);
        if (binding.getHomePageViewModel().getCurrentFragment() != HomePageMainViewModel.ForegroundFragment.HOME) {
            onNavItemClicked(binding.layoutNavHome);
        }
    }

    private void enableMenuItems() {
        // Reverses disableMenuItems; in this class only the places and suggestions entries are
        // ever disabled, while profile, settings and info stay usable.
        layoutMenuPlaces.setEnabled(true);
        layoutMenuPlaces.setAlpha(1f);
        layoutMenuSuggestions.setEnabled(true);
        layoutMenuSuggestions.setAlpha(1f);
    }

    private void disableMenuItems() {
        layoutMenuPlaces.setEnabled(false);
        layoutMenuPlaces.setAlpha(0.2f);
        layoutMenuSuggestions.setEnabled(false);
        layoutMenuSuggestions.setAlpha(0.2f);
    }

    private void enableNavigationTabs() {
        // Tabs come back only when the terms are valid and places exist, so callers reacting to
        // either change can call this without checking the other condition.
        if (!isValidGDPR) return;
        if (isEmptyPlace) return;

        // The places menu entry is restored here as well, because the GDPR branch disables it
        // directly.
        layoutMenuPlaces.setEnabled(true);
        layoutMenuPlaces.setAlpha(1f);

        binding.layoutNavHome.setEnabled(true);
        binding.layoutNavHistory.setEnabled(true);
        binding.layoutNavCamera.setEnabled(true);
        binding.layoutNavContact.setEnabled(true);

        // A History alpha below 0.7 means the tabs are still dimmed from disableNavigationTabs at
        // 0.2; in that case all three are unchecked.
        if (binding.layoutNavHistory.getAlpha() < 0.7f) {
            binding.layoutNavHistory.setChecked(false);
            binding.layoutNavCamera.setChecked(false);
            binding.layoutNavContact.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay first, in this order: drawer, then history filter, then
        // call detail. With a notification modal, the custom loader or a popup visible, the
        // inherited back handling runs; otherwise the activity finishes.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        } else if (binding.layoutPopupHistoryFilter.getVisibility() == View.VISIBLE) {
            closePopupHistoryFilter(binding.blurView);
        } else if (binding.layoutCallDetail.getVisibility() == View.VISIBLE) {
            onDetailCloseTapped(null);
        } else if (binding.notificationModalLayout.getVisibility() == View.VISIBLE || binding.customLoader.getVisibility() == View.VISIBLE || isPopupVisible()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    private void initUI() {
        // Call detail
        binding.layoutCallDetail.setVisibility(View.GONE);

        // Navigation
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer is locked closed so it cannot be swiped open; only the hamburger opens it.
        imgCloseMenuView = findViewById(R.id.imgCloseMenu);
        imgCloseMenuView.setOnClickListener(v -> binding.drawerLayout.closeDrawer(GravityCompat.END));

        txtAppVersion = findViewById(R.id.txtAppVersion);
        txtAppVersion.setText("V1.1.6_2");

        layoutMenuProfile = findViewById(R.id.layoutMenuProfile);
        // Each drawer entry starts its screen and then closes the drawer.
        layoutMenuProfile.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), UserProfileActivity.class);
            v.getContext().startActivity(intent);
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        });

        layoutMenuPlaces = findViewById(R.id.layoutMenuPlaces);
        layoutMenuPlaces.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MyPlacesActivity.class);
            v.getContext().startActivity(intent);
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        });

        layoutMenuSettings = findViewById(R.id.layoutMenuSettings);
        layoutMenuSettings.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), AppSettingsActivity.class);
            v.getContext().startActivity(intent);
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        });

        layoutMenuSuggestions = findViewById(R.id.layoutMenuSuggestions);
        // Suggestions and info share InfoActivity; the boolean extra chooses which section it
        // opens with.
        layoutMenuSuggestions.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InfoActivity.class);
            intent.putExtra(BundleKeys.IS_SUGGESTIONS_FRAGMENT_KEY, true);
            v.getContext().startActivity(intent);
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        });

        layoutMenuInfo = findViewById(R.id.layoutMenuInfo);
        layoutMenuInfo.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InfoActivity.class);
            intent.putExtra(BundleKeys.IS_SUGGESTIONS_FRAGMENT_KEY, false);
            v.getContext().startActivity(intent);
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        });

        // Drawer callbacks drive the blur overlay. Its alpha follows the slide offset from 0
        // (closed) to 1 (open). The lock is released while the drawer is open so a swipe can close
        // it, and on close the lock is restored and the blur cleared.
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.blurView.setAlpha(slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // A zero-radius capture followed by a null bitmap empties the overlay, so no stale
                // blurred snapshot shows through later.
                Blurry.with(getApplicationContext()).radius(0).capture(binding.layoutMainContainer).into(binding.blurView);
                binding.blurView.setImageBitmap(null);
                binding.blurView.setFocusable(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        binding.drawerLayout.addDrawerListener(drawerListener);

        // Navigation menu
        imgHamburger = findViewById(R.id.imgHamburger);
        // A blurred snapshot of the main container goes into the overlay at alpha 0 before
        // opening; onDrawerSlide then fades it in with the drawer.
        imgHamburger.setOnClickListener(v -> {
            binding.blurView.setAlpha(0);
            binding.blurView.setFocusable(true);

            Blurry.with(getApplicationContext()).radius(20).color(getColor(R.color.white_alpha_20)).capture(binding.layoutMainContainer).into(binding.blurView);
            binding.drawerLayout.openDrawer(GravityCompat.END);
        });

        // Places list
        mAdapter = new PlaceAdapter(this, (view, position) -> {
            // Clicks count only while the place popup is visible. The chosen place becomes current
            // in the repository, and the adapter's highlight follows its SDK id. If the fragment
            // in the container is Home or Contact, it is reset for the new place; other tabs are
            // left as they are. The popup hides even when the position matches no place.
            if (popupListPlace != null && popupListPlace.getVisibility() == View.VISIBLE) {
                PlaceDataModel selected = CallMeRepository.getInstance().placeDataModelRepository.getPlaceByPos(position);
                if (selected != null) {
                    CallMeRepository.getInstance().placeDataModelRepository.setCurrentPlace(selected);
                    mAdapter.setCurrentSdkPlaceId(selected.getSdkIdPlace());
                    mAdapter.notifyDataSetChanged();

                    Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
                    if (fragment instanceof HomePageFragment) {
                        HomePageFragment homePageFragment = (HomePageFragment) fragment;
                        homePageFragment.onPlaceChanged();
                    } else if (fragment instanceof ContactFragment) {
                        ContactFragment contactFragment = (ContactFragment) fragment;
                        contactFragment.closeSearchPopup();
                        contactFragment.initUI();
                        contactFragment.onPlaceChanged();
                    }
                }
                popupListPlace.onHide();
            }
        });
        // Highlights the current place, if one is set, from the first display.
        if (CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace() != null) {
            mAdapter.setCurrentSdkPlaceId(CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace().getSdkIdPlace());
        }

        // Navigation bar
        navBarItemsList.add(binding.layoutNavHome);
        // The list order is the loop order in selectNavItem, which casts each item to
        // NavBarItemCustomConstraintLayout.
        navBarItemsList.add(binding.layoutNavHistory);
        navBarItemsList.add(binding.layoutNavCamera);
        navBarItemsList.add(binding.layoutNavContact);

        binding.imgSeparator.setBackgroundColor(getColor(R.color.white_alpha_50));

        // Blur background
        binding.blurView.setOnClickListener(view -> {
            // A tap on the blur closes whichever overlay is open, the place popup or the history
            // filter.
            if (popupListPlace != null && popupListPlace.getVisibility() == View.VISIBLE) {
                popupListPlace.onHide();
            }
            if (binding.layoutPopupHistoryFilter.getVisibility() == View.VISIBLE) {
                closePopupHistoryFilter(view);
            }
        });
        // setOnClickListener makes a view clickable, so clickability is switched off afterwards;
        // the history filter turns it back on while shown.
        binding.blurView.setFocusable(false);
        binding.blurView.setClickable(false);
    }

    public void setMainLayoutBackground(Boolean isBackgroundTransparent, Boolean isOrange) {
        // Transparent mode uses a radial gradient, orange or green, with a matching separator
        // colour; otherwise the container gets the plain background colour and the separator
        // white_alpha_50. Both arguments are Boolean objects, so a null throws on unboxing.
        if (isBackgroundTransparent) {
            binding.layoutMainContainer.setBackground(ResourcesCompat.getDrawable(isOrange ? getResources() : getResources(), isOrange ? R.drawable.radial_orange : R.drawable.radial_green, null));
            binding.imgSeparator.setBackgroundColor(isOrange ? getColor(R.color.orange_200) : getColor(R.color.white_alpha_50));
        } else {
            binding.imgSeparator.setBackgroundColor(getColor(R.color.white_alpha_50));
            binding.layoutMainContainer.setBackgroundColor(getResources().getColor(R.color.background, null));
        }
    }

    public void onNavItemClicked(View v) {
        // Tab taps are ignored while no place is stored, which keeps the current tab showing.
        if (CallMeRepository.getInstance().placeDataModelRepository.countStoredPlaces() != 0) {
            selectNavItem(v);
        }
    }

    private void selectNavItem(View v) {
        // Walks all four bar items. The item whose tag matches v's tag is checked and, if not
        // already current, its fragment replaces the container and selectedTab is updated; every
        // other item is unchecked. Example: with selectedTab "0", tapping the item tagged "1"
        // unchecks Home, checks History, shows historyFragment and stores "1", while tapping
        // History again changes nothing. v must carry a tag, since toString is called on it.
        String tag = v.getTag().toString();
        for (int index = 0; index < navBarItemsList.size(); index++) {
            if (tag.equals(navBarItemsList.get(index).getTag())) {
                if (!selectedTab.equals(navBarItemsList.get(index).getTag())) {
                    ((NavBarItemCustomConstraintLayout) navBarItemsList.get(index)).setChecked(true);

                    // Each tab reuses the fragment made in createFragments and replaces it under a
                    // fixed tag.
                    switch (tag) {
                        case HOME_TAG:
                            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), homePageFragment, "FRAGMENT_HOME_PAGE").commit();
                            break;
                        case HISTORY_TAG:
                            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), historyFragment, "FRAGMENT_HISTORY").commit();
                            break;
                        case CAMERAS_TAG:
                            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), cameraFragment, "FRAGMENT_CAMERA").commit();
                            break;
                        case CONTACTS_TAG:
                            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), contactFragment, "FRAGMENT_CONTACT").commit();
                            break;
                    }
                    selectedTab = tag;
                }
            } else {
                ((NavBarItemCustomConstraintLayout) navBarItemsList.get(index)).setChecked(false);
            }
        }
    }

    public void goToTerms() {
        Intent i = new Intent(this, TermsPrivacyWithButtonsActivity.class);
        startActivity(i);
    }

    public void goToAddPlace() {
        // Both persisted wizard flags are set to false before AddPlaceActivity starts.
        CallMeRepository.getInstance().persistentDataRepository.setIsFromWizard(false);
        CallMeRepository.getInstance().persistentDataRepository.setWizardWifiConfiguration(false);
        Intent intent = new Intent(this, AddPlaceActivity.class);
        startActivity(intent);
    }

    public void onPlaceTapped() {
        // A new popup is built over rootContainer on each tap and shares mAdapter; tapping its
        // blur closes it.
        popupListPlace = new BlurPopupSimpleList.Builder(this, binding.rootContainer, mAdapter).setCloseOnBlurTap(true).build();
        setBlurPopupGeneric(popupListPlace);
        popupListPlace.onShow();
    }

    public void onHistoryFilterTapped() {

        // Opens the filter sheet: the options become tappable, a touch listener lets the user drag
        // it down, and a slide-up animation runs over a blurred backdrop.
        binding.txtHistoryPopupCallsAndAlarms.setFocusable(true);
        binding.txtHistoryPopupCallsAndAlarms.setClickable(true);
        binding.txtHistoryPopupOnlyAlarm.setFocusable(true);
        binding.txtHistoryPopupOnlyAlarm.setClickable(true);
        binding.layoutBoxHistoryDrag.setClickable(true);

        binding.layoutPopupHistoryFilter.setOnTouchListener((view, event) -> {

            // ACTION_DOWN stores the offsets, ACTION_MOVE moves the sheet only while its new Y
            // stays at or below maxYFilters, and ACTION_UP either closes the sheet or snaps it
            // back.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("DRAG", "history action down");
                    // Example: the sheet at Y 800 touched at raw Y 850 gives yHistory -50; a move
                    // to raw Y 900 places it at 850, which is at or below a maxYFilters of 800, so
                    // it follows.
                    xHistory = view.getX() - event.getRawX();
                    yHistory = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    Log.i("DRAG", "Max history y: " + maxYFilters);
                    Log.i("DRAG", "New history y: " + (event.getRawY() + yHistory));
                    Log.i("DRAG", "history action move");
                    if (event.getRawY() + yHistory >= maxYFilters) {
                        binding.layoutPopupHistoryFilter.animate().y(event.getRawY() + yHistory).setDuration(0).start();
                    } else {
                        // An upward drag above the resting Y leaves the sheet in place and reports
                        // the event as unhandled.
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    Log.i("DRAG", "New history y after action up: " + binding.layoutPopupHistoryFilter.getY());

                    // Example: with maxYFilters at 800, a release at Y 960 is 160 past the limit
                    // and closes the sheet; a release at 900 is 100 past and animates back to 800
                    // over 200 ms.
                    if (binding.layoutPopupHistoryFilter.getY() - maxYFilters > 150) { // Px to close since max y
                        closePopupHistoryFilter(null);
                    } else {
                        binding.layoutPopupHistoryFilter.animate().y(maxYFilters).setDuration(200).start();
                    }
                    break;

                default:
                    return true;
            }
            return true;
        });

        binding.blurView.setAlpha(0);
        // The blur starts at alpha 0 and is set to 1 at once, since the duration is 0.
        binding.blurView.animate().alpha(1f).setDuration(0).setListener(null);

        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The blur snapshot is taken as the slide begins. From the second opening on, the
                // sheet jumps straight to the stored resting Y.
                Blurry.with(getApplicationContext()).radius(20).color(getColor(R.color.white_alpha_20)).capture(binding.layoutMainContainer).into(binding.blurView);
                binding.blurView.setFocusable(true);
                binding.blurView.setClickable(true);
                if (maxYFilters > 0f) {
                    binding.layoutPopupHistoryFilter.animate().y(maxYFilters).setDuration(0).start();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The resting Y is recorded only once, from where the sheet sits after its first
                // slide-up; 0 means not yet measured.
                if (maxYFilters == 0f) {
                    maxYFilters = binding.layoutPopupHistoryFilter.getY();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.layoutPopupHistoryFilter.startAnimation(slideUp);

        binding.layoutPopupHistoryFilter.setVisibility(View.VISIBLE);
    }

    public void closePopupHistoryFilter(View view) {

        // Reverses onHistoryFilterTapped: the drag listener is removed and the options stop taking
        // taps. The blur stops catching taps when the slide-down starts, and its bitmap is cleared
        // when it ends. The view argument is unused, so the drag handler passes null.
        binding.layoutPopupHistoryFilter.setOnTouchListener(null);

        binding.txtHistoryPopupCallsAndAlarms.setFocusable(false);
        binding.txtHistoryPopupCallsAndAlarms.setClickable(false);
        binding.txtHistoryPopupOnlyAlarm.setFocusable(false);
        binding.txtHistoryPopupOnlyAlarm.setClickable(false);
        binding.layoutBoxHistoryDrag.setClickable(false);

        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.blurView.setFocusable(false);
                binding.blurView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Blurry.with(getApplicationContext()).radius(0).capture(binding.layoutMainContainer).into(binding.blurView);
                binding.blurView.setImageBitmap(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.blurView.animate().alpha(0f).setDuration(0).setListener(null);
        binding.layoutPopupHistoryFilter.startAnimation(slideDown);

        binding.layoutPopupHistoryFilter.setVisibility(View.GONE);
    }

    public void setHistoryFilterActive(View view) {
        // The filter is turned on only if the History fragment is in the container, but the sheet
        // closes in every case.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (fragment instanceof HistoryFragment) {
            HistoryFragment historyFragment = (HistoryFragment) fragment;
            historyFragment.setFilter(true);
        }
        closePopupHistoryFilter(view);
    }

    public void setHistoryFilterInactive(View view) {
        // Same as setHistoryFilterActive, with the filter turned off.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (fragment instanceof HistoryFragment) {
            HistoryFragment historyFragment = (HistoryFragment) fragment;
            historyFragment.setFilter(false);
        }
        closePopupHistoryFilter(view);
    }

    public void startAudioCall(IPlace place, IContact contact) {
        // Without network only the connectivity warning is shown and no call is attempted;
        // otherwise the call goes through CallsManager, and a true hasError value shows a generic
        // error.
        if (CallMeRepository.getInstance().getNetworkStatus() == CallMeRepository.NetworkStatus.NO_NETWORK) {
            showConnectivityWarning();
            return;
        }

        CallsManager.instance.intercomCall(place, contact, new CallsManager.OnCallRequestedResult() {
            @Override
            public void hasError(boolean requestResult) {
                if (requestResult) {
                    showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                }
            }
        });
    }

    public void showConnectivityWarning() {
        // The message follows the view model's connectivity error: NETWORK shows the offline
        // texts, SIP the unreachable ones, and any other value shows nothing.
        if (binding.getHomePageViewModel().getConnectivityError() == HomePageMainViewModel.ConnectivityError.NETWORK) {
            showGenericWarning(getApplicationContext().getString(R.string.Reachability_Offline_Title), getApplicationContext().getString(R.string.Reachability_Offline_Description));
        } else if (binding.getHomePageViewModel().getConnectivityError() == HomePageMainViewModel.ConnectivityError.SIP) {
            showGenericWarning(getApplicationContext().getString(R.string.Reachability_Unreachable_Title), getApplicationContext().getString(R.string.Reachability_Unreachable_Description));
        }
    }

    public void openCallDetail(HistoryDataModel element) {

        // Fills and shows the call detail panel and keeps the item in itemToCall for
        // onDetailCameraTapped. A missing place gives an empty name, and the date line joins item
        // date and time with " - ".
        itemToCall = element.getHistoryItem();
        String placeName = "";
        if (element.getHistoryItem().getPlace() != null)
            placeName = element.getHistoryItem().getPlace().getName();

        binding.txtPlaceName.setText(placeName);
        binding.txtCameraName.setText(element.getItemDescription());
        binding.txtCallDate.setText(String.format("%s - %s", element.getItemDate(), element.getItemTime()));

        if (element.getHistoryItemImageResource() != null) {
            binding.imgVideo.setImageDrawable(element.getHistoryItemImageResource());
            binding.imgVideo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the panel layout.
            binding.imgVideo.setVisibility(View.INVISIBLE);
        }

        binding.layoutCallDetail.setVisibility(View.VISIBLE);
    }

    public void onDetailCloseTapped(View v) {
        // Also clears the History fragment's detail state when it is showing; onBackPressed calls
        // this with null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (fragment instanceof HistoryFragment) {
            HistoryFragment historyFragment = (HistoryFragment) fragment;
            historyFragment.resetDetails();
        }
        binding.layoutCallDetail.setVisibility(View.GONE);
    }

    public void onDetailCameraTapped(View v) {

        // Depends on itemToCall from the last openCallDetail. The error dialog is posted to the
        // main thread because it touches views.
        binding.layoutCallDetail.setVisibility(View.GONE);

        // The camera of the detail's call is called as from the cameras tab: CALLING_CAMERA opens
        // the camera screen (onMessage).
        CallsManager.instance.autoInsertion(itemToCall.getPlace(), itemToCall.getCamera(), hasError -> {
            if (hasError)
                runOnUiThread(() -> showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description)));
        });
    }

    public void onSetBackground(boolean isBackgroundTransparent, boolean isOrange) {
        setMainLayoutBackground(isBackgroundTransparent, isOrange);
    }

    @Override
    public void onMessage(CallsManager.Message message) {
        // Reached only between onResume and onPause, where the listener is registered. CALL_ENDED
        // clears both incoming-call notifications, each of the four calling messages opens its own
        // screen, and other messages are only logged.
        ClientLogger.getLogger().debug("HOME_PAGE", "onMessage " + message);

        if (message == CallsManager.Message.CALL_ENDED) {
            CallsManager.instance.removeIncomingCallNotification();
            CallsManager.instance.removeSilentIncomingCallNotification();
        }
        if (message == CallsManager.Message.CALLING_CAMERA)
            startActivity(new Intent(this, AutoInsertCameraActivity.class));
        else if (message == CallsManager.Message.EMERGENCY_CALLING_CAMERA)
            startActivity(new Intent(this, AlarmVideoActivity.class));
        else if (message == CallsManager.Message.CALLING_CONTACT)
            startActivity(new Intent(this, IntercomCallActivity.class));
        else if (message == CallsManager.Message.EMERGENCY_CALL)
            startActivity(new Intent(this, AlarmActivity.class));
    }

    @Override
    protected void onDestroy() {
        // removeObservers reads the view model through binding, so it must run before binding is
        // cleared.
        removeObservers();
        binding = null;
        super.onDestroy();
    }

    private void removeObservers() {

        // Detaches every observer that this activity registered as lifecycle owner from each
        // listed LiveData of the view model.
        HomePageMainViewModel homePageMainViewModel = binding.getHomePageViewModel();
        homePageMainViewModel.getLoginStatusLivedata().removeObservers(this);
        homePageMainViewModel.getIsConnectivityAlertClickedLiveData().removeObservers(this);
        homePageMainViewModel.getNewsVisibilityLiveData().removeObservers(this);

        homePageMainViewModel.getMissedCallsLayoutBoxVisibilityLiveData().removeObservers(this);
        homePageMainViewModel.getActivationsSectionVisibilityLiveData().removeObservers(this);
        homePageMainViewModel.getMissedCallsLayoutBoxVisibilityLiveData().removeObservers(this);
        homePageMainViewModel.getLightsSectionVisibilityLiveData().removeObservers(this);
        homePageMainViewModel.getLayoutCoverTypeLiveData().removeObservers(this);
        homePageMainViewModel.getBackgroundColorLiveData().removeObservers(this);
        homePageMainViewModel.getConnectivityLiveData().removeObservers(this);
        homePageMainViewModel.getLightListLiveData().removeObservers(this);
        homePageMainViewModel.getEntrancesListLiveData().removeObservers(this);
        homePageMainViewModel.getImageProfileLiveData().removeObservers(this);
        homePageMainViewModel.getLoginSuccessfulLiveData().removeObservers(this);
        homePageMainViewModel.getLightElementChangedLivedata().removeObservers(this);
        homePageMainViewModel.getCommandSendingStatusLiveData().removeObservers(this);
    }

}
