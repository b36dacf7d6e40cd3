/*
 * Shows the onboarding pager once for each onboarding version and then hands over to
 * LoginActivity. initUI builds the start button's text with an arrow image, sets up the pager,
 * footer and dots indicator, and then compares the stored version with ON_BOARDING_VERSION. On a
 * match it goes straight to login and finishes. start() stores the current version and makes the
 * same jump, so later launches skip the pager until the constant changes.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.CallMeSdkWrapper.PreferenceManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.OnBoardingPagerAdaper;
import com.norbero.callmefive.databinding.ActivityOnBoardingBinding;

public class OnBoardingActivity extends BaseActivity {

    /**
     * The stored value is compared for equality, so raising this number makes onboarding show
     * again for users who saw an earlier version.
     */
    static final int ON_BOARDING_VERSION = 1;
    ActivityOnBoardingBinding binding;
    OnBoardingActivity thisActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);
        binding.executePendingBindings();

        initControls();
        initUI();
    }



    private void initUI() {

        // Update string to include arrow at the end
        String btnStringWithArrow  = getString(R.string.Onboarding_Start) + "   ";
        // The three trailing spaces reserve the characters the arrow image replaces.
        SpannableString ss = new SpannableString(btnStringWithArrow);

        Drawable arrowRight = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_right, null);
        // Without bounds the drawable has zero size and the ImageSpan would draw nothing;
        // intrinsic size keeps the arrow at its natural dimensions.
        arrowRight.setBounds(0, 0, arrowRight.getIntrinsicWidth(), arrowRight.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(arrowRight, ImageSpan.ALIGN_CENTER);
        // The span covers the last three characters: for a 5-character label the string is 8 long,
        // so the arrow spans indices 5 to 8.
        ss.setSpan(imageSpan, btnStringWithArrow.length() - 3, btnStringWithArrow.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.btnStart.setText(ss);

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        binding.onBoardViewPager.setOffscreenPageLimit(3);
        binding.onBoardViewPager.setAdapter(new OnBoardingPagerAdaper(this));

        binding.onBoardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ON_BOARD", "page: " + position);
                // The footer is hidden on every page change and shown again only when index 3,
                // treated here as the last page, is selected.
                binding.layoutFooter.setVisibility(View.GONE);
                if (position == 3) {
                    binding.layoutFooter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.dotsIndicator.attachTo(binding.onBoardViewPager);

        // If on boarding has been viewed (in the actual version), launch the LoginActivity
        PreferenceManager preferenceManager = new PreferenceManager();
        // This check runs after the pager is built, so a returning user briefly gets the set-up
        // screen before LoginActivity starts and this activity finishes.
        if (preferenceManager.getOnBordingVersion(this) == ON_BOARDING_VERSION) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    public void start(View view) {
        // The version is saved before leaving, so the check in initUI skips the pager on the next
        // launch.
        new PreferenceManager().putOnBordingVersion(this, ON_BOARDING_VERSION);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
