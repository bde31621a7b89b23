/*
 * Shows one folder level of the online storage explorer on top of ExplorerFragment, backed by a
 * BrowserViewModel. newInstance packs a NavigationSegment and an optional target resource id into
 * the arguments. onCreate copies them into the view model before calling super. Observers then
 * push folder content, view mode, sort order and titles to the list and toolbar. After a load or
 * refresh, the list scrolls to the target resource and notifications for the current folder are
 * dismissed.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.tracker.BrowserAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager
import timber.log.Timber
import javax.inject.Inject

class BrowserFragment : ExplorerFragment() {

    @Inject
    internal lateinit var analyticsHelper: BrowserAnalyticsHelper

    @Inject
    lateinit var shareNotificationsManager: ShareNotificationsManager

    private var targetResourceId: String? = null
    private lateinit var browserViewModel: BrowserViewModel

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are already filled when
        // the base lifecycle code runs.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, explorerViewModelFactory).get(BrowserViewModel::class.java)
        // The base class's viewModel and this typed reference point to the same BrowserViewModel
        // instance.
        browserViewModel = super.viewModel as BrowserViewModel
        targetResourceId = arguments?.getString("targetResourceId")
        val argument = arguments
        val navSegment = argument?.getParcelable<NavigationSegment>(RESOURCE_NAV_SEGMENT)
        if (navSegment != null) {
            // The segment's resource id is recorded as the target's parent only when a target id
            // was passed. scrollToResource later uses this to decide whether to look up the
            // target's position.
            targetResourceId?.let { browserViewModel.targetParentResourceId = navSegment.resource.resourceId }
            browserViewModel.navSegment = navSegment
        } else {
            // check(false) throws IllegalStateException, so creating the fragment without a
            // segment fails here.
            check(false) { "Fragment needs a resource breadcrumb" }
            return
        }
        // super.onCreate runs only after the view model holds its segment.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_no_fab_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsHelper.logScreenViewEvent()
    }

    override fun onSuccessfulLoad() {
        super.onSuccessfulLoad()
        clearNotifications()
    }

    /**
     * A saved scroll position wins; only when none is stored does the list jump to the target
     * resource.
     */
    override fun restoreScrollPosition() {
        browserViewModel.currentScrollPosition?.let {
            super.restoreScrollPosition()
        } ?: scrollToResource()
    }

    override fun observeViewModelState() {
        super.observeViewModelState()
        browserViewModel.folderContentLiveData.observe(viewLifecycleOwner, Observer { folderContentState ->
            Timber.i("browser: observe: folder content state: $folderContentState")
            updateFileViewMode(folderContentState.viewMode)
            updateSortMode(folderContentState.sortOrder)
            updateFolderContentState(folderContentState)
        })

        browserViewModel.resourceLiveData.observe(viewLifecycleOwner, Observer { folder ->
            if (browserViewModel.currentResourceId == folder.resourceId) {
                // The title changes only when the emitted resource is the folder currently shown,
                // so a result for another folder leaves the toolbar alone.
                setToolbarTitle(folder.name)
            }
        })
    }

    override fun updateTitle(resourceName: String) {
        setToolbarTitle(resourceName)
        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        supportActionBar?.let {
            // The root level shows a close icon. Deeper levels pass null, which restores the
            // theme's default up indicator.
            if (browserViewModel.isRoot) {
                it.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close)
            } else {
                it.setHomeAsUpIndicator(null)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Dropping the stored position makes the refresh end at the target resource instead of the
        // old offset.
        browserViewModel.currentScrollPosition = null
        scrollToResource()
    }

    private fun setToolbarTitle(titleText: String) {
        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        supportActionBar?.title = titleText
    }

    private fun clearNotifications() {
        // Without a selected account, no notification is dismissed.
        browserViewModel.selectedAccountId?.let {
            shareNotificationsManager.dismissNotification(it, browserViewModel.currentResourceId)
        } ?: return
    }

    /**
     * The target defaults to the id from the arguments; when it is null, nothing scrolls.
     */
    private fun scrollToResource(resourceId: String? = targetResourceId) {
        resourceId?.let {
            // If the current folder is not the target's parent, position stays 0 and the list goes
            // to the top. Otherwise, for a target at adapter index 5, the list scrolls to 5.
            var position = 0
            val recyclerView = recyclerView
            if (browserViewModel.currentResourceIsTargetsParent()) {
                position = (recyclerView.adapter as ResourceAdapter).getPosition(it)
            }
            // GridLayoutManager extends LinearLayoutManager, so this check passes for both list
            // and grid modes.
            if (recyclerView.layoutManager is LinearLayoutManager) {
                recyclerView.scrollToPosition(position)
            }
        } ?: return
    }

    override fun onItemReselected() {
        // Skips the scroll while the list is not ready.
        if (isRecyclerViewUnprepared()) return
        recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        const val TAG = "BrowserFragment"
        private const val RESOURCE_NAV_SEGMENT = "resourceNavSegment"

        @JvmStatic
        fun newInstance(navSegment: NavigationSegment, scrollToResId: String?) =
            BrowserFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(RESOURCE_NAV_SEGMENT, navSegment)
                        // Null or empty ids are not stored, so targetResourceId stays null and no
                        // target scroll happens.
                        if (!StringUtils.isEmpty(scrollToResId)) {
                            putString("targetResourceId", scrollToResId)
                        } else {
                            Timber.d("scrollToResId is empty")
                        }
                    }
                }
    }
}
