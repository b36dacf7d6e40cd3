/*
 * Final configuration step that shows swipeable tutorial slides and a continue button locked by a
 * countdown. It observes tutorial info from the helper to rebuild the ViewPager and its dots. It
 * also observes the seconds left, switching the button between a disabled wait label and an
 * enabled continue label. Back presses are consumed while the view exists. While the fragment is
 * resumed the activity's navigation button mode is NONE, and it goes back to NAVIGATION_VIEW on
 * pause. Each selected page is reported to the helper through onTutorialPage.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.QRLocatorPagerAdapter;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationFinalizeTutorialBinding;
import com.norbero.callmefive.models.GalleryItem;
import com.norbero.callmefive.tutorials.ITutorialInfo;
import com.norbero.callmefive.utility.Utility;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceConfigurationFragment_Tutorial_Finalize_Config extends Fragment {

    public FragmentDeviceConfigurationFinalizeTutorialBinding binding;

    /**
     * Created in initObservers just before it is registered, and null until then.
     */
    private Observer<ITutorialInfo> tutorialInfoObserver = null;
    private final Observer<Long> timerObserver = secondsLeft -> {
        // With 5 seconds left the button reads the wait text followed by 5" and is disabled. With
        // 0 or fewer it shows the plain continue text and is enabled, without the arrow icon set
        // in onCreateView.
        if (secondsLeft < 1L) {
            binding.btnContinue.setText(getString(R.string.Configuration_Continue));
            binding.btnContinue.setEnabled(true);
        } else {
            binding.btnContinue.setText(String.format(Locale.getDefault(),"%s %d\"", getString(R.string.FallbackService_ThirdStep_Wait), secondsLeft));
            binding.btnContinue.setEnabled(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_finalize_tutorial, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        registerBackNavigation();

        String txtContinue = getString(R.string.Configuration_Continue);
        // This arrow label holds only until the timer observer first fires and sets its own text.
        SpannableString txtContinueWithIcon = Utility.joinStringWithImage(requireContext(), txtContinue, R.drawable.arrow_right);
        binding.btnContinue.setText(txtContinueWithIcon);

        // Registered after the label is set, because LiveData sends the current seconds value when
        // the view starts and that text replaces the label.
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's navigation buttons are hidden while this step is in front, and onPause
        // restores them.
        binding.getViewModel().setNavigationButtonModeLiveData(DeviceConfigurationMainViewModel.NavigationButtonMode.NONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.getViewModel().setNavigationButtonModeLiveData(DeviceConfigurationMainViewModel.NavigationButtonMode.NAVIGATION_VIEW);
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        removeObserver();
        binding = null;
        super.onDestroyView();
    }

    private void observeViewModel() {
        // Must run first, or tutorialInfoObserver would still be null when it is passed to
        // observe.
        initObservers();
        DeviceConfigurationMainViewModel viewModel = binding.getViewModel();
        if (viewModel != null) {
            viewModel.getConfiguratorHelper().getTutorialInfoLivedata().observe(getViewLifecycleOwner(), tutorialInfoObserver);
            viewModel.getConfiguratorHelper().getSecondsLeftLiveData().observe(getViewLifecycleOwner(), timerObserver);
        }
    }

    private void initObservers() {
        tutorialInfoObserver = new Observer<ITutorialInfo>() {
            @Override
            public void onChanged(ITutorialInfo tutorialInfo) {
                // A null tutorial info is ignored and leaves the pager as it was.
                if (tutorialInfo != null) {
                    initializeQrLocatorViewPager(tutorialInfo);
                }
            }
        };

    }

    private void removeObserver() {
        // Removes the same instances that observeViewModel registered. This has to happen before
        // binding is set to null.
        binding.getViewModel().getConfiguratorHelper().getTutorialInfoLivedata().removeObserver(tutorialInfoObserver);
        binding.getViewModel().getConfiguratorHelper().getSecondsLeftLiveData().removeObserver(timerObserver);
    }

    private void registerBackNavigation() {
        // Enabled with an empty handler, so back presses do nothing while this view exists.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // block back button
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    private void initializeQrLocatorViewPager(ITutorialInfo tutorialInfo) {
        ArrayList<GalleryItem> slides = tutorialInfo.getSlides();
        // Old listeners are cleared so that a second tutorial info does not stack another page
        // listener.
        binding.qrLocatorViewPager.clearOnPageChangeListeners();
        // The limit equals the slide count, so with 4 slides all 4 pages stay built while swiping.
        binding.qrLocatorViewPager.setOffscreenPageLimit(slides.size());
        binding.qrLocatorViewPager.setAdapter(new QRLocatorPagerAdapter(getContext(), getPagerLayouts(slides.size()), slides));
        binding.qrLocatorViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, from 0 to the slide count minus one.
                binding.getViewModel().getConfiguratorHelper().onTutorialPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dots are refreshed and then attached, so they match the new adapter's page count.
        binding.dotsIndicator.refreshDots();
        binding.dotsIndicator.attachTo(binding.qrLocatorViewPager);
    }

    private ArrayList<Integer> getPagerLayouts(int pagerItems) {

        // Each slide gets the same layout id, so 3 slides produce a list of three identical ids.
        ArrayList<Integer> layouts = new ArrayList<>();
        for (int i = 0; i < pagerItems; i++) {
            layouts.add(R.layout.qr_locator_pager_item_0);
        }

        return layouts;
    }

}
