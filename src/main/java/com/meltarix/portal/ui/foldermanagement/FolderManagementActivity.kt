/*
 * Shows the mail folders of one account and lets the user open subfolders and go back up, create,
 * rename and delete folders, reorder them by dragging, toggle sync and alphabetical sorting, and
 * change expiry days. The list adapter, the drag helper and the dialogs call back into this
 * activity, which hands each action to FolderManagementViewModel. The activity then renders the
 * view model's LiveData and flow events. onCreate must inject dependencies before the view model
 * or the navigation factory is read, and must install the list adapter before the observers that
 * cast it are registered. The account id comes from the launching intent on first creation, and a
 * missing or non-positive id closes the screen.
 */
package com.meltarix.portal.ui.foldermanagement

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.push.RestartPushWorker
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.dialog.ConfirmDeleteFolderDialogFragment
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementItem
import com.meltarix.portal.ui.foldermanagement.data.ROOT_FOLDER
import com.meltarix.portal.ui.foldermanagement.view.DisableSyncAlertDialogFragment
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment
import com.meltarix.portal.ui.foldermanagement.view.FolderManagementAdapterCallback
import com.meltarix.portal.ui.foldermanagement.view.FolderManagementListAdapter
import com.meltarix.portal.ui.foldermanagement.view.FolderOperationProgressDialog
import com.meltarix.portal.ui.foldermanagement.view.ItemMoveCallback
import com.meltarix.portal.ui.foldermanagement.view.NewFolderListDragTouchHelper
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModel
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModelFactory
import com.meltarix.portal.util.viewmodel.EventObserver
import com.meltarix.portal.worker.PacsRequestWorker
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity is the single callback target for the list adapter, the drag helper, and the
 * edit-name, expiry and delete-confirmation dialogs, so each override only forwards the action or
 * opens a dialog.
 */
class FolderManagementActivity :
    AppCompatActivity(),
    FolderManagementAdapterCallback,
    EditFolderNameFragment.EditFolderNameCallback,
    ExpireTimeSelected,
    ItemMoveCallback,
    ConfirmDeleteFolderDialogFragment.ConfirmDeleteCallback {
    @Inject
    lateinit var folderManagementViewModelFactory: FolderManagementViewModelFactory

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    /**
     * The block reads the lateinit factory, so it can only run once inject(this) in onCreate has
     * filled it in.
     */
    internal val viewModel by lazyUnsync {
        ViewModelProvider(this, folderManagementViewModelFactory).get(FolderManagementViewModel::class.java)
    }

    /**
     * Assigned in setupRecyclerView; startDrag uses it, so drags can only begin after that setup
     * has run.
     */
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * These views come from the layout, so they can be read only after setContentView has run in
     * onCreate.
     */
    private val recyclerView: RecyclerView by lazyBindView(R.id.folder_management_list)
    private val floatingActionButton: FloatingActionButton by lazyBindView(R.id.new_folder_button)
    internal val snackbarAnchor: CoordinatorLayout by lazyBindView(R.id.snackbar_anchor)
    private val emptyView: EmptyView by lazyBindView(R.id.empty_view)
    private val toolbar: MaterialToolbar by lazyBindView(R.id.toolbar)

    /**
     * Assigned early in onCreate; the openInAppPurchaseEvent observer launches the purchase screen
     * through it.
     */
    internal lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    private fun setupViewModel() {
        // The emitted pair holds the folder being shown first and its child list second.
        viewModel.folderLiveData.observe(this) { (first, second) ->
            val folderList = second
            val currentFolder = first

            val listAdapter = recyclerView.adapter as FolderManagementListAdapter
            // The flag is true only when the root level is shown.
            listAdapter.setNewFolderList(folderList, currentFolder == ROOT_FOLDER)

            // The subtitle changes only for a non-empty list, so an empty subfolder keeps the
            // subtitle from the previous level.
            if (folderList.isEmpty()) {
                val emptyViewData = EmptyViewData.forFolderManagement()
                emptyView.setEmptyViewData(emptyViewData)
                emptyView.visibility = View.VISIBLE
            } else {
                supportActionBar?.subtitle = currentFolder.name
                emptyView.visibility = View.GONE
            }
        }

        viewModel.showProgressLiveData.observe(
            this,
            EventObserver { stringRes ->
                stringRes?.let {
                    // The tag lookup keeps a second progress dialog from stacking on one that is
                    // already showing, for example one the fragment manager restored after
                    // recreation.
                    if (supportFragmentManager.findFragmentByTag("FolderOperationProgressDialog") == null) {
                        val title = getString(R.string.folder_operation_please_wait)
                        val message = getString(stringRes)
                        FolderOperationProgressDialog.newInstance(title, message).show(
                            supportFragmentManager,
                            "FolderOperationProgressDialog"
                        )
                    }
                }
            }
        )

        viewModel.hideProgressLiveData.observe(
            this,
            EventObserver {
                // Dismisses only when the event carries a value and the tagged dialog exists, so a
                // hide event with no dialog open does nothing.
                if (it != null && supportFragmentManager.findFragmentByTag("FolderOperationProgressDialog") != null) {
                    (supportFragmentManager.findFragmentByTag("FolderOperationProgressDialog") as FolderOperationProgressDialog).dismiss()
                }
            }
        )

        // This uses a plain observer rather than EventObserver, so the handler runs for every
        // value the LiveData delivers to this observer.
        viewModel.openInAppPurchaseEvent.observe(this) {
            val intent = InAppPurchaseActivity.newInstance(this, it)
            inAppPurchaseActivityLauncher.launch(intent)
        }

        viewModel.successMessageLiveData.observe(
            this,
            EventObserver { stringRes ->
                stringRes?.let {
                    ColoredSnackbar.make(
                        snackbarAnchor,
                        getString(it),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        )

        // The view model can request the expiry dialog itself, and it opens through the same path
        // as a tap in the adapter.
        viewModel.openExpireDaysBottomSheetEvent.observe(
            this,
            EventObserver {
                it?.let {
                    expireDaysChangeClicked(it)
                }
            }
        )

        // The sorting flag is pushed straight to the adapter; moveDone turns it off after a manual
        // reorder.
        viewModel.alphabeticSortingLiveData.observe(this) {
            val listAdapter = recyclerView.adapter as FolderManagementListAdapter
            listAdapter.setAlphabeticSorting(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before any use of viewModel, navigationFactory or anaDispatcher, because
        // their lateinit fields are empty until now.
        ComponentProvider.getApplicationComponent().inject(this)

        // When screenshots are disabled, FLAG_SECURE blocks screenshots and screen recording of
        // this window.
        if (!MailApplication.isScreenshotsEnabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Whatever the purchase result, both workers are enqueued; only a Provisional result also
        // opens the provision screen first.
        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher {
            if (it is PurchasedSkuInformation.Provisional) {
                navigateToProvisionScreen()
            }
            // data load
            PacsRequestWorker.Enqueuer(this).enqueue(viewModel.accountId)
            RequestPCLWorker.Enqueuer(this).enqueueDelayed()
        }

        enableEdgeToEdge(statusBarStyle = brandedStatusBar())
        // The layout must be set before adjustInsets and setupToolbar touch the bound views, and
        // setupRecyclerView must come before setupViewModel, whose observers cast
        // recyclerView.adapter.
        setContentView(R.layout.folder_management_layout)
        adjustInsets()
        updateNavBarContrastForOrientation()
        handleBackPress()
        setupToolbar(toolbar)
        setupRecyclerView()
        setupViewModel()
        collectErrorMessageEvents()
        collectAnaResolutionEvents()

        // Reading the intent happens only on first creation. After recreation, the view model
        // returned by ViewModelProvider keeps its accountId and folder state.
        if (savedInstanceState == null) {
            val accountId = intent.getLongExtra(ACCOUNT_ID, INVALID_ID)
            // A missing extra falls back to INVALID_ID (-1234), which fails this check. So does 0,
            // and either one finishes the activity before refreshFolder runs.
            if (accountId < 1) {
                Timber.e("accountId is not defined")
                finish()
                return
            }
            viewModel.accountId = accountId

            val folderId = intent.getLongExtra(EDIT_FOLDER_ID, INVALID_ID)

            // A positive folder id opens the parent of that folder; otherwise the root folders
            // plus favorites are observed.
            if (folderId > 0) {
                viewModel.loadParentFolder(folderIdToEdit = folderId)
            } else {
                viewModel.observeRootFoldersPlusFavoritesFlow()
            }
        }

        // The create dialog receives -1L and INVALID_ID in the positions where renameClicked
        // passes the parent folder id and the folder id. Nothing opens while the activity is
        // finishing or the account is not loaded.
        floatingActionButton.setOnClickListener {
            if (!isFinishing) {
                viewModel.account?.let {
                    val euebrand = it.euebrand
                    EditFolderNameFragment.newInstance(
                        euebrand,
                        getString(R.string.createfolder_action),
                        -1L,
                        INVALID_ID
                    )
                        .show(supportFragmentManager, "EditFolderNameFragment")
                }
            }
        }

        // This runs on every creation that gets this far, recreations included.
        viewModel.refreshFolder()
    }

    override fun onStart() {
        super.onStart()

        // Called on every start, so returning to this screen from another one tracks the screen
        // view again.
        viewModel.trackScreenViewEvent()
    }

    private fun handleBackPress() {
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first moves one level up; the activity closes only when
                    // goToParentFolder reports false.
                    if (!viewModel.goToParentFolder()) {
                        finish()
                    }
                }
            }
        )
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.folder_management_action)
        }
    }

    private fun setupRecyclerView() {
        val folderListAdapter = FolderManagementListAdapter(this)
        recyclerView.adapter = folderListAdapter
        // The helper is wired to the adapter and to this activity as ItemMoveCallback. Drags are
        // started explicitly through startDrag, which the adapter calls.
        touchHelper = ItemTouchHelper(NewFolderListDragTouchHelper(folderListAdapter, this))
        touchHelper.attachToRecyclerView(recyclerView)
    }

    private fun collectErrorMessageEvents() =
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start, so errors are never shown to a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessageEvents.collect(FolderManagementActivityErrorMessageCollector(this@FolderManagementActivity))
            }
        }

    private fun collectAnaResolutionEvents() =
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.anaResolutionEvents.collect(FolderManagementActivityAnaResolutionCollector(this@FolderManagementActivity))
            }
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is routed through the back dispatcher so it behaves exactly like back: one folder
        // level up first, and only then finishing.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // A configuration change pauses the activity too. Skipping it here means push
        // re-registration is forced only when the user really leaves the screen.
        if (!isChangingConfigurations) {
            RestartPushWorker.Enqueuer(Objects.requireNonNull(applicationContext)).enqueue(forceRegistration = true)
        }
    }

    override fun itemClicked(folder: FolderManagementFolderItem) {
        viewModel.loadSubFolders(folder)
    }

    override fun createFolder(folderName: String) {
        viewModel.createFolder(folderName)
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    override fun syncClicked(folder: FolderManagementFolderItem, isChecked: Boolean) {
        // Turning sync on is applied at once, while turning it off goes through a confirmation
        // dialog instead of the view model.
        if (isChecked) {
            viewModel.updateFolderSyncState(folder, checked = true)
        } else {
            DisableSyncAlertDialogFragment.newInstance(
                viewModel.accountId,
                folder.id,
                applicationContext
            )
                .show(supportFragmentManager, "DisableSyncAlertDialogFragment")
        }
    }

    override fun deleteClicked(folder: FolderManagementFolderItem) {
        // The dialog is told whether subfolders are supported and whether the current folder is
        // the IMAP Trash folder.
        ConfirmDeleteFolderDialogFragment.newInstance(
            folder.id,
            folder.name,
            viewModel.subFoldersSupported,
            viewModel.currentFolderType is FolderType.ImapFolder.Trash
        ).show(supportFragmentManager, "dialog_delete_folder")
    }

    override fun deleteFolder(folderId: Long) {
        viewModel.deleteFolder(folderId)
    }

    override fun renameClicked(folder: FolderManagementFolderItem) {
        viewModel.account?.let {
            val euebrand = it.euebrand
            EditFolderNameFragment.newInstance(
                euebrand,
                getString(R.string.renamefolder_action),
                folder.parentFolderId,
                folder.id
            )
                .show(supportFragmentManager, "EditFolderNameFragment")
        }
    }

    override fun renameFolder(folderId: Long, newFolderName: String) {
        viewModel.renameFolder(folderId, newFolderName)
    }

    override fun expireDaysChangeClicked(folder: FolderManagementFolderItem) {
        // The folder's current expiry days are passed in; the chosen value comes back through
        // selectedExpireTimeForFolder.
        ChangeFolderExpireTimeDialogFragment.newInstance(folder.id, folder.name, folder.expireDays)
            .show(
                supportFragmentManager,
                "ChangeFolderExpireTimeDialogFragment"
            )
    }

    override fun alphabeticSortingClicked(isChecked: Boolean) {
        viewModel.setAlphabeticSorting(isChecked)
    }

    override fun selectedExpireTimeForFolder(expireDays: Int, folderId: Long) {
        viewModel.changeExpireTime(expireDays, folderId)
    }

    override fun moveDone() {
        // The adapter's list already reflects the dragged order. Only FolderManagementFolderItem
        // entries are kept, so other item types in the list are left out when the positions are
        // saved.
        val folderList = getFolderManagementItems()
        val listToUpdate = folderList.filterIsInstance<FolderManagementFolderItem>()

        viewModel.saveFolderPositions(listToUpdate)
        // Alphabetical sorting is switched off so that the saved manual order is what the list
        // shows.
        viewModel.setAlphabeticSorting(false)
    }

    private fun getFolderManagementItems(): List<FolderManagementItem> {
        val adapter = recyclerView.adapter as FolderManagementListAdapter
        return adapter.folderList
    }

    private fun adjustInsets() {
        // The button's current end and bottom margins are passed as the spacer, on top of the
        // insets, so it keeps its layout spacing away from the system bars and display cutout.
        floatingActionButton?.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() + WindowInsetsCompat.Type.displayCutout(),
            spacer = create(floatingActionButton.marginEnd, floatingActionButton.marginBottom)
        )
        recyclerView?.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // The toolbar is the topmost view, so it takes the top inset handling.
        toolbar?.setPaddingInsetsForTopMostView()
        emptyView?.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
    }

    private fun navigateToProvisionScreen() {
        lifecycleScope.launch {
            // If the factory returns no intent, nothing is started.
            navigationFactory.createIntent(this@FolderManagementActivity)?.let {
                startActivity(it)
            }
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate on first creation.
         */
        const val ACCOUNT_ID = "FolderManagementActivity.accountId"
        const val EDIT_FOLDER_ID = "FolderManagementActivity.editFolderId"
        /**
         * The default value is negative, so it fails both the accountId check (< 1) and the
         * folderId check (> 0).
         */
        const val INVALID_ID = -1234L
    }
}
