/*
 * Shows the first wizard page and turns each tap into a call on the hosting WizardActivity, which
 * decides which page follows. onViewCreated stores the activity in the static field before initUI
 * registers the listeners, because every listener calls through that field. The binding is
 * inflated once per view and dropped in onDestroyView after its root is detached, so the next
 * onCreateView inflates a new layout.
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
import com.norbero.callmefive.databinding.FragmentWizardStep1Binding;

/**
 * First wizard page: asks what is wrong with the QR code of the device.
 */
public class WizardStep1Fragment extends Fragment {

    /**
     * Null outside the view lifetime; initUI and onDestroyView use it without a check.
     */
    FragmentWizardStep1Binding binding;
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
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_step1, parent, false);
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
        // This is the first page, with nothing behind it in the wizard: back closes the wizard.
        binding.btnBack.setOnClickListener(v -> _wizardActivity.onFinish());
        // Each option box hands its clicked view to the matching navigation method of the
        // activity.
        binding.layoutBoxQRCodeNotReceived.setOnClickListener(v -> _wizardActivity.goToHaveNotQR(v));
        binding.layoutBoxQRCodeNotWorking.setOnClickListener(v -> _wizardActivity.goToQRNotWorking(v));
        // "I don't know where the QR code is" opens the QR locator of the devices.
        binding.layoutBoxQRCodeDontKnow.setOnClickListener(v -> _wizardActivity.goToQRLocator(v));
    }
}
