/*
 * Shows the wizard page for a QR code that never arrived and forwards its three choices, plus
 * back, to the hosting WizardActivity. onViewCreated stores the activity in the static field
 * before initUI registers the listeners that call through it. The binding is created once per view
 * and dropped in onDestroyView after its root is detached, so a new view inflates a fresh layout.
 */
package com.norbero.callmefive.fragments.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.WizardActivity;
import com.norbero.callmefive.databinding.FragmentWizardStep2NoQrBinding;

/**
 * Wizard page for a QR code that was not received: on the device, by letter, or a device the app does
 * not support.
 */
public class WizardStep2NoQrFragment extends Fragment {

    /**
     * Null outside the view lifetime; initUI and onDestroyView use it without a check.
     */
    FragmentWizardStep2NoQrBinding binding;
    /**
     * Static, so the reference is shared across instances and replaced by whichever instance last
     * reached onViewCreated.
     */
    static WizardActivity _wizardActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_step2_no_qr, parent, false);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a WizardActivity, otherwise this cast throws.
        _wizardActivity = (WizardActivity)getActivity();
        initUI();
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    private void initUI() {
        // Back returns to the previous wizard page through the activity; each box below passes its
        // clicked view on to the activity.
        binding.btnBack.setOnClickListener(v -> _wizardActivity.back());
        // The QR code is shown by the device itself
        binding.layoutBox1.setOnClickListener(v -> _wizardActivity.goToQRGuide(v));
        // The QR code arrives by letter and can be requested
        binding.layoutBox2.setOnClickListener(v -> _wizardActivity.goToQRRequest(v));
        // A device this app does not support has its own alternatives
        binding.layoutBox3.setOnClickListener(v -> _wizardActivity.goToQRAlternatives(v));
    }
}
