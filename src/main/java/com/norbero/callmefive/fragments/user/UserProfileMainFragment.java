/*
 * Shows the user profile screen: it wires the screen's buttons to the hosting UserProfileActivity
 * and reflects state from a UserProfileViewModel shared across the activity. onCreateView binds
 * the layout to that view model, and onViewCreated gets a loader from the activity before initUI
 * attaches click handlers and observers for loader visibility and the profile image. Each onResume
 * checks the current GDPR status at once and registers a listener on GDPRManagerService, and both
 * routes end in showHideProfileWarningBanner; onDestroyView disposes the loader and clears the
 * listener before dropping the binding.
 */
package com.norbero.callmefive.fragments.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.UserProfileActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentUserProfileMainBinding;
import com.norbero.callmefive.utility.ImageUtility;
import com.norbero.callmefive.viewmodels.UserProfileViewModel;
import com.norbero.callmesdk.interfaces.IGDPRManager;

public class UserProfileMainFragment extends Fragment {

    FragmentUserProfileMainBinding binding;
    /**
     * Final and fixed at NONE, so initUI always starts with the warning box hidden; the real state
     * is applied later, when onResume evaluates the GDPR status.
     */
    private final ProfileWarningBannerType statusBanner = ProfileWarningBannerType.NONE;
    public LoaderManager loaderManager = null;

    /**
     * Maps the view model's visibility value to loader calls on the UI thread: VISIBLE shows the
     * loader, INVISIBLE hides it, and any other value, such as GONE, leaves it unchanged.
     */
    private final Observer<Integer> loaderVisibility = integer ->
        requireActivity().runOnUiThread(() -> {
            if(integer == View.VISIBLE) {
                loaderManager.show();
            }
            else if(integer == View.INVISIBLE) {loaderManager.hide();}
        });

    /**
     * Posting through the image view queues the rounding and the assignment on that view's UI
     * queue; the delete-image button becomes VISIBLE for a bitmap and INVISIBLE for null.
     */
    private final Observer<Bitmap> imageProfileObserver = bitmap -> {
        binding.imgUserProfile.post(() -> binding.imgUserProfile.setImageBitmap(ImageUtility.roundedImage(bitmap, binding.imgUserProfile)));
        binding.getUserProfileViewModel().setShowDeleteImageProfileBtn(bitmap != null ? View.VISIBLE : View.INVISIBLE);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates only when no binding is held; onDestroyView sets it to null, so each new view
        // lifecycle gets a fresh layout.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile_main, parent, false);
            // Scoped to the activity, so this fragment shares the same UserProfileViewModel
            // instance with any other fragment of UserProfileActivity that asks for it.
            UserProfileViewModel userProfileViewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
            binding.setUserProfileViewModel(userProfileViewModel);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final UserProfileActivity _userProfileActivity = (UserProfileActivity)requireActivity();
        loaderManager = _userProfileActivity.createLoaderManager("[USER_PROFILE_FRAGMENT]");
        initUI();
    }

    @Override
    public void onDestroyView() {
        if(loaderManager != null)
            loaderManager.dispose();
        // Cleared with the view, so a status change cannot reach the binding once it is gone.
        GDPRManagerService.getInstance().setTermsStatusChangedListener(null);
        // Detaches the root from its parent before the reference is dropped, so the old view is no
        // longer held in the hierarchy.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here re-evaluates the banner every time the screen comes back to the
        // foreground, not only on first display.
        setGDPRListener();
    }

    private void setGDPRListener() {
        // Applies the current status at once, so the banner is correct before any change
        // notification arrives.
        evaluateStatusGDPR(GDPRManagerService.getInstance().getStatus());
        GDPRManagerService.getInstance().setTermsStatusChangedListener(this::evaluateStatusGDPR);
    }

    private void evaluateStatusGDPR(IGDPRManager.GDPRStatus status) {
        // The banner update touches views, so it is posted to the UI thread whichever thread
        // delivers the status.
        requireActivity().runOnUiThread(() -> {
            if(status.isUnacceptable())
                showHideProfileWarningBanner(ProfileWarningBannerType.GDPR);
            else
                showHideProfileWarningBanner(ProfileWarningBannerType.NONE);
        });
    }

    private void initUI() {
        showHideProfileWarningBanner(statusBanner);

        final UserProfileActivity _userProfileActivity = (UserProfileActivity)requireActivity();
        binding.btnDeleteAccount.setOnClickListener(v -> _userProfileActivity.deleteUser());
        binding.imgClose.setOnClickListener(v -> _userProfileActivity.finish());
        binding.layoutBoxChangePassword.setOnClickListener(v -> _userProfileActivity.goToNewPassword());
        binding.layoutBoxTerms.setOnClickListener(v -> _userProfileActivity.goToTerms());

        // Bound to the view lifecycle owner, so both observers stop with the view and don't fire
        // against a nulled binding.
        binding.getUserProfileViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        binding.getUserProfileViewModel().getProfileImage().observe(getViewLifecycleOwner(), imageProfileObserver);
    }

    /**
     * Both cases keep the delete-account button visible; only GDPR fills in the description text
     * and shows the warning box.
     */
    public void showHideProfileWarningBanner(ProfileWarningBannerType statusBannerType){
        switch (statusBannerType) {
            case NONE: {
                binding.btnDeleteAccount.setVisibility(View.VISIBLE);
                binding.layoutBoxWarningUser.setVisibility(View.GONE);
                break;
            }
            case GDPR: {
                binding.txtBoxWarningUserDescription.setText(getString(R.string.Profile_ServiceDisabled));
                binding.btnDeleteAccount.setVisibility(View.VISIBLE);
                binding.layoutBoxWarningUser.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    };

    public enum ProfileWarningBannerType{
        GDPR,
        NONE
    }
}
