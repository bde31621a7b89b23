/*
 * Headless, retained fragment that runs the force-update check on a background AsyncTask. doUpdate
 * finds the fragment by tag or adds it, then starts a task. The task lazily builds one
 * ForceUpdateController and caches it on the fragment, so later checks reuse it. The task needs
 * the context, package information and HTTP client that are injected in onCreate.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.android.lib.forceupdate.ForceUpdateController;
import com.meltarix.portal.android.lib.forceupdate.network.ForceUpdateBackend;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class ForceUpdateFragment extends Fragment {
    public static final String TAG = "ForceUpdateFragment";

    @Inject
    Context appContext;

    @Inject
    PackageInformation packageInformation;

    @Inject
    OkHttpClient okHttpClient;

    private ForceUpdateController forceUpdateController;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the cached controller, across configuration changes
        // instead of building a new one.
        setRetainInstance(true);

        ComponentProvider.getApplicationComponent().inject(this);
    }

    public static void doUpdate(final FragmentManager fragmentManager, final boolean showManualCheckDialog) {
        ForceUpdateFragment forceUpdateFragment = (ForceUpdateFragment) fragmentManager.findFragmentByTag(ForceUpdateFragment.TAG);
        if (forceUpdateFragment == null) {
            forceUpdateFragment = new ForceUpdateFragment();
            // commitAllowingStateLoss avoids an exception when the state is already saved.
            // executePendingTransactions applies the add right away rather than queuing it, before
            // runTask uses the fragment.
            fragmentManager.beginTransaction().add(forceUpdateFragment, ForceUpdateFragment.TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // Runs on every call, including when the fragment already existed, so repeated calls each
        // start a new check.
        forceUpdateFragment.runTask(showManualCheckDialog);
    }

    private void runTask(final boolean showManualCheckDialog) {
        new ForceUpdateAsyncTask().execute(showManualCheckDialog);
    }

    private class ForceUpdateAsyncTask extends AsyncTask<Boolean, Void, Void> {

        /**
         * Both periods go unchanged to the controller; REFRESH_PERIOD is a quarter of
         * DELAY_PERIOD.
         */
        private static final long DELAY_PERIOD = 1000L * 60 * 60 * 24;  // 24 hours
        private static final long REFRESH_PERIOD = DELAY_PERIOD / 4;    //  6 hours

        @Override
        protected Void doInBackground(final Boolean... manualCheck) {
            final ForceUpdateController forceUpdateController = getForceUpdateController();
            // The flag passed to execute arrives as the first vararg element and is unboxed here.
            forceUpdateController.check(manualCheck[0]);
            return null;
        }

        /**
         * Builds the backend and controller only on first use and stores them in the outer
         * fragment's field. The Retrofit base URL comes from getUrlEndpoint, applied to the same
         * string resource that is also passed to the controller.
         */
        private ForceUpdateController getForceUpdateController() {
            if (forceUpdateController == null) {
                final ForceUpdateBackend forceUpdateBackend = new RetrofitServiceBuilder(appContext,
                    ForceUpdateController.getUrlEndpoint(appContext.getResources().getString(R.string.cloud_force_update_url)))
                    .setOkHttpClient(okHttpClient)
                    .build(ForceUpdateBackend.class);

                forceUpdateController = new ForceUpdateController(
                    appContext,
                    appContext.getResources().getString(R.string.cloud_force_update_url),
                    packageInformation.getVersionCode(),
                    DELAY_PERIOD, REFRESH_PERIOD,
                    forceUpdateBackend
                );
            }
            return forceUpdateController;
        }
    }
}
