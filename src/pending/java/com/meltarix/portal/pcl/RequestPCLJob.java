/*
 * Background job that refreshes product communication layers. Each run builds a
 * CocosPCLConfiguration and hands it to a fresh Cocos instance from PCLDownloaderFactory. The
 * configuration is built from app resources, this app's package info, the WebView user agent, an
 * app header and the injected collaborators. The injected fields are filled in the constructor
 * through the application component, so they are ready before onRunJob reads them. The static
 * schedule registers a periodic request that needs a connected network, but only when JobManager
 * knows no request under TAG.
 */
package com.meltarix.portal.pcl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.android.pcl.controller.PCLDownloaderFactory;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import de.alritor.mobile.android.mail.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class RequestPCLJob extends Job {

    /**
     * Key for this job's requests; schedule checks JobManager for any request under it before
     * adding one.
     */
    public static final String TAG = "request_pcl_job";
    @Inject
    Context context;
    @Inject
    PayMailManager payMailManager;
    @Inject
    Preferences preferences;
    @Inject
    VersionCodeProvider versionCodeProvider;
    @Inject
    AccountProviderClient accountProviderClient;
    @Inject
    SmartInboxViewCounter smartInboxViewCounter;
    @Inject
    CrashManager crashManager;
    @Inject
    CocosBucketProvider cocosBucketProvider;

    public RequestPCLJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull final Params params) {
        crashManager.addBreadcrumb(new GenericBreadcrumb("Starting RequestPCLJob", "Job"));
        // Accounts are read from preferences on each run, so the configuration reflects the
        // accounts present at run time, not at scheduling time.
        CocosPCLConfiguration cocosConfiguration = getPclConfiguration(context, payMailManager,
                preferences.getAccounts());
        new PCLDownloaderFactory().createCocosInstance(cocosConfiguration, context).refreshProductCommunicationLayers();
        // No result of the refresh is checked; success is returned unless an exception escapes the
        // calls above.
        return Result.SUCCESS;
    }

    private static void schedule(final long interval, final long intervalFlex) {
        JobManager jobManager = JobManager.instance();
        // If any request under TAG exists, nothing is scheduled, so a call with new interval
        // values leaves the existing request unchanged.
        if (jobManager.getAllJobRequestsForTag(TAG).isEmpty()) {
            ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(new GenericBreadcrumb("Schedule RequestPCLJob", "Job"));
            new JobRequest.Builder(TAG)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .setPeriodic(interval, intervalFlex)
                    .build()
                    .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
        }
    }

    public static void schedule() {
        // Interval 3 h = 10,800,000 ms with 1 h = 3,600,000 ms flex, so each run may fall anywhere
        // in the last hour of a three-hour period.
        final long interval = TimeUnit.HOURS.toMillis(3);
        final long flex = TimeUnit.HOURS.toMillis(1);
        schedule(interval, flex);
    }

    public static void scheduleNow() {
    }

    private CocosPCLConfiguration getPclConfiguration(Context applicationContext,
                                                      PayMailManager payMailManager, Account[] accounts) {
        final String cocosLookupURL = applicationContext.getString(R.string.cocosLookUpURL);
        final String deviceClass = applicationContext.getResources().getString(R.string.deviceclass);
        PackageInfo packageInfo = null;
        // A missing package info is logged and passed on as null rather than aborting the
        // configuration.
        try {
            packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // go on without package info
            Timber.e(ignored, "Could not retrieve package info of our app");
        }
        return new MailPclConfiguration(WebSettings.getDefaultUserAgent(applicationContext),
                new HeaderProvider(applicationContext).getXuiAppHeader(),
                cocosLookupURL,
                deviceClass,
                payMailManager.isPayMailCustomer(),
                accounts, packageInfo, versionCodeProvider, accountProviderClient, preferences, smartInboxViewCounter, cocosBucketProvider);
    }

}
