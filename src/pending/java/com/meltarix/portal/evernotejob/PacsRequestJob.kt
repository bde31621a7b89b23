/*
 * A job that reads an account uuid from its extras and calls requestPAC(true) on that account's
 * mail communicator on an IO thread, only logging what comes back. onRunJob starts the request and
 * returns at once, so SUCCESS means the call was started, not finished; a missing uuid gives
 * FAILURE. The subscription is held in a field so onCancel can dispose it.
 */
package com.meltarix.portal.evernotejob

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class PacsRequestJob : Job() {
    /**
     * Set by requestPacs, then disposed on cancel or once a result or an error arrives.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onRunJob(params: Params): Result {
        val result: Result
        // Null when the extra is absent, as with a request built without scheduleNow.
        val accountUuid = params.extras.getString(ACCOUNT_ID_EXTRA, null)
        if (accountUuid != null) {
            Timber.v("Pacs for Smart Inbox permissions requested for account: " + accountUuid)
            requestPacs(accountUuid)
            result = Result.SUCCESS
        } else {
            Timber.v("Pacs for Smart Inbox permissions requested without Account UUID")
            result = Result.FAILURE
        }
        return result
    }

    override fun onCancel() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onCancel()
    }

    private fun requestPacs(accountUuid: String) {
        // fromCallable defers the blocking call until subscription, and subscribeOn moves that
        // subscription onto the IO scheduler.
        disposable = Observable.fromCallable {
            mailCommunicatorProvider
                .getMailCommunicator(accountUuid).requestPAC(true) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ pacExposer ->
                val isTrackAndTraceActive =
                    pacExposer?.trackAndTraceIsActive ?: "<null>"
                Timber.v(
                    "Pacs for Smart Inbox permissions received.Is Track & Trace active: " + isTrackAndTraceActive
                )
                disposable?.dispose()
            }) { exception ->
                Timber.e(exception, "Problems requesting Pacs for Smart Inbox permissions")
                disposable?.dispose()
            }
    }

    companion object {
        const val TAG = "pacs_request_job"
        private const val ACCOUNT_ID_EXTRA = "account.uuid"

        /**
         * Schedules [com.meltarix.portal.evernotejob.PacsRequestJob] to be immediately
         * created.
         */
        @JvmStatic
        fun scheduleNow(accountId: String) {
            val extras = PersistableBundleCompat()
            extras.putString(ACCOUNT_ID_EXTRA, accountId)
            JobRequest.Builder(TAG)
                .setExact(200)
                .setUpdateCurrent(true)
                .setExtras(extras)
                .build().scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
        }
    }
}
