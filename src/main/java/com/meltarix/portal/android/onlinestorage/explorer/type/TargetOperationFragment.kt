/*
 * Provides the folder browser shown inside TargetOperationActivity, where the user picks a
 * destination folder or a file for an operation and can create folders or go up a level. Browsing,
 * folder creation and the operation itself all go through a TargetOperationViewModel. That view
 * model is created before the base explorer's onCreate runs, so the base class shares the same
 * instance. LiveData observers turn the view model's output into list updates, the path label,
 * progress and conflict dialogs, and finally the activity result and finish. Operation-finished
 * events from the event bus and choices from the conflict dialog are passed back to the view
 * model, which closes the loop.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.TargetViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.EmptySelectionTracker
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModel
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState
import com.meltarix.portal.android.onlinestorage.fragment.TargetOperationConflictResolutionDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractChildrenOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements the conflict resolution callback so that the dialog, shown in childFragmentManager,
 * can report the user's choice back here.
 */
class TargetOperationFragment : ExplorerFragment(),
    TargetOperationConflictResolutionDialogFragment.TargetOperationConflictResolutionCallback {
    /**
     * Set by injection in onAttach, so it is available by the time onViewCreated reads the account
     * list.
     */
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager
        @Inject set
    private lateinit var targetOperationViewModel: TargetOperationViewModel
    private lateinit var listActions: LinearLayout
    private lateinit var listContainer: FrameLayout
    private lateinit var btnCreateFolder: ImageView
    private lateinit var currentPath: TextView
    private lateinit var btnFolderUp: ImageView
    /**
     * Read from the host activity in onCreateView and stays null for any other host. In that case
     * the "select_file" checks are false, so the create-folder button shows and clicks use the
     * default mode.
     */
    private var operation: String? = null
    /**
     * Turns off the options menu offered by the base explorer for this screen.
     */
    override var enableOptionsMenu: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base explorer works on the same view model instance
        super.viewModel = ViewModelProvider(this, explorerViewModelFactory)[TargetOperationViewModel::class.java]
        // The cast succeeds because the provider was just asked for TargetOperationViewModel.
        targetOperationViewModel = super.viewModel as TargetOperationViewModel
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity is TargetOperationActivity) {
            operation = (activity as TargetOperationActivity).getOperation()
        } else {
            Timber.e("TargetResourceFragment is expected to be in TargetOperationActivity only")
        }
        return inflater.inflate(R.layout.cloud_fragment_target_operation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
        applyInsets()
        initializeViewListeners()
        // The account picker is added only when more than one account exists and the host is a
        // SystemSharingActivity. Using replace means a recreated view swaps out any earlier picker
        // in the container instead of stacking a second one.
        if (onlineStorageAccountManager.listOfAccounts.size > 1 && activity is SystemSharingActivity) {
            childFragmentManager.beginTransaction()
                .replace(R.id.accountPicker, AccountsFragment.newInstance(), AccountsFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Rows cannot be multi-selected here; choosing works through single clicks only.
     */
    override fun createSelectionTracker(): CloudSelectionTracker<Resource> = EmptySelectionTracker()
    private fun bindView(view: View) {
        listActions = view.findViewById(R.id.listActions)
        btnCreateFolder = view.findViewById(R.id.btnCreateFolder)
        currentPath = view.findViewById(R.id.currentPathTextView)
        btnFolderUp = view.findViewById(R.id.btnFolderUp)
        listContainer = view.findViewById(R.id.insert_list_frag)
        // INVISIBLE instead of GONE keeps the button's space, so the row layout stays the same in
        // file-picking mode.
        val isFileMode = "select_file" == operation
        btnCreateFolder.setVisibility(if (isFileMode) View.INVISIBLE else View.VISIBLE)
    }

    private fun applyInsets() {
        // Both the action row and the list get horizontal padding for system bars and display
        // cutouts, so edge-to-edge content stays clear of them on the sides.
        listActions.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal,
        )
        listContainer.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal,
        )
    }

    private fun initializeViewListeners() {
        btnCreateFolder.setOnClickListener { targetOperationViewModel.startCreateFolder() }
        // Going up a folder uses the same view model path as back navigation.
        btnFolderUp.setOnClickListener { targetOperationViewModel.backPressed() }
    }

    public override fun observeViewModelState() {
        super.observeViewModelState()
        // Every new state forces list view and name-ascending sort before the content is applied,
        // so this picker ignores the explorer's usual view and sort choices.
        targetOperationViewModel.folderContentLiveData.observe(viewLifecycleOwner) { state: FolderContentState ->
            Timber.i("target operation: observe: folder content state: $state")
            updateFileViewMode(FileViewMode.LIST)
            updateSortMode(SortOrder.NAME_ASC)
            updateFolderContentState(state)
        }
        targetOperationViewModel.resourcePathLiveData.observe(viewLifecycleOwner) { path: String? ->
            currentPath.text = path
        }
        targetOperationViewModel.showProgressDialogLiveData.observe(viewLifecycleOwner) { detail ->
            detail.operationPerformer.showProgressDialog(
                childFragmentManager,
                detail.progressTitle,
                detail.progressText,
            )
        }
        targetOperationViewModel.hideProgressDialogLiveData.observe(viewLifecycleOwner) {
            // Finds the progress dialog by its tag; if none is showing, nothing happens.
            // dismissAllowingStateLoss avoids the exception a plain dismiss would throw after
            // state has been saved.
            val fragment: DialogFragment? =
                childFragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment") as DialogFragment?
            fragment?.dismissAllowingStateLoss()
        }
        // A null detail is ignored. The dialog gets the performer and texts, and its outcome
        // returns through onOperationConflictResolved.
        targetOperationViewModel.conflictResolutionDialogLiveData.observe(viewLifecycleOwner) { detail ->
            detail?.let {
                TargetOperationConflictResolutionDialogFragment
                    .newInstance(
                        it.progressDetail.operationPerformer,
                        it.progressDetail.progressTitle,
                        it.progressDetail.progressText,
                        it.numberOfConflictingItems,
                    )
                    .show(childFragmentManager, "dialog")
            }
        }
        // Guarded by isAdded because requireActivity would throw once the fragment is detached. A
        // move returns its target resource id under EXTRA_MOVE_TARGET; every other operation
        // returns RESULT_OK with no data; in both cases the activity then finishes.
        targetOperationViewModel.opSuccessfulCallbackLiveData.observe(viewLifecycleOwner) { operation: AbstractChildrenOperation<*>? ->
            if (isAdded()) {
                if (operation is MoveResourcesOperation) {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(EXTRA_MOVE_TARGET, operation.targetResourceId),
                    )
                } else {
                    requireActivity().setResult(Activity.RESULT_OK)
                }
                requireActivity().finish()
            }
        }
    }

    override fun getViewHolderCreator(fileViewMode: FileViewMode): ViewHolderCreator<*> {
        // The same row layout is used whatever fileViewMode is passed in. Each holder reads the
        // intent sources and get-content flag from the host at creation time, and the casts throw
        // if the host is not the expected activity type.
        val creator: ViewHolderCreator<AbstractResourceViewHolder> = object : ViewHolderCreator<AbstractResourceViewHolder>() {
            override fun getLayoutId(): Int = R.layout.cloud_row_base_file_list

            override fun createHolder(
                view: View,
                requestBuilderProvider: ListGlideRequestBuilderProvider,
            ): AbstractResourceViewHolder {
                val intentSources: List<Resource> = (requireActivity() as TargetOperationActivity).getIntentSources()
                val getContentMode: Boolean = (getActivity() as BaseFileListActivity).isGetContentMode

                val onItemClickListener: AbstractResourceViewHolder.OnItemClickListener =
                    AbstractResourceViewHolder.OnItemClickListener { _, resource: Resource, _ ->
                        if ("select_file" == operation) {
                            targetOperationViewModel.clickOnResource(resource, FileMode.MODE_TARGET_FILE)
                        } else {
                            targetOperationViewModel.clickOnResource(resource)
                        }
                    }
                return TargetViewHolder(
                    view,
                    getContentMode,
                    intentSources,
                    requestBuilderProvider,
                    onItemClickListener,
                )
            }
        }
        return creator
    }

    /**
     * Delivered on the main thread, so the view model calls below run on the UI thread. Finished
     * operations other than copy or move are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(opFinished: OperationFinishedEvent) {
        val op: AbstractRestFSOperation<*>? = opFinished.operation
        if (op is CopyResourcesOperation) {
            targetOperationViewModel.onCopyFinished(op)
        } else if (op is MoveResourcesOperation) {
            targetOperationViewModel.onMoveFinished(op)
        }
    }

    /**
     * Collects the operation name, source container, intent sources and launching intent from the
     * host and hands them to the view model, which runs the operation.
     */
    fun triggerOperation(activity: TargetOperationActivity) {
        // true when the host is a subclass of TargetOperationActivity
        val isOtherActivity: Boolean = activity.javaClass != TargetOperationActivity::class.java
        val operation: String = activity.getOperation()
        val sourceContainer: String? = activity.getSourceContainer()
        val intentSources: List<Resource> = activity.getIntentSources()
        val intent: Intent = activity.getIntent()
        targetOperationViewModel.triggerOperation(operation, sourceContainer, intentSources, isOtherActivity, intent)
    }

    override fun onOperationConflictResolved(
        performer: GenericTargetOperationPerformer,
        title: String,
        text: String,
        resolution: TargetOperationConflictResolution,
    ) {
        // Rebuilds the progress detail from the values the dialog returns and runs the operation
        // again with the chosen resolution.
        val detail = ExplorerViewModel.ProgressDetail(performer, title, text)
        targetOperationViewModel.performTargetOperation(detail, resolution)
    }

    override fun onItemReselected() {
        // Reselecting the item scrolls the list back to the top, unless the recycler view has not
        // been prepared yet.
        if (isRecyclerViewUnprepared()) {
            return
        }
        recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Result extra key holding the target resource id of a finished move.
         */
        const val EXTRA_MOVE_TARGET: String = "EXTRA_MOVE_TARGET"
    }
}
