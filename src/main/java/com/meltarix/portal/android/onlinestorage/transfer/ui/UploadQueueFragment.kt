/*
 * A screen listing queued uploads, built on BaseTransferQueueFragment with a cursor loader and a
 * RecyclerView of UploadQueueViewHolder rows. Menu actions and row clicks go to
 * TransferQueueHelper and AutoUploadManager to restart, cancel, pause or resume transfers. Sticky
 * EventBus events push per-item progress and file-copy starts into the list. A quota-full upsell
 * snackbar appears when the stored content-size quota nearly runs out or a QuotaLimitReachedEvent
 * arrives. It is shown at most once per fragment instance and can start the in-app purchase flow
 * through iapLauncher.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.loader.content.Loader
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.UploadProgressEvent
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.transfer.events.QuotaLimitReachedEvent
import com.meltarix.portal.android.onlinestorage.transfer.tracker.UploadQueueAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class UploadQueueFragment : BaseTransferQueueFragment<UploadAdapter>(), View.OnClickListener {

    @Inject
    lateinit var autoUploadManager: AutoUploadManager

    @Inject
    lateinit var accountManager: OnlineStorageAccountManager

    @Inject
    lateinit var transferQueueHelper: TransferQueueHelper

    @Inject
    lateinit var analyticsHelper: UploadQueueAnalyticsHelper

    @Inject
    internal lateinit var userInfoDbAccessor: UserInfoDbAccessor

    @Inject
    lateinit var pendingUploadStarter: QuotaUploadRestarter

    @Inject
    lateinit var cloudUpsellManager: CloudUpsellManager

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    /**
     * Guards showQuotaFullUpsellingSnackbar so the snackbar and its expose event happen at most
     * once per fragment instance, even when both triggers fire.
     */
    private var hasShownQuotaFullSnackbar = false

    init {
        // Injection runs in the constructor, so every @Inject field is set before any lifecycle
        // callback or event handler reads it.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Registered as a property initializer, before the fragment is created, which is when
     * registerForActivityResult must be called. The purchase result goes to cloudUpsellManager
     * together with childFragmentManager.
     */
    internal val iapLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
            cloudUpsellManager.handleUpsellResult(result, childFragmentManager)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        initRecyclerView(
            UploadAdapter(requireContext(), UploadQueueViewHolderCreator()),
            savedInstanceState
        )

        // repeatOnLifecycle restarts the block each time the view reaches RESUMED and cancels it
        // when the view drops below that state. Pending quota uploads are therefore retried on
        // every return to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                reuploadPendingQuotaUploads()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        tryResumingAutobackup()

        showSnackbarIfStorageFull()
    }

    /*
     * Shows the upselling snackbar when the cloud storage of the autobackup account
     * has less than 10 MB left.
     */
    private fun showSnackbarIfStorageFull() {
        // With no autobackup account, nothing is launched and no snackbar is shown.
        accountManager
            .autobackupAccount
            ?.let { account ->
                lifecycleScope.launchWhenResumed {
                    if (isCloudStorageFull(account.accountId)) {
                        showQuotaFullUpsellingSnackbar()
                    }
                }
            }
    }

    /**
     * Reads quotas on the IO dispatcher. If there are no stored quotas or no CONTENT_SIZE entry,
     * the result is false, so no snackbar is shown.
     */
    private suspend fun isCloudStorageFull(accountId: AccountId): Boolean {
        return withContext(ioDispatcher) {
            val quotasCf = userInfoDbAccessor.fetchQuotasFromDb(accountId)
            val contentSizeQuotaDefinition = quotasCf?.get(Contract.QUOTA_TYPES.CONTENT_SIZE)
            contentSizeQuotaDefinition?.isLessThan10MbLeft ?: false
        }
    }

    override fun onResume() {
        super.onResume()

        analyticsHelper.logUploadProgressScreenViewEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cloud_menu_uploads_list, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Despite its name, this local holds the resumed state, not the enabled state.
        val isAutoUploadEnabled = autoUploadManager.isAutoUploadResumed()

        // Pause is visible only when auto upload is enabled and resumed, and resume only when it
        // is enabled but not resumed. When auto upload is disabled, both items are hidden.
        menu.findItem(R.id.pause_upload_transfers).also { item ->
            item.isVisible = isAutoUploadEnabled && autoUploadManager.isAutoUploadEnabled()
        }

        menu.findItem(R.id.resume_upload_transfers).also { item ->
            item.isVisible = !isAutoUploadEnabled && autoUploadManager.isAutoUploadEnabled()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = transferQueueHelper.uploadQueueCursorLoader

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.restart_transfers -> {
            // Errored and finished items are cleared first, so startQueuedTransfers then runs on
            // the cleaned queue. The start runs off the main thread within the view's lifecycle
            // scope.
            transferQueueHelper.clearErrorsAndFinishedInQueue()
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    startQueuedTransfers()
                }
            }
            // Every handled item returns true, and unknown ids fall through to the superclass.
            true
        }
        R.id.cancel_upload_transfers -> {
            transferQueueHelper.markAllUploadItemsCancelled()
            StyledToast.make(requireActivity(), R.string.cloud_transfer_activity_toast_items_canceled, Toast.LENGTH_SHORT).show()
            true
        }
        R.id.pause_upload_transfers -> {
            autoUploadManager.pauseAutoUploadForOneDay()
            true
        }
        R.id.resume_upload_transfers -> {
            autoUploadManager.resumeAutoUpload()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        // Row buttons carry the upload item's key as a String tag. Any other tag is logged and the
        // click is ignored.
        if (view.tag !is String) {
            Timber.w(
                "tag of clicked element is not in the list or out of screen"
            )
            return
        }

        if (view.id == R.id.button_cancel) {
            val uploadItemTag = view.tag as String
            transferQueueHelper.markUploadItemCancelled(uploadItemTag)
            StyledToast.make(requireActivity(), R.string.cloud_transfer_activity_toast_items_canceled, Toast.LENGTH_SHORT).show()
            return
        }

        // An error row first resets its single item and then calls startTransfers so the reset
        // item is picked up. Clicks on any other view id do nothing.
        if (view.id == R.id.ctr_error) {
            val uploadItemTag = view.tag as String
            transferQueueHelper.restartUploadItem(uploadItemTag)
            transferQueueHelper.startTransfers()
        }
    }

    inner class UploadQueueViewHolderCreator : ViewHolderCreator() {

        override fun getLayoutId() = R.layout.cloud_transfer_item

        /**
         * Hands the fragment, which implements View.OnClickListener, to every holder this creator
         * builds.
         */
        override fun createHolder(view: View): TransferViewHolder<*> = UploadQueueViewHolder(view, this@UploadQueueFragment)
    }

    private fun tryResumingAutobackup() {
        // restart temporarily deferred uploads
        if (transferQueueHelper.getNumberOfTemporarilyFailedUploadItems(true) > 0) {
            transferQueueHelper.startTransfers()
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * The event is removed only while the fragment is visible, so an event that arrives while
     * hidden stays for a later delivery.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(quotaLimitReachedEvent: QuotaLimitReachedEvent) {
        if (isVisible) {
            // Waits until the fragment is resumed, because showing the snackbar needs recyclerView
            // and a suspended upsell check.
            lifecycleScope.launchWhenResumed {
                showQuotaFullUpsellingSnackbar()
            }
            EventBus.getDefault().removeStickyEvent(quotaLimitReachedEvent)
        }
    }

    private suspend fun showQuotaFullUpsellingSnackbar() {
        val entryPoint = EntryPoint.CLOUD_QUEUE
        // don't crash if user has no account
        val userId = accountManager.selectedAccount?.toHostAccount()?.uuid
        // Takes the first emitted availability value, and falls back to false if the flow
        // completes without emitting.
        val shouldShowSnackbar = cloudUpsellManager.isUpsellAvailable(entryPoint, userId)
            .firstOrNull()
            ?: false
        if (!shouldShowSnackbar) return
        if (shouldShowSnackbar && !hasShownQuotaFullSnackbar) {
            hasShownQuotaFullSnackbar = true
            ColoredSnackbar.make(
                recyclerView,
                R.string.cloud_queue_upselling_snackbar_text,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.cloud_queue_upselling_snackbar_action) {
                    // The purchase flow is launched in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment is destroyed.
                    lifecycleScope.launch {
                        launchQuotaUpsell(entryPoint)
                    }
                }
                .show()

            val campaign = getString(R.string.cloud_ott_upsell_campaign_upload_queue)
            // The expose event is logged only when the snackbar is actually shown.
            analyticsHelper.logUploadQueueUpgradeDialogExposeEvent(campaign)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(uploadProgressEvent: UploadProgressEvent) {
        // A progress event stays sticky, so the latest progress is redelivered on re-registration.
        // A copy-start event is removed so it is handled once. Any other result code is ignored.
        when (uploadProgressEvent.resultCode) {
            // upload progress
            11 -> {
                val idInTransferDatabase = uploadProgressEvent.idInTable
                val progress = uploadProgressEvent.progress
                showTransferProgress(idInTransferDatabase, progress)
            }
            // file copy started
            10 -> {
                EventBus.getDefault().removeStickyEvent(uploadProgressEvent)
                val idInTransferDatabase = uploadProgressEvent.idInTable
                showFileCopyingStart(idInTransferDatabase)
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * Tag under which the fragment can be added to or found in a fragment manager.
         */
        const val TAG = "UploadQueueFragment"

        @JvmStatic
        fun newInstance() = UploadQueueFragment()
    }
}
