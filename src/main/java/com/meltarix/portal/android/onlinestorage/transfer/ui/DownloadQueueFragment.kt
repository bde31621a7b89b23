/*
 * Shows the download queue as a list fed by a cursor loader from TransferQueueHelper, and lets the
 * user restart or cancel downloads. The base class runs the list: this fragment supplies the
 * adapter and view holder creator in onViewCreated, and the loader in onCreateLoader. Row buttons
 * report back through onClick, which uses the clicked view's String tag as the item key for the
 * helper. Progress arrives as DownloadProgressEvent on the main thread and is passed to
 * showTransferProgress.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.DownloadProgressEvent
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class DownloadQueueFragment : BaseTransferQueueFragment<DownloadAdapter>(), View.OnClickListener {

    @Inject
    lateinit var transferQueueHelper: TransferQueueHelper

    /**
     * Injection runs in the constructor, so transferQueueHelper is already set before any
     * lifecycle callback, such as onCreateLoader, reads it.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        initRecyclerView(DownloadAdapter(requireContext(), DownloadQueueViewHolderCreator()), savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This local shadows the injected field. It is fetched from the application component on
        // each menu selection.
        val transferQueueHelper = ComponentProvider.getApplicationComponent().transferQueueHelper
        if (item.itemId == R.id.restart_transfers) {
            // Errors and finished entries are cleared first. Then startTransfers runs on the IO
            // dispatcher in a coroutine tied to the view's lifecycle.
            transferQueueHelper.clearErrorsAndFinishedInQueue()
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    transferQueueHelper.startTransfers()
                }
            }
        } else if (item.itemId == R.id.cancel_download_transfers) {
            transferQueueHelper.markAllDownloadItemsCancelled()
            StyledToast.make(
                requireActivity(),
                R.string.cloud_transfer_activity_toast_items_canceled,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Unknown items go to the superclass. Both handled branches fall through to return
            // true.
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cloud_menu_downloads_queue, menu)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = transferQueueHelper.downloadQueueCursorLoader

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(progressEvent: DownloadProgressEvent) {
        // result code 2 carries an in-progress update
        if (progressEvent.resultCode == 2) {
            // Events with any other result code are ignored. idInTable picks the row whose
            // progress is shown.
            showTransferProgress(progressEvent.idInTable, progressEvent.progress)
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        // A missing or non-String tag, for example null, only logs a warning.
        if (tag is String) {
            if (v.id == R.id.button_cancel) {
                transferQueueHelper.markDownloadItemCancelled(tag)
                StyledToast.make(
                    requireActivity(),
                    R.string.cloud_transfer_activity_toast_items_canceled,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // These are separate ifs, but a view has one id, so at most one branch runs. Here an
            // errored item is reset, and startTransfers is then called on the calling thread.
            if (v.id == R.id.ctr_error) {
                transferQueueHelper.restartDownloadItem(tag)
                transferQueueHelper.startTransfers()
            }
        } else {
            Timber.w("tag of clicked element is not in the list or out of screen")
        }
    }

    inner class DownloadQueueViewHolderCreator : ViewHolderCreator() {
        override fun createHolder(view: View): TransferViewHolder<*> {
            // Each holder is built with the outer fragment, which implements View.OnClickListener.
            return DownloadQueueViewHolder(view, this@DownloadQueueFragment)
        }

        override fun getLayoutId(): Int {
            return R.layout.cloud_transfer_item
        }
    }

    companion object {
        const val TAG = "DownloadQueueFragment"

        @JvmStatic
        fun newInstance(): DownloadQueueFragment {
            return DownloadQueueFragment()
        }
    }
}
