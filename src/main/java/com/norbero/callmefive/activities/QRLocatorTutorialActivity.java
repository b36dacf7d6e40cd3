/*
 * Shows a paged tutorial for a chosen device and system, with content and controls that depend on
 * a work mode read from the launch extras. initUI reads the device name, system name and mode, and
 * shows an error popup that finishes the activity when the system name is empty. In
 * CONFIG_FINALIZATION mode it hides the close icon and starts a view model countdown that keeps
 * the confirm button disabled. setViewPagerAdapter picks slides and optional per-page messages by
 * mode, fills the pager and shows the footer on the last slide. start() sets wizard flags in the
 * repository and returns to AddPlaceActivity.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.QRLocatorPagerAdapter;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.databinding.ActivityQrlocatorTutorialBinding;
import com.norbero.callmefive.models.GalleryItem;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.QRLocatorTutorialData;
import com.norbero.callmefive.viewmodels.QRLocatorTutorialViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class QRLocatorTutorialActivity extends BaseActivity {

    private ActivityQrlocatorTutorialBinding binding;
    private QRLocatorTutorialViewModel viewModel;

    /**
     * Stays UNKNOWN when no WORK_MODE extra is passed, which selects the default slide set.
     */
    private WorkMode workMode = WorkMode.UNKNOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrlocator_tutorial);
        binding.executePendingBindings();
        viewModel = new ViewModelProvider(this).get(QRLocatorTutorialViewModel.class);

        initControls();
        initUI();
    }

    private void initUI() {

        String selectedDevice = "";
        String systemName = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so the device name can end up
            // null here.
            selectedDevice = bundle.getString(BundleKeys.DEVICE_NAME_KEY);
            if (bundle.containsKey(BundleKeys.SELECTED_DEVICE_SYSTEM_NAME_KEY)) {
                systemName = bundle.getString(BundleKeys.SELECTED_DEVICE_SYSTEM_NAME_KEY);
            }
            // A missing key and an empty name both show the error. The activity finishes only when
            // the popup is dismissed, so the setup below still runs with that value.
            if (TextUtils.isEmpty(systemName)) {

                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        QRLocatorTutorialActivity.this.finish();
                    }
                });

            }
            if (bundle.containsKey(BundleKeys.WORK_MODE)) {
                workMode = WorkMode.fromString(bundle.getString(BundleKeys.WORK_MODE));
            }
        }

        // The close icon is hidden only in finalization mode.
        binding.imgClose.setVisibility(workMode == WorkMode.CONFIG_FINALIZATION ? View.INVISIBLE : View.VISIBLE);

        // In finalization mode the button text comes from the countdown observer; other modes get
        // a fixed start label.
        if (workMode == WorkMode.CONFIG_FINALIZATION) {
            viewModel.startTimerToEnableContinueTutorial();
        } else {
            binding.confirmQrCodeLocateButton.setText(getString(R.string.QRLocator_Steps_Start));
        }

        initObservers();

        binding.txtModel.setText(selectedDevice);
        binding.txtPageSubtitle.setText(getString(R.string.QRLocator_Steps_Description) + " " + selectedDevice);

        setViewPagerAdapter(selectedDevice, systemName);

        binding.dotsIndicator.attachTo(binding.qrLocatorViewPager);
    }

    private void initObservers() {
        viewModel.getSecondsLeftLiveData().observe(this, secondsLeft -> {
            // Any value below 1 ends the countdown with an enabled Continue button. For 5, the
            // text is the wait label followed by a space, 5 and a double quote, and the button
            // stays disabled.
            if (secondsLeft < 1) {
                binding.confirmQrCodeLocateButton.setText(getString(R.string.Configuration_Continue));
                binding.confirmQrCodeLocateButton.setEnabled(true);

            } else {
                binding.confirmQrCodeLocateButton.setText(String.format(Locale.getDefault(),"%s %d\"", getString(R.string.FallbackService_ThirdStep_Wait), secondsLeft));
                binding.confirmQrCodeLocateButton.setEnabled(false);
            }
        });
    }

    private void setViewPagerAdapter(String mDeviceName, String mSystemName) {

        ArrayList<GalleryItem> listSlides;
        ArrayList<String> listMessages = null;

        // CONFIG and CONFIG_FINALIZATION have their own slide sets, UNKNOWN falls to the default,
        // and only finalization supplies per-page messages.
        switch (workMode) {
            case CONFIG:
                listSlides = QRLocatorTutorialData.getSlidesForConfigMode(this, mDeviceName, mSystemName);
                break;

            case CONFIG_FINALIZATION:
                listMessages = QRLocatorTutorialData.getMessagesForConfigFinalization(this, mDeviceName);
                listSlides = QRLocatorTutorialData.getSlidesForConfigFinalization(this, mDeviceName);
                break;

            default:
                listSlides = QRLocatorTutorialData.getSlides(this, mDeviceName, mSystemName);
                break;
        }

        ArrayList<Integer> listLayouts = new ArrayList<>();
        // Every slide uses the same page layout, one entry for each slide.
        for (int i = 0; i < listSlides.size(); i++) {
            listLayouts.add(R.layout.qr_locator_pager_item_0);
        }

        // With messages, the model label is hidden, the title becomes the warning text and the
        // first message replaces the subtitle set in initUI.
        if (listMessages != null && !listMessages.isEmpty()) {
            binding.txtModel.setVisibility(View.GONE);
            binding.txtPageTitle.setText(getString(R.string.Warning));
            binding.txtPageSubtitle.setText(listMessages.get(0));
        } else {
            binding.txtModel.setVisibility(View.VISIBLE);
        }

        // Clears earlier listeners so that calling this method again does not stack page handlers.
        binding.qrLocatorViewPager.clearOnPageChangeListeners();
        // Setting the limit to the slide count keeps every page alive once created.
        binding.qrLocatorViewPager.setOffscreenPageLimit(listSlides.size());
        binding.qrLocatorViewPager.setAdapter(new QRLocatorPagerAdapter(this, listLayouts, listSlides));

        // Final copies let the anonymous listener capture the lists.
        final ArrayList<String> listMessagesFinal = listMessages;
        final ArrayList<GalleryItem> listSlideFinal = listSlides;

        binding.qrLocatorViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                Log.d("ON_BOARD", "page: " + position);
                binding.layoutFooter.setVisibility(View.INVISIBLE);
                if (listMessagesFinal != null) {

                    // Pages beyond the number of messages keep whatever subtitle was last shown.
                    if (listMessagesFinal.size() > position) {
                        binding.txtPageSubtitle.setText(listMessagesFinal.get(position));
                    }
                }
                // The footer shows only on the last slide: with 4 slides, at position 3.
                if (position == listSlideFinal.size() - 1) {
                    binding.layoutFooter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dots are refreshed for the new adapter, and the footer starts hidden until a page change
        // lands on the last slide.
        binding.dotsIndicator.refreshDots();
        binding.layoutFooter.setVisibility(View.INVISIBLE);
    }

    public void start(View view) {
        // RESULT_OK is set for a caller that started this activity for a result, before the wizard
        // flags are written to the repository.
        setResult(RESULT_OK);
        CallMeRepository.getInstance().persistentDataRepository.setIsFromWizard(true);
        CallMeRepository.getInstance().persistentDataRepository.setWizardWifiConfiguration(false);
        Intent intent = new Intent(view.getContext(), AddPlaceActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an AddPlaceActivity already in the task, delivering
        // this intent to it, and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        view.getContext().startActivity(intent);
    }

    public void onCloseTapped(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    /**
     * Each constant carries the string expected in the WORK_MODE extra.
     */
    public enum WorkMode {

        UNKNOWN(""),
        CONFIG("CONFIG"),
        CONFIG_FINALIZATION("CONFIG_FINALIZATION");

        private final String workMode;

        WorkMode(String workMode) {
            this.workMode = workMode;
        }

        /**
         * Gets the enum from string, otherwise UNKNOWN
         */
        public static WorkMode fromString(String value) {

            // Matching ignores case, so "config" gives CONFIG. A null or unmatched value falls
            // through to UNKNOWN, because equalsIgnoreCase returns false for null.
            for (WorkMode workMode : WorkMode.values()) {
                if (workMode.workMode.equalsIgnoreCase(value)) {
                    return workMode;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns the constant's extra string, not the enum's name().
         */
        public String getName() {
            return workMode;
        }
    }
}
