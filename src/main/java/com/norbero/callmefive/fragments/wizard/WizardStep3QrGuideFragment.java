/*
 * Inflates a guide layout and wires its two buttons to the hosting WizardActivity: one goes back
 * to the previous page, the other closes the wizard. onViewCreated stores the activity in the
 * static field before initUI registers the listeners that call through it. The binding lives from
 * onCreateView to onDestroyView, where its root is detached and the reference dropped.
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
import com.norbero.callmefive.databinding.FragmentWizardStep3QrGuideBinding;

/**
 * Wizard page showing where the device displays its QR code.
 */
public class WizardStep3QrGuideFragment extends Fragment {

    /**
     * Null outside the view lifetime; initUI and onDestroyView use it without a check.
     */
    FragmentWizardStep3QrGuideBinding binding;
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
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_step3_qr_guide, parent, false);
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
        // Back goes to the previous wizard page, not out of the wizard.
        binding.btnBack.setOnClickListener(v -> _wizardActivity.back());
        // Once the user knows where to find the code, the wizard closes and the scan screen that
        // opened it is shown again.
        binding.btnUnderstand.setOnClickListener(v -> _wizardActivity.onFinish());
    }
}
