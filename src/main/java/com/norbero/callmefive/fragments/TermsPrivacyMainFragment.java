/*
 * Shows a terms or privacy page in a WebView, loading the URL passed to newInstance. newInstance
 * stores the URL in the arguments under URL_TERMS, and onCreate reads it back. initUI loads the
 * URL after onViewCreated has stored the host TermsPrivacyActivity. The close icon and the
 * understand button both call the activity's back(). A load error on the main page instead shows a
 * placeholder and an error popup, and dismissing that popup also calls back().
 */
package com.norbero.callmefive.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.TermsPrivacyActivity;
import com.norbero.callmefive.components.blur.BlurPopup;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.databinding.FragmentTermsPrivacyMainBinding;

public class TermsPrivacyMainFragment extends Fragment {

    private static final String URL_TO_OPEN = "URL_TERMS";
    FragmentTermsPrivacyMainBinding binding;
    /**
     * Static, so it is shared by every instance and reassigned on each onViewCreated. The click
     * handlers and the error popup read it.
     */
    static TermsPrivacyActivity _termsPrivacyActivity;

    private String _urlToOpen;

    public TermsPrivacyMainFragment() {
    }

    public static TermsPrivacyMainFragment newInstance(String url) {
        TermsPrivacyMainFragment fragment = new TermsPrivacyMainFragment();
        Bundle args = new Bundle();
        args.putString(URL_TO_OPEN, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null.
        if (getArguments() != null) {
            _urlToOpen = getArguments().getString(URL_TO_OPEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_privacy_main, container, false);
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _termsPrivacyActivity = (TermsPrivacyActivity)getActivity();
        initUI();
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null)
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        binding = null;
        super.onDestroyView();
    }


    private void initUI() {

        binding.imgClose.setOnClickListener(l -> _termsPrivacyActivity.back());

        binding.btnUnderstand.setOnClickListener(l -> _termsPrivacyActivity.back());

        // JavaScript is enabled before loadUrl, so scripts on the page run from the first load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(_urlToOpen);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads the clicked link in this same WebView, so navigation stays inside the
                // screen.
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A main page error hides the page and shows the placeholder. Dismissing the
                // popup then leaves the screen.
                if (binding == null || !request.isForMainFrame() || view.getVisibility() == View.GONE)
                    return;
                view.setVisibility(View.GONE);
                binding.webViewPlaceholder.setVisibility(View.VISIBLE);
                new BlurPopup.Builder(requireContext(), _termsPrivacyActivity.binding.rootContainer)
                        .setPopupStyle(BlurPopupBase.Style.ERROR)
                        .setTitle(getString(R.string.Generic_Error_Title))
                        .setSubtitle(getString(R.string.Generic_Error_Description))
                        .setOnDismissListener(new BlurPopupBase.OnDismissListener() {
                            @Override
                            public void onDismissEnded() {
                                _termsPrivacyActivity.back();
                            }
                        })
                        .build()
                        .onShow();
            }
        });
    }
}
