/*
 * Hosts the app settings: it inflates its layout, runs the base initControls and, on a fresh
 * start, adds AppSettingsMainFragment to the container. backToHome simply finishes.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.ActivityAppSettingsBinding;
import com.norbero.callmefive.fragments.AppSettingsMainFragment;

public class AppSettingsActivity extends BaseActivity {

    public ActivityAppSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //VIEW BINDING
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_settings);
        binding.executePendingBindings();

        //INIT COMPONENTS
        initControls();

        // After recreation the fragment manager restores the settings fragment, so it is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.fragmentContainer.getId(), new AppSettingsMainFragment(), "FRAGMENT_APP_SETTINGS_MAIN")
                    .commit();
        }
    }

    //ACTIVITY CONTROLLER
    public void backToHome() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the binding's view references before the base class tears down.
        binding = null;
        super.onDestroy();
    }
}
