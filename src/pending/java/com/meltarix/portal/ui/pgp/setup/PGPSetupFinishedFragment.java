/*
 * Closing screen of the PGP setup. When the host activity is created it records a tracking event
 * for the account, and it offers a button that closes the host activity. The host must implement
 * PGPEnterCodeFragmentCallback, checked in onAttach, because onActivityCreated asks it for the
 * account id.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

/**
 * Fragment shown when PGP was set up successfully.
 */
public class PGPSetupFinishedFragment extends Fragment {
    public static final String TAG = "PGPSetupFinishedFragment";

    @Inject
    Tracker trackerHelper;

    /**
     * Set in onAttach and read in onActivityCreated, which the framework calls later.
     */
    private PGPEnterCodeFragment.PGPEnterCodeFragmentCallback enterCodeCallback;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PGPEnterCodeFragment.PGPEnterCodeFragmentCallback) {
            enterCodeCallback = (PGPEnterCodeFragment.PGPEnterCodeFragmentCallback) activity;
        } else {
            // Fails at attach time rather than with a cast error or a null value later.
            throw new IllegalStateException("Parent Activity needs to implement PGPEnterCodeFragmentCallback");
        }
    }



    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the tracker call below, because trackerHelper stays null until
        // injection.
        ComponentProvider.getApplicationComponent().inject(this);
        trackerHelper.callEnhancedTracker(
                null,
                enterCodeCallback.getAccountId(),
                TrackerSection.PGP_ACTIVATION_FINISHED
        );
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v  = inflater.inflate(R.layout.pgp_fragment_setup_finished, container, false);
        Button finishSetupButton = v.findViewById(R.id.pgp_finish_setup);
        finishSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Activity activity = PGPSetupFinishedFragment.this.getActivity();
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return v;
    }
}
