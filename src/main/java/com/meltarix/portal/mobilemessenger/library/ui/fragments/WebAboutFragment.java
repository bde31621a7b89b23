/*
 * Displays one of four documents in a WebView created in code; the document is chosen by an
 * integer type that newInstance stores in the arguments. Terms of use and imprint load addresses
 * taken from string resources. Licences and encryption information load pages bundled as assets,
 * and the encryption page also retitles the action bar. An unknown type pops the back stack
 * instead of loading anything.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * The WebAboutFragment is a WebView containing the terms of use, the imprint, the licences
 * or the encryption information.
 */
public class WebAboutFragment extends Fragment {

    public static final String TAG = "WebAboutFragment";
    /**
     * Allowed values for B_TYPE; any other value makes onActivityCreated pop the back stack.
     */
    public static final int TYPE_TERMS_OF_USE = 0;
    public static final int TYPE_IMPRINT = 1;
    public static final int TYPE_LICENCES = 2;
    public static final int TYPE_ENCRYPTION_INFORMATION = 3;
    public static final String B_TYPE = "bType";
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated. The WebView, with its default settings, is the whole view.
        webView = new WebView(getContext());
        return webView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, as when the fragment was not created through newInstance, this line
        // throws. A missing key reads as 0, which selects the terms of use.
        switch (arguments.getInt(B_TYPE)) {
            case TYPE_TERMS_OF_USE:
                webView.loadUrl(getString(R.string.registration_legalNoteLink));
                break;
            case TYPE_IMPRINT:
                webView.loadUrl(getString(R.string.imprint_link));
                break;
            case TYPE_LICENCES:
                webView.loadUrl("file:///android_asset/html/open_source_licences.html");
                break;
            case TYPE_ENCRYPTION_INFORMATION:
                // The string resource holds a file name relative to the html asset folder.
                String encryptionInfoUrl = "file:///android_asset/html/" + getString(R.string.encryption_info_url);
                webView.loadUrl(encryptionInfoUrl);
                // The cast assumes the host is an AppCompatActivity. Retitling is skipped when no
                // support action bar is set.
                AppCompatActivity activity = (AppCompatActivity)getActivity();
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(R.string.msg_userprofile_title_encryption);
                }
                break;
            default:
                // popBackStack is asynchronous, so the empty WebView stays on screen until the pop
                // runs.
                getFragmentManager().popBackStack();
        }
    }

    public static WebAboutFragment newInstance(int type) {
        WebAboutFragment fragment = new WebAboutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(B_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
