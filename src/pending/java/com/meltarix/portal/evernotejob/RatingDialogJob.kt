/*
 * Runs a periodic background job that refreshes rating dialog data over the network. schedule()
 * registers the job once, with a three hour period and a connected-network requirement. Each run
 * builds a MailRatingDialogConfiguration from injected managers and app metadata, then hands it to
 * a new RatingDialogRequestExecutor together with RatingDialogStorage.
 */
package com.meltarix.portal.evernotejob

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.webkit.WebSettings

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.rating.backend.RatingDialogRequestExecutor
import com.meltarix.portal.android.rating.backend.RatingDialogStorage
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.database.providers.clients.AccountProviderClient
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.rating.MailRatingDialogConfiguration
import com.meltarix.portal.stats.AppStats
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb

import de.alritor.mobile.android.mail.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class RatingDialogJob : Job() {

    @Inject
    lateinit var accountProviderClient: AccountProviderClient
    @Inject
    lateinit var appStats: AppStats
    @Inject
    lateinit var cocosBucketProvider: CocosBucketProvider
    @Inject
    lateinit var crashManager: CrashManager
    @Inject
    lateinit var payMailManager: PayMailManager
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var versionCodeProvider: VersionCodeProvider

    /**
     * Injection happens in the constructor, so the lateinit fields are set before onRunJob reads
     * them; touching one before injection would throw.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * A new executor and storage are created on every run, and the refresh result is ignored. The
     * job always reports SUCCESS, so the job library never retries it.
     */
    override fun onRunJob(params: Job.Params): Job.Result {
        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Starting RatingDialog refresh Job", category = "Job"))

        val requestExecutor = RatingDialogRequestExecutor()
        val storage = RatingDialogStorage(context)

        requestExecutor.refreshRatingDialog(storage, getCocosConfiguration(), false)

        return Job.Result.SUCCESS
    }

    companion object {
        const val TAG = "rating_dialog_job"

        @JvmStatic
        fun schedule() {
            val applicationComponent = ComponentProvider.getApplicationComponent()
            applicationComponent.crashManager
                    .addBreadcrumb(GenericBreadcrumb(message = "Schedule RatingDialogJob", category = "Job"))
            // The period is 3 × 3,600,000 = 10,800,000 ms and the flex is 3,600,000 ms, so each
            // run may fall anywhere in the last hour of each three hour window.
            schedule(TimeUnit.HOURS.toMillis(3), TimeUnit.HOURS.toMillis(1))
        }

        @JvmStatic
        fun scheduleNow() {
        }

        private fun schedule(start: Long, flex: Long) {
            val existingJobs = JobManager.instance().getAllJobRequestsForTag(TAG)
            // Only schedules when no request with this tag exists, so repeated schedule() calls do
            // not stack duplicate jobs. An existing request keeps its old timing.
            if (existingJobs.isEmpty()) {
                val builder = JobRequest.Builder(TAG)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .setRequirementsEnforced(true)
                        .setPeriodic(start, flex)

                // Scheduling happens asynchronously, and the outcome is reported to
                // HandledCrashJobScheduleCallback.CALLBACK rather than to the caller.
                builder.build().scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
            }
        }
    }
    /**
     * Collects lookup URL, device class, package info, user agent, app header, pay mail status and
     * accounts into one configuration.
     */
    private fun getCocosConfiguration(): CocosConfiguration {
        val cocosLookUpURL = context.getString(R.string.cocosLookUpURL)
        val deviceClass = context.resources.getString(R.string.deviceclass)

        var packageInfo: PackageInfo? = null
        try {
            // If this lookup fails, packageInfo stays null and is passed on as null.
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Could not retrieve package info of our app")
        }

        val userAgent = WebSettings.getDefaultUserAgent(context)
        val xuiAppHeader = HeaderProvider(context).xuiAppHeader

        val isPayMailCustomer = payMailManager.isPayMailCustomer
        val accounts = preferences.accounts

        return MailRatingDialogConfiguration(context, userAgent, xuiAppHeader, cocosLookUpURL, deviceClass, isPayMailCustomer, accounts, packageInfo, versionCodeProvider, accountProviderClient, preferences, appStats, cocosBucketProvider)
    }
}
