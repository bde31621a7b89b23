/*
 * Hosts a cloud resource browser that either picks a file (select mode) or picks a destination
 * folder for an uploaded file (insert mode), with the mode and credentials taken from the
 * arguments that the companion factories set. The folder trail is a stack of breadcrumb segments
 * seeded with the root. Opening a container pushes a segment and going up pops one, and each
 * change makes the child list fragment reload the top segment and switches the toolbar icon
 * between close and back. The list fragment is added only once the drive has been initialised on
 * an IO thread, and onResume adds it again if it is missing after that. Results go back through
 * the host activity, which onAttach requires to implement FileSelectActivityInterface, and new
 * folders are named in a Compose dialog toggled by showNameDialog.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.Injection
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveCredentials
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Deque
import java.util.LinkedList

class SmartDriveDialogFragment : Fragment() {

    private var mode: Int = MODE_UNDEFINED
    /**
     * Stack whose head is the current folder: push, pop and peek all work on the head, and
     * onCreate seeds the root, so a size of 1 means the user is at the root.
     */
    private val mPath: Deque<BreadcrumbSegment> = LinkedList()
    private var toolbar: Toolbar? = null
    private var smartDriveCredentials: SmartDriveCredentials? = null
    private var uploadedFile: UploadedInternalFile? = null
    private var saveButton: Button? = null
    private var dialogComposeView: ComposeView? = null
    private val smartDriveProvider: SmartDriveProvider = Injection.smartDriveProvider
    /**
     * Set only in the init callback, so onResume never adds the list fragment before the drive is
     * ready.
     */
    private var isSmartDriveInitialized = false

    /**
     * Finds the child by the same tag that loadSimpleResourcesFragment commits it under; null
     * before that commit or when the tag holds another fragment type.
     */
    private val listFragment: SimpleResourcesFragment?
        get() {
            val fragment = childFragmentManager.findFragmentByTag(
                "SimpleResourcesFragment"
            )
            if (fragment is SimpleResourcesFragment) {
                return fragment
            }
            return null
        }
    /**
     * Read by the composable: true shows the folder-name dialog, the menu item sets it, and
     * onVisibleChange writes the dialog's own changes back.
     */
    var showNameDialog: MutableState<Boolean> = mutableStateOf(false)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Throws IllegalArgumentException at attach time, so a host without the callbacks fails at
        // once rather than silently dropping results.
        require(activity is FileSelectActivityInterface) {
            ("Activity must implement FileSelectActivityInterface!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, mode stays MODE_UNDEFINED: no save button, an empty title, no
        // new-folder item and no file selection.
        if (arguments != null) {
            smartDriveCredentials = requireArguments().getParcelable(KEY_SMART_DRIVE_CREDENTIALS)
            mode = requireArguments().getInt(KEY_MODE, MODE_UNDEFINED)
            uploadedFile = requireArguments().getParcelable(KEY_UPLOADED_FILE)
        }

        // The root is seeded on every create, and a saved path later replaces it completely in
        // loadSimpleResourcesFragment.
        mPath.add(BreadcrumbSegment.create(SmartDriveCommunicator.aliases.root, "/"))
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cloud_resource_browser_dialog, container, false)
        dialogComposeView = view.findViewById(R.id.cv_name_dialog)
        saveButton = view.findViewById(R.id.button)
        toolbar = view.findViewById(R.id.toolbar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        setupToolbar()
        setOnClickListener()
        // The lambda reads currentResourceUri when the dialog is confirmed, so the folder is
        // created in whatever folder is shown at that moment.
        composeDialogEntrypoint { onCreateFolder(it, currentResourceUri) }

        val isInsertMode = mode == MODE_INSERT
        saveButton?.visibility = if (isInsertMode) View.VISIBLE else View.GONE
        if (isInsertMode) {
            saveButton?.setText(R.string.cloud_save_here)
        }

        // initSmartDrive runs on the IO scheduler and the result is handled on the main thread;
        // the flag is set even when the fragment is no longer added, so onResume can load the list
        // later.
        Completable.fromAction { smartDriveProvider.initSmartDrive(requireActivity(), smartDriveCredentials) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isAdded) {
                    // The saved state is passed so the restored breadcrumb path replaces the
                    // seeded root.
                    loadSimpleResourcesFragment(isInsertMode, savedInstanceState)
                }
                isSmartDriveInitialized = true
            }
    }

    private fun applyInsets() {
        toolbar?.let {
            it.setPaddingInsetUpdateListener(
                insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
                sides = InsetsSides.Horizontal + InsetsSides.Top,
                shouldConsumeInsets = true
            )
        }

        // Adds 20dp of extra space below the navigation-bar inset on the save button.
        val bottomSpacing = DeviceUtils.dpToPx(context, 20f)
        saveButton?.let {
            it.setPaddingInsetUpdateListener(
                insetsType = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
                spacer = create(bottom = bottomSpacing)
            )
        }
    }

    private fun setupToolbar() {

        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            refreshToolbarNavigationIcon()
            toolbar?.setNavigationOnClickListener { goUpOrFinish() }

            supportActionBar?.title = when (mode) {
                MODE_SELECT -> getString(R.string.cloud_select_file)
                MODE_INSERT -> getString(R.string.cloud_select_destination)
                else -> ""
            }
        }
    }

    private fun composeDialogEntrypoint(onFolderCreate: (String) -> Unit) {
        dialogComposeView?.apply {
            // Disposes the composition when the view tree lifecycle is destroyed, matching the
            // view references dropped in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LooksTheme {
                    SmartDriveDialogComposable(
                        visible = showNameDialog.value,
                        onVisibleChange = { showNameDialog.value = it },
                        onConfirm = onFolderCreate
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only insert mode offers the new-folder action; its id is the one onOptionsItemSelected
        // matches.
        if (MODE_INSERT == mode) {
            menu.add(0, MENU_ITEM_INSERT, 1, R.string.cloud_dialog_mkdir_hint)
                .setIcon(R.drawable.cloud_ic_action_new_folder)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_ITEM_INSERT) {
            showNameDialog.value = true
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Covers an init that finished while the fragment was not added, which skipped the load.
        // It passes null so a stale saved path is not applied again.
        if (isSmartDriveInitialized && listFragment == null) {
            val isInsertMode = mode == MODE_INSERT
            loadSimpleResourcesFragment(isInsertMode, null)
        }
    }

    fun fileSelected(resourceKey: String, name: String, thumbnailUrl: String?, size: Long) {
        val fileSelectActivity = activity as? FileSelectActivityInterface
        fileSelectActivity?.fileSelected(resourceKey, name, thumbnailUrl, size)
    }

    /**
     * Called for a tapped folder: the new segment becomes the head, and refresh then loads it.
     */
    fun openContainer(containerUri: String, containerName: String, etag: String?) {
        mPath.push(BreadcrumbSegment.create(containerUri, containerName, etag))
        refresh()
    }

    val isRoot: Boolean
        get() = mPath.size == 1

    /**
     * Returns false at the root so the caller can close instead. For example, path [docs, root]
     * pops docs and returns true; a second call returns false.
     */
    fun goLevelUp(): Boolean {
        if (!isRoot && mPath.isNotEmpty()) {
            mPath.pop()
            refresh()
            return true
        }
        return false
    }

    /**
     * Forces a reload of the head segment's resource id; when there is no list fragment, only the
     * navigation icon is updated.
     */
    fun refresh() {
        val frg = listFragment
        if (frg != null && mPath.isNotEmpty()) {
            val peek = mPath.peek()
            frg.performLoad(peek?.resourceId, true)
        }
        refreshToolbarNavigationIcon()
    }

    /**
     * An empty path falls back to the root alias, and a head with no resource id yields "".
     */
    val currentResourceUri: String
        get() {
            if (mPath.isEmpty()) {
                return SmartDriveCommunicator.aliases.root
            }
            return mPath.peek()?.resourceId ?: ""
        }

    fun allowSelectFiles(): Boolean {
        return MODE_SELECT == mode
    }

    /**
     * Replace keeps a single list fragment in the container, under the tag that listFragment looks
     * up.
     */
    private fun loadSimpleResourcesFragment(isInsertMode: Boolean, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.list_frag,
                SimpleResourcesFragment.getInstance(isInsertMode),
                "SimpleResourcesFragment"
            ).commit()

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PATH)) {
            mPath.clear()
            mPath.addAll(savedInstanceState.getParcelableArrayList<BreadcrumbSegment>(KEY_PATH)!!)
        }
    }

    private fun setOnClickListener() {
        // Save looks for a name clash between the uploaded file and the current folder's entries
        // for this account. A clash shows a toast and the browser stays open; otherwise the host
        // receives the folder.
        saveButton?.setOnClickListener {
            val smartDriveCommunicator = getSmartDriveCommunicator()
            val hasNameConflicts = ResourceHelper.hasNameConflicts(
                requireActivity().getContentResolver(),
                currentResourceUri,
                uploadedFile?.name,
                smartDriveCommunicator.accountId
            )

            if (hasNameConflicts) {
                Toast.makeText(requireActivity(), R.string.cloud_error_name_conflict, Toast.LENGTH_SHORT)
                    .show()
            } else {
                val fileSelectActivity = activity as? FileSelectActivityInterface
                fileSelectActivity?.containerSelected(currentResourceUri)
            }
        }
    }

    /**
     * At the root there is no level to pop, so the toolbar button finishes the activity.
     */
    private fun goUpOrFinish() {
        val handled = goLevelUp()
        if (!handled) {
            requireActivity().finish()
        }
    }

    /**
     * Shows close at the root and back deeper down; it runs after every path change through
     * refresh.
     */
    private fun refreshToolbarNavigationIcon() {
        toolbar?.setNavigationIcon(
            if (isRoot) {
                R.drawable.cloud_ic_close
            } else {
                R.drawable.cloud_ic_arrow_back
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ArrayList iterates the deque head first, and addAll on restore appends in that same
        // order, so the current folder stays at the head.
        outState.putParcelableArrayList(KEY_PATH, ArrayList(mPath))
    }

    /**
     * Asks the provider for a communicator on every call, using the credentials read from the
     * arguments.
     */
    fun getSmartDriveCommunicator(): SmartDriveCommunicator {
        return smartDriveProvider.getSmartDriveCommunicator(requireActivity(), smartDriveCredentials)
    }

    /**
     * A clash shows a long toast. Without a connection nothing happens. Otherwise the list
     * fragment's client is asked to create the folder under the parent, and if the list fragment
     * is absent the request is skipped.
     */
    private fun onCreateFolder(name: String, parentResourceId: String) {
        val context: Context = requireActivity()
        val hasNameConflicts = ResourceHelper.hasNameConflicts(
            context.contentResolver,
            parentResourceId,
            name,
            getSmartDriveCommunicator().accountId
        )
        if (hasNameConflicts) {
            Toast.makeText(context, R.string.cloud_failed_to_create_folder, Toast.LENGTH_LONG)
                .show()
        } else if (ConnectivityManagerWrapper(context).isConnectedToInternet()) {
            listFragment
                ?.client
                ?.requestCreateContainer(parentResourceId, name)
        }
    }

    override fun onDestroyView() {
        // Drops the view references so they do not outlive the view; the path and mode stay on the
        // fragment.
        super.onDestroyView()
        toolbar = null
        saveButton = null
        dialogComposeView = null
    }

    companion object {
        const val MODE_SELECT: Int = 0
        const val MODE_INSERT: Int = 1
        const val TAG: String = "FileInsertOrSelectFragment"
        const val MENU_ITEM_INSERT: Int = 11
        private const val MODE_UNDEFINED = -1
        private const val KEY_MODE = "mode"
        private const val KEY_SMART_DRIVE_CREDENTIALS = "credentials"
        private const val KEY_UPLOADED_FILE = "attachmentName"
        private const val KEY_PATH = "path"

        /**
         * Select mode carries no uploaded file.
         */
        fun newSelectInstance(credentials: SmartDriveCredentials): SmartDriveDialogFragment {
            return createFragment(MODE_SELECT, credentials, null)
        }

        fun newInsertInstance(
            credentials: SmartDriveCredentials,
            uploadedFile: UploadedInternalFile
        ): SmartDriveDialogFragment {
            return createFragment(MODE_INSERT, credentials, uploadedFile)
        }

        /**
         * The credentials and file go into the arguments as parcelables, which onCreate reads back
         * under the same keys.
         */
        private fun createFragment(
            mode: Int,
            credentials: SmartDriveCredentials,
            uploadedFile: UploadedInternalFile?
        ): SmartDriveDialogFragment {
            val fragment = SmartDriveDialogFragment()
            fragment.arguments = bundleOf(
                KEY_MODE to mode,
                KEY_SMART_DRIVE_CREDENTIALS to credentials,
                KEY_UPLOADED_FILE to uploadedFile,
            )
            return fragment
        }
    }

    /**
     * All container activities for [SmartDriveDialogFragment] have to implement this.
     */
    interface FileSelectActivityInterface {
        /**
         * This will be called if a file is selected.
         */
        fun fileSelected(resourceKey: String, name: String, thumbnailUrl: String?, fileSize: Long)

        /**
         * Receives the current folder's resource id when Save is pressed and no name clash is
         * found.
         */
        fun containerSelected(resourceKey: String)
    }
}
