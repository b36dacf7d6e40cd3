/*
 * Scans a QR code with the camera and reports the outcome to the host activity through
 * QRCodeComunication, which the activity must implement. onViewCreated builds the scanner, the
 * camera permission helper and a LiveDataBus observer. onResume then checks the permission and
 * starts the preview once it is granted, and onPause and onDestroyView release the camera. A
 * decoded text hides the scanner view and goes to the activity, which answers on the bus channel:
 * true moves on to the main page, false restarts the preview for another scan.
 */
package com.norbero.callmefive.fragments;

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

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.FragmentAddPlaceQrBinding;
import com.norbero.callmefive.interfaces.QRCodeComunication;
import com.norbero.callmefive.utility.AskCameraPermissions;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LiveDataBus;

import java.util.Collections;

public class AddPlaceQrFragment extends Fragment {
    private FragmentAddPlaceQrBinding binding;

    private CodeScanner cameraScan;

    private QRCodeComunication qrcodeComunication;

    private AskPermission askPermission = null;

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. The result is handed to the current permission helper,
     * or dropped if initUI has not run yet.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (askPermission != null){
                    askPermission.requestPermissionResponse(isGranted);
                }
            });

    public AddPlaceQrFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_place_qr, container, false);
            binding.executePendingBindings();
        }


        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        releaseCamera();

        if (binding.getRoot().getParent() != null)
            ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());
        binding = null;;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // QRCodeComunication.
        qrcodeComunication = (QRCodeComunication) getActivity();

        initUI();
    }

    private void initUI() {
        SpannableString string = new SpannableString(getString(R.string.QR_Help));
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        binding.txtQrWhereIs.setText(string);

        binding.btnBack.setOnClickListener(v->{
            qrcodeComunication.onQrCodeBack();
        });

        binding.txtQrWhereIs.setOnClickListener(v->{
            qrcodeComunication.onQrCodeLocationHelp();
        });

        // Must be set here, before onResume calls askCameraPermission, which uses it without a
        // null check.
        askPermission = new AskCameraPermissions(getActivity());
        initCameraScan();
        initObservers();
    }

    private void initObservers() {
        // Observing with the view lifecycle stops this observer when the view is destroyed, and
        // the next onViewCreated adds it again.
        LiveDataBus.instance().get("com.norbero.callmefive.adding_place_qr").observe(getViewLifecycleOwner(), placeAdded->{
            if((Boolean) placeAdded){
                qrcodeComunication.onGoToMainPage();
            }else{
                // A failed add restarts the preview and shows again the scanner view that the
                // decode callback hid.
                cameraScan.startPreview();
                binding.qrReaderView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        askCameraPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera whenever the fragment leaves the foreground. onResume starts the
        // preview again through the permission check.
        if(cameraScan!=null){
            cameraScan.releaseResources();
        }

    }

    private void initCameraScan() {
        CodeScannerView scannerView = binding.qrReaderView;

        cameraScan = new CodeScanner(requireContext(), scannerView);

        // The callback posts its work with runOnUiThread because it changes views, so the
        // visibility change and the call to the activity both happen on the main thread.
        cameraScan.setDecodeCallback(result -> requireActivity().runOnUiThread(() -> {
            // Hiding the view right after a read keeps the scanner hidden until the bus reports a
            // failure or showQrReaderView is called.
            binding.qrReaderView.setVisibility(View.INVISIBLE);
            String text = result.getText();
            ClientLogger.getLogger().debug("QRCODE_READER", "onScanResultCallback read " + text);
            qrcodeComunication.onQrRevealed(text);

        }));

    }

    private void releaseCamera() {
        if(cameraScan != null){
            cameraScan.releaseResources();
        }
    }

    public void showQrReaderView() {
        binding.qrReaderView.setVisibility(View.VISIBLE);
    }

    private void askCameraPermission() {
        // A pending request and a refusal both show the same warning naming the camera permission.
        // Only a grant starts the preview.
        askPermission.checkPermission(requestPermissionLauncher, new AskPermission.Completion() {
            @Override
            public void onGranted() {
                if(cameraScan!=null){
                    cameraScan.startPreview();
                }
            }

            @Override
            public void onRequestPermission() {
                showMissingPermissionsWarning();
            }

            @Override
            public void onRefused() {
                showMissingPermissionsWarning();
            }
        });
    }

    private void showMissingPermissionsWarning() {
        qrcodeComunication.onShowMissingcameraPermissionsWarning(Collections.singletonList(askPermission.getPermission()));
    }

}
