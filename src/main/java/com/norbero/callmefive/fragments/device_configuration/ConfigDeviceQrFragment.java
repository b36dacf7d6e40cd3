/*
 * Shows a QR-code scanner and hands each decoded text to the hosting activity through
 * QRCodeComunication. onViewCreated builds the scanner and subscribes to a LiveDataBus channel.
 * onResume checks the camera permission and starts the preview only once it is granted, and
 * onPause stops the preview and releases the camera. A decoded code hides the scanner view, and a
 * false value on the bus channel starts the preview again and shows the view. Permission dialog
 * results come back through the launcher built at construction and go to the current
 * AskPermission.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.FragmentConfigDeviceQrBinding;
import com.norbero.callmefive.interfaces.QRCodeComunication;
import com.norbero.callmefive.utility.AskCameraPermissions;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LiveDataBus;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.Collections;

public class ConfigDeviceQrFragment extends Fragment {

    private FragmentConfigDeviceQrBinding binding;
    private CodeScanner cameraScan;
    private QRCodeComunication qrcodeComunication;

    private AskPermission askPermission = null;
    /**
     * Registered as a field initializer so it exists before the fragment is created. The result is
     * dropped while askPermission is still null, which is the case until onViewCreated assigns it.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (askPermission != null) {
                    askPermission.requestPermissionResponse(isGranted);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_config_device_qr, container, false);
            // The view model is scoped to the activity, so this screen shares one instance with
            // the other configuration fragments in the same activity.
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        releaseCamera();
        // The root is detached from its container before the binding is dropped, so no parent
        // keeps holding the old view.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity must implement QRCodeComunication, or this cast throws
        // ClassCastException.
        qrcodeComunication = (QRCodeComunication) getActivity();
        askPermission = new AskCameraPermissions(getActivity());
        // The scanner is built before the observers because the bus observer calls
        // cameraScan.startPreview().
        initCameraScan();
        initObservers();

        SpannableString txtWhereIs = new SpannableString(getString(R.string.QR_Help));
        // The span runs from 0 to the text length, so the whole help text is underlined.
        txtWhereIs.setSpan(new UnderlineSpan(), 0, txtWhereIs.length(), 0);
        binding.txtConfigQrWhereIs.setText(txtWhereIs);

    }

    private void initObservers() {
        LiveDataBus.instance().get("com.norbero.callmefive.device_configure_qr").observe(getViewLifecycleOwner(), value -> {
            Boolean isConfirmed = (Boolean) value;
            // Only false restarts the scan. True leaves the scanner view hidden, as the decode
            // callback left it.
            if (!isConfirmed) {
                cameraScan.startPreview();
                binding.qrReaderView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on each resume because onPause releases the camera. onGranted is what
        // starts the preview again.
        askCameraPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraScan != null) {
            cameraScan.stopPreview();
            cameraScan.releaseResources();
        }
    }

    private void initCameraScan() {

        CodeScannerView scannerView = binding.qrReaderView;
        cameraScan = new CodeScanner(requireContext(), scannerView);
        cameraScan.setDecodeCallback(result -> {
            // Posted to the UI thread because it changes view visibility and calls into the
            // activity.
            requireActivity().runOnUiThread(() -> {
                // The view stays hidden until the bus channel sends false.
                binding.qrReaderView.setVisibility(View.INVISIBLE);
                String value = result.getText();
                ClientLogger.getLogger().debug("QRCODE_READER", "onScanResultCallback read " + value);
                qrcodeComunication.onQrRevealed(value);
            });
        });
    }

    private void releaseCamera() {
        if (cameraScan != null) {
            cameraScan.releaseResources();
        }
    }

    private void askCameraPermission() {
        // A pending request and a refusal both show the missing-permission warning. Only onGranted
        // starts the camera.
        askPermission.checkPermission(requestPermissionLauncher, new AskPermission.Completion() {
            @Override
            public void onRequestPermission() {
                showMissingPermissionsWarning();
            }

            @Override
            public void onGranted() {
                cameraScan.startPreview();
            }

            @Override
            public void onRefused() {
                showMissingPermissionsWarning();
            }
        });
    }

    private void showMissingPermissionsWarning() {
        // The single permission held by the AskCameraPermissions instance is wrapped in a
        // one-element list for the activity's warning.
        qrcodeComunication.onShowMissingcameraPermissionsWarning(Collections.singletonList(askPermission.getPermission()));
    }

}
