/*
 * Places one TermsPrivacyMainFragment in its container, built from the URL in the launching
 * intent, and back() simply finishes the activity.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.ActivityTermsPrivacyBinding;
import com.norbero.callmefive.fragments.TermsPrivacyMainFragment;

/**
 * Shows one terms or privacy document, whose address comes in the URL_KEY extra.
 */
public class TermsPrivacyActivity extends BaseActivity {

    public static final String URL_KEY = "URL_KEY";

    public ActivityTermsPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_privacy);
        // The layout has no view model; this only flushes the bindings.
        binding.executePendingBindings();

        initControls();

        // A recreated activity gets the fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // A missing extra gives null, which is passed to the fragment as it is.
            String url = getIntent().getStringExtra(URL_KEY);
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), TermsPrivacyMainFragment.newInstance(url), "FRAGMENT_TERMS_PRIVACY_MAIN")
                    .commit();
        }
    }

    /**
     * Closes the document and returns to the screen that opened it.
     */
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // binding is cleared on destroy, as in the other activities.
        binding = null;
        super.onDestroy();
    }
}
