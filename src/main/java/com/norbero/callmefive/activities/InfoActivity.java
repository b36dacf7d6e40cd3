/*
 * Hosts one info fragment chosen from the launch extras and offers a success popup that closes the
 * activity once dismissed.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.databinding.ActivityInfoBinding;
import com.norbero.callmefive.fragments.InfoMainFragment;
import com.norbero.callmefive.fragments.InfoSuggestionsFragment;
import com.norbero.callmefive.utility.BundleKeys;

public class InfoActivity extends BaseActivity
{

    public ActivityInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        this.binding.executePendingBindings();

        // Controls are set up on every creation, including re-creation, before the early return
        // below.
        this.initControls();

        if (savedInstanceState != null)
        {
            return;
        }

        // The suggestions fragment is chosen only when extras exist and the flag is true; missing
        // extras or a false flag fall back to the main fragment.
        if (this.getIntent().getExtras() != null &&
                this.getIntent().getExtras().getBoolean(BundleKeys.IS_SUGGESTIONS_FRAGMENT_KEY, false))
        {
            // The fragment is added only on first creation; on re-creation from saved state
            // the fragment manager restores the earlier one.
            getSupportFragmentManager().beginTransaction()
                    .add(this.binding.fragmentContainer.getId(), new InfoSuggestionsFragment(), "FRAGMENT_INFO_SUGGESTIONS")
                    .commit();
        }
        else
        {
            getSupportFragmentManager().beginTransaction()
                    .add(this.binding.fragmentContainer.getId(), new InfoMainFragment(), "FRAGMENT_INFO_MAIN")
                    .commit();
        }
    }

    // region common

    public void showSuccessDialog(String title, String message)
    {
        // finish runs only after the popup's dismissal ends, so the success message is seen before
        // the activity closes.
        this.showGenericSuccessful(title, message, new BlurPopupBase.OnDismissListener()
        {
            @Override
            public void onDismissEnded()
            {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // The binding field is public, so it is cleared before teardown and any later reader gets
        // null.
        this.binding = null;
        super.onDestroy();
    }

    // endregion

}
