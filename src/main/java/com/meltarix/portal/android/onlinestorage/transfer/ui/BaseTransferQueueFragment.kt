/*
 * Base fragment for transfer lists that binds a RecyclerView to a cursor-backed adapter. It keeps
 * per-item progress in a small LRU cache that survives recreation through the saved-state bundle.
 * A subclass must override onCreateLoader. It must also call initRecyclerView only after
 * onViewCreated has bound recyclerView and emptyView, because that method uses both and then
 * starts the loader and registers with EventBus. Loader callbacks swap cursors into the adapter,
 * and progress updates go both to the adapter and directly to any visible view holder. The
 * EventBus registration is undone in onDestroyView.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import android.database.Cursor
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.HashMap

abstract class BaseTransferQueueFragment<K : TransferAdapter<*>> : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Holds at most three entries keyed by item id string; the same instance is handed to the
     * adapter in initRecyclerView.
     */
    private val progressCache: LruCache<String, Int> = LruCache(3)

    private lateinit var emptyView: View
    lateinit var recyclerView: RecyclerViewEmptySupport
    private lateinit var transferAdapter: K

    fun initRecyclerView(listAdapter: K, savedInstanceState: Bundle?) {
        loadProgressCacheFromFromBundle(savedInstanceState)

        transferAdapter = listAdapter
        // RecyclerView.findViewHolderForItemId only finds holders when the adapter has stable ids,
        // so updateProgress depends on this.
        transferAdapter.setHasStableIds(true)
        transferAdapter.setProgressCache(progressCache)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setEmptyView(emptyView)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = transferAdapter
        // Loader id 0 with no args; the query comes from the subclass's onCreateLoader, since the
        // base version throws.
        loaderManager.initLoader(0, null, this)
        EventBus.getDefault().register(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadProgressCacheFromFromBundle(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val cacheAsHashMap: HashMap<String, Int>? =
                savedInstanceState.getSerializable(PROGRESS_CACHE_STATE) as HashMap<String, Int>?

            if (cacheAsHashMap != null) {
                // Entries are put back one at a time; if more than three were saved, the LRU
                // evicts down to three.
                for ((key, value) in cacheAsHashMap.entries) {
                    progressCache.put(key, value)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_fragment_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindView(view)
    }

    private fun bindView(view: View) {
        recyclerView = view.findViewById(R.id.transfer_list)
        emptyView = view.findViewById(R.id.empty_transfer_list)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        throw UnsupportedOperationException("Override this method in parent class")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        transferAdapter.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        transferAdapter.swapCursor(null)
    }

    fun getAccountId(): AccountId {
        val applicationComponent =
            ComponentProvider.getApplicationComponent()
        val accountManager = applicationComponent.onlineStorageAccountManager
        // Throws NullPointerException when no account is selected.
        return accountManager.selectedAccountId!!
    }

    fun showTransferProgress(iddInTable: String, transferredPercentage: Int) {
        updateProgress(iddInTable, transferredPercentage)
    }

    fun showFileCopyingStart(iddInTable: String) {
        // Passes -1 instead of a percentage to signal that file copying has started.
        updateProgress(iddInTable, -1)
    }

    private fun updateProgress(iddInTable: String, transferredPercentage: Int) {
        // Throws NumberFormatException for non-numeric ids; the round trip through toString
        // normalizes, for example, "007" to "7" before it is used as the adapter key.
        val id = iddInTable.toInt()

        transferAdapter.updateItemProgress(id.toString(), transferredPercentage)

        // Pushes the value straight into an on-screen row without a rebind; when the row is not
        // attached, the lookup yields null and this step is skipped.
        val holder = recyclerView.findViewHolderForItemId(id.toLong())
        if (holder is TransferViewHolder<*>) {
            holder.onTransferProgress(transferredPercentage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val snapshot = progressCache.snapshot()
        // LruCache.snapshot returns a LinkedHashMap, which passes this check and is Serializable
        // as putSerializable requires.
        if (snapshot is HashMap<String, Int>) {
            outState.putSerializable(PROGRESS_CACHE_STATE, snapshot)
        } else {
            Timber.e("LruCache implementation doesn't return HashMap anymore. Serialization impossible.")
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {

        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    companion object {
        private const val PROGRESS_CACHE_STATE = "PROGRESS_CACHE_STATE"
    }
}
