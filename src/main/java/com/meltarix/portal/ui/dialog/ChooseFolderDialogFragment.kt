/*
 * Shows a cancelable dialog that lists the folders a mail can be moved to, and reports the chosen
 * folder id back to its host. The account id and the folder to leave out travel in the arguments
 * set by newInstance. onCreate reads them, and onCreateLoader uses them to build the folder query.
 * The resulting cursor reaches the list adapter in onLoadFinished and is cleared in onLoaderReset.
 * A tap sends the row id to the parent fragment if it implements OnFolderChosenInterface,
 * otherwise to the activity, and then dismisses the dialog.
 */
package com.meltarix.portal.ui.dialog

import android.app.Dialog
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.DialogChooseFolderBinding
import timber.log.Timber

class ChooseFolderDialogFragment : DialogFragment(), OnItemClickListener,
    LoaderCallbacks<Cursor> {

    /**
     * Both ids stay 0 until onCreate reads them from the arguments.
     */
    private var accountId: Long = 0
    private var currentFolderId: Long = 0
    private lateinit var adapter: FolderListAdapterMoveTo
    private lateinit var binding: DialogChooseFolderBinding

    /**
     * Implemented by the host to receive the id of the tapped folder row.
     */
    interface OnFolderChosenInterface {
        fun onFolderChosen(targetFolderId: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When neither the parent fragment nor the activity implements the callback, an error is
        // logged and the ids are not read from the arguments.
        if (parentFragment !is OnFolderChosenInterface
            && activity !is OnFolderChosenInterface
        ) {
            Timber.e("Calling fragment or activity must implement OnFolderChosenInterface")
            return
        }

        val bundle = requireArguments()
        accountId = bundle.getLong(ACCOUNT_ID)
        currentFolderId = bundle.getLong(FOLDER_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = FolderListAdapterMoveTo(requireActivity())
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this)

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.choose_folder_title)
            .setView(createListView())
            .setCancelable(true)
        return builder.create().also {
            it.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Inflates the list layout, sets it to single choice with fast scrolling, and attaches the
     * adapter that the loader fills.
     */
    private fun createListView(): View {
        binding = DialogChooseFolderBinding.inflate(layoutInflater)
        val listView: ListView = binding.listView
        listView.onItemClickListener = this
        listView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.isLongClickable = true
        listView.isFastScrollEnabled = true
        listView.isScrollingCacheEnabled = true
        listView.isSaveEnabled = true
        adapter = FolderListAdapterMoveTo(requireActivity())
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this)
        listView.adapter = adapter
        return binding.root
    }

    /**
     * The loader is destroyed together with the view, so no cursor is delivered once the list is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoaderManager.getInstance(this)
            .destroyLoader(LOADER_ID)
    }

    /**
     * The id argument is the adapter's row id for the tapped position, and it is passed on
     * unchanged as the target folder id.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        parentFragment
            .takeIf { it is OnFolderChosenInterface }
            ?.let { parentFragment ->
                (parentFragment as OnFolderChosenInterface).onFolderChosen(id)
            }
            ?: run {
                val activity = requireActivity()
                (activity as OnFolderChosenInterface).onFolderChosen(id)
            }
        dismiss()
    }

    /**
     * Selects this account's folders, leaving out the current folder and eight special folder
     * types, ordered by sorting_path.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri = RoomMailProvider.getFolderUri(activity)
        // Values bind in order: the first two fill account_id and _id, and the remaining eight
        // fill the NOT IN list. For example, account 5 and folder 12 give account_id=5 AND
        // _id!=12.
        val parameter = arrayOf<String>(
            accountId.toString(),
            currentFolderId.toString(),
            FolderType.ImapFolder.Sent.value.toString(),
            FolderType.ImapFolder.Outbox.value.toString(),
            FolderType.ImapFolder.Drafts.value.toString(),
            FolderType.Filter.Favorites.value.toString(),
            FolderType.SmartFolder.Newsletter.value.toString(),
            FolderType.SmartFolder.Orders.value.toString(),
            FolderType.SmartFolder.General.value.toString(),
            FolderType.SmartFolder.Social.value.toString()
        )
        val columns = arrayOf<String>(
            "_id",
            "account_id",
            "type",
            "name",
            "depth",
            "sorting_path"
        )
        // The number of placeholders must match the parameter array: two single values plus eight
        // in the list, ten in total.
        val where =
            "account_id=? AND _id!=? AND type NOT IN (?,?,?,?,?,?,?,?)"

        val sort = "sorting_path"
        return CursorLoader(requireContext(), uri, columns, where, parameter, sort)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // The isAdded check keeps cursor callbacks from touching the adapter after the fragment
        // has left its host.
        if (isAdded) {
            adapter.changeCursor(null)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (isAdded) {
            adapter.changeCursor(data)
        }
    }

    companion object {
        const val TAG: String = "ChooseFolderDialogFragment"

        private const val ACCOUNT_ID = "accountId"
        private const val FOLDER_ID = "folderId"
        /**
         * Obtained once from RoomMailProvider when the companion object is initialised, and shared
         * by every instance of this dialog.
         */
        private val LOADER_ID = RoomMailProvider.getUniqueLoaderId()

        @JvmStatic
        fun newInstance(accountId: Long, folderIdToExclude: Long): ChooseFolderDialogFragment {
            val fragment = ChooseFolderDialogFragment()

            val bundle = Bundle()
            bundle.putLong(ACCOUNT_ID, accountId)
            bundle.putLong(FOLDER_ID, folderIdToExclude)
            fragment.arguments = bundle
            return fragment
        }
    }
}
