/*
 * Shows how to request a QR code sent by letter and wires its controls to the hosting
 * WizardActivity: the underlined text opens the QR locator, back returns to the previous page, and
 * the confirm button leaves the wizard for the home page. onViewCreated stores the activity in the
 * static field before initUI registers the listeners that call through it. The binding lives from
 * onCreateView to onDestroyView.
 */
package com.norbero.callmefive.fragments.wizard;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.WizardActivity;
import com.norbero.callmefive.databinding.FragmentWizardStep3QrRequestBinding;

/**
 * Wizard page for a QR code that comes by letter: how to request it, with a link to the QR locator.
 */
public class WizardStep3QrRequestFragment extends Fragment {

    /**
     * Null outside the view lifetime; initUI and onDestroyView use it without a check.
     */
    FragmentWizardStep3QrRequestBinding binding;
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
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_step3_qr_request, parent, false);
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
        SpannableString spannableString = new SpannableString(getString(R.string.Wizard_Help_ClickText));
        // Underlines the whole string, from 0 to its length, so the text reads as a link.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        binding.txtClickablePageDescription.setText(spannableString);
        // The TextView as a whole takes the click and passes the clicked view on to goToQRLocator.
        binding.txtClickablePageDescription.setOnClickListener(v -> _wizardActivity.goToQRLocator(v));

        binding.btnBack.setOnClickListener(v -> _wizardActivity.back());
        // The code has to arrive first: the user goes on to the home page and the wizard closes.
        binding.btnUnderstand.setOnClickListener(v -> {
            // goToHomePage runs before onFinish, so the home page is requested while the wizard
            // activity is still open.
            _wizardActivity.goToHomePage();
            _wizardActivity.onFinish();
        });
    }
}
