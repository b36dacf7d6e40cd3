/*
 * Shows the info screen: an underlined web link, the app version, a close button and a logo that
 * acts as a hidden touch control. Touches on the logo are counted by finger and forwarded to
 * InfoMainViewModel. The view model answers through LiveData with the result of clearing logs, a
 * list of log files to share, or a push notification token that is shown in a popup and can be
 * copied. onViewCreated stores the host InfoActivity, fills the UI, builds the observers and only
 * then registers them on the view lifecycle.
 */
package com.norbero.callmefive.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.InfoActivity;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.FragmentInfoMainBinding;
import com.norbero.callmefive.utility.FingerTapCounter;
import com.norbero.callmefive.utility.UITapGestureRecognizer;
import com.norbero.callmefive.viewmodels.InfoMainViewModel;
import com.norbero.callmefive.viewmodels.LoginViewModel;

import java.util.ArrayList;

public class InfoMainFragment extends Fragment {

    FragmentInfoMainBinding binding = null;
    InfoActivity _infoActivity = null;
    Observer<LoginViewModel.ClearLogState> clearLogStateObserver = null;
    Observer<ArrayList<Uri>> logFilesToExportObserver = null;

    /**
     * A null or empty token is ignored. Any other value opens a popup over the activity's root
     * container, and its button copies the token and closes the popup.
     */
    final Observer<String> pushNotificationTokenObserver = token -> {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        new BlurPopupWithButton.Builder(requireActivity(), ((InfoActivity) requireActivity()).binding.rootContainer)
                .setSubtitle(token)
                .setButtonTitle("Copy to clipboard")
                .setClickButtonListener(new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton source) {
                        copyToClipboard(token);
                        source.onHide();
                    }
                    @Override
                    public void onCloseClick(BlurPopupWithButton source) {
                        source.onHide();
                    }
                })
                .build()
                .onShow();
    };


    /**
     * Down events pass a touch type derived from the number of fingers on the logo. Every other
     * motion is reported as an action up.
     */
    private final FingerTapCounter fingerTapListener = new FingerTapCounter((fingerNumber, fingerTapCounterState) -> {
        if(fingerTapCounterState == FingerTapCounter.Motion.DOWN){
            binding.getViewModel().logControlOnActionDown(UITapGestureRecognizer.TouchType.fromFingerCount(fingerNumber));
        }else{
            binding.getViewModel().logControlOnActionUp();
        }
    });


    public InfoMainFragment() {
        // Required empty public constructor
    }

    public static InfoMainFragment newInstance(String param1, String param2) {
        return new InfoMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_main, container, false);
            // Scoped to this fragment, so the same view model instance is returned when the view
            // is recreated while the fragment lives.
            binding.setViewModel(new ViewModelProvider(this).get(InfoMainViewModel.class));
            binding.executePendingBindings();
            // The listener is attached on each inflation, so a recreated view gets it again.
            binding.imgLogo.setOnTouchListener(fingerTapListener);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _infoActivity = (InfoActivity)getActivity();

        initUI();
        // initObservers must run before observeViewModel, because observeViewModel registers the
        // observer fields that initObservers sets.
        initObservers();
        observeViewModel();
    }

    private void initObservers() {
        clearLogStateObserver = state -> {
            // NULL means there is no result yet, so nothing is shown. CLEARED shows the success
            // toast and any other state shows the error toast.
            if(state == LoginViewModel.ClearLogState.NULL){
                return;
            }
            int clearLogToastMessageRes = state == LoginViewModel.ClearLogState.CLEARED ? R.string.Information_LogCleaned : R.string.Information_LogCleanError;
            Toast.makeText(_infoActivity, clearLogToastMessageRes, Toast.LENGTH_SHORT).show();
        };

        logFilesToExportObserver = logFiles -> {
            // An empty list is skipped, so shareFiles is only called with at least one file.
            if(!logFiles.isEmpty()){
                _infoActivity.shareFiles(logFiles);
            }
        };
    }

    private void observeViewModel() {
        // These two observers are tied to the view lifecycle, so they are removed when the view
        // is destroyed.
        binding.getViewModel().getClearLogStateLiveData().observe(getViewLifecycleOwner(), clearLogStateObserver);
        binding.getViewModel().getLogFilesToExportLiveData().observe(getViewLifecycleOwner(), logFilesToExportObserver);

        //Shows the push notification token in a popup so it can be copied
        binding.getViewModel().getNotificationPushToken().observe(getViewLifecycleOwner(), pushNotificationTokenObserver);
    }

    @Override
    public void onDestroyView() {

        if (binding.getRoot().getParent() != null)
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        binding = null;

        super.onDestroyView();
    }

    private void initUI() {

        SpannableString string = new SpannableString(getString(R.string.Information_Link));
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        binding.txtUrl.setText(string);
        // The same string resource is both shown underlined and parsed as the URL that ACTION_VIEW
        // opens.
        binding.txtUrl.setOnClickListener(l -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.Information_Link)))));

        // This fallback stays when the package lookup throws. Otherwise a versionName of "1.2"
        // becomes "V1.2".
        String ver = "V0.00";
        try {
            ver = "V" + _infoActivity.getPackageManager().getPackageInfo(_infoActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //nothing to show
        }

        binding.txtVersion.setText(ver);

        binding.imgClose.setOnClickListener(l-> _infoActivity.finish());
    }

    public void copyToClipboard(String token) {
        ClipboardManager clipboard = ContextCompat.getSystemService(requireActivity(), ClipboardManager.class);
        // The label describes the clip, and the token is the copied text.
        ClipData clip = ClipData.newPlainText("Notification Push Token", token);
        clipboard.setPrimaryClip(clip);
    }
}
