/*
 * Bottom sheet that lets the user pick how many days mails in a folder are kept before they
 * expire, from a fixed list of ten options. newInstance stores the folder id, name and current day
 * count as arguments. onAttach finds the callback on the parent fragment or activity and builds
 * the labelled option list. onCreateView renders the list with Compose and preselects the current
 * value; picking an option hands it to the callback with the folder id and dismisses the sheet.
 * onAttach must run before onCreateView, which the fragment lifecycle ensures, because the list is
 * empty until then.
 */
package com.meltarix.portal.ui.foldermanagement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.view.DeleteMailAfterViewTheme
import com.meltarix.portal.ui.foldermanagement.view.DeleteMailsAfterView

class ChangeFolderExpireTimeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expireTimeSelectedCallback: ExpireTimeSelected

    private var expireDaysList: List<ExpireTimeObject> = listOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes precedence over the activity; if neither implements the
        // interface, attaching fails.
        val listener = when {
            parentFragment is ExpireTimeSelected -> parentFragment as ExpireTimeSelected
            activity is ExpireTimeSelected -> activity as ExpireTimeSelected
            else -> throw IllegalStateException("Parent of $this has to implement ExpireTimeSelected interface")
        }

        expireTimeSelectedCallback = listener
        // Built here because getString needs an attached context; getDayIndex matches the days
        // values against the current-days argument.
        expireDaysList = listOf(
            ExpireTimeObject(0, getString(R.string.folder_management_expires_days_item_never)),
            ExpireTimeObject(1, getString(R.string.folder_management_expires_days_item_day)),
            ExpireTimeObject(3, getString(R.string.folder_management_expires_days_item_days, "3")),
            ExpireTimeObject(7, getString(R.string.folder_management_expires_days_item_days, "7")),
            ExpireTimeObject(14, getString(R.string.folder_management_expires_days_item_days, "14")),
            ExpireTimeObject(21, getString(R.string.folder_management_expires_days_item_days, "21")),
            ExpireTimeObject(30, getString(R.string.folder_management_expires_days_item_days, "30")),
            ExpireTimeObject(92, getString(R.string.folder_management_expires_days_item_month, "3")),
            ExpireTimeObject(184, getString(R.string.folder_management_expires_days_item_month, "6")),
            ExpireTimeObject(365, getString(R.string.folder_management_expires_days_item_month, "12"))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeleteMailAfterViewTheme {
                val folderName = arguments?.getString(FOLDER_NAME_ARGUMENT_KEY) ?: ""
                val expireDaysList = this@ChangeFolderExpireTimeDialogFragment.expireDaysList

                // requireArguments throws if the fragment has no arguments; a missing day count
                // reads as 0, which selects the never entry.
                val currentDaysIndex = getDayIndex(argumentDay = requireArguments().getInt(CURRENT_EXPIRE_DAYS_ARGUMENT_KEY, 0))
                // title receives the folder name. A missing name shows as an empty string.
                DeleteMailsAfterView(
                    title = folderName,
                    list = expireDaysList,
                    selectedIndex = currentDaysIndex,
                    onSelected = { index ->
                        expireTimeSelectedCallback.selectedExpireTimeForFolder(
                            index,
                            requireArguments().getLong(FOLDER_ID_ARGUMENT_KEY)
                        )
                        dismiss()
                    }
                )
            }
        }

        // Open the bottom sheet fully expanded once the dialog is shown
        dialog?.setOnShowListener { _ ->
            val parentLayout = parent as View
            // from throws IllegalArgumentException if the parent's layout params carry no
            // BottomSheetBehavior.
            BottomSheetBehavior.from(parentLayout).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Dragging the sheet down then hides it instead of stopping in the collapsed
                // state.
                skipCollapsed = true
            }
        }
    }

    /**
     * Index of the 0-day entry, or 0 if no such entry exists.
     */
    private fun getDefaultIndex() = expireDaysList.indexOfFirst { it.days == 0 }.takeIf { it != -1 } ?: 0
    /**
     * Example: 14 gives index 4; 5 is not listed, so it falls back to the 0-day entry at index 0.
     */
    private fun getDayIndex(argumentDay: Int) = expireDaysList.indexOfFirst { it.days == argumentDay }.takeIf { it != -1 } ?: getDefaultIndex()

    companion object {
        const val TAG = "ChangeFolderExpireTimeDialogFragment"

        private const val CURRENT_EXPIRE_DAYS_ARGUMENT_KEY = "current_expire_days"
        private const val FOLDER_ID_ARGUMENT_KEY = "folder_id"
        private const val FOLDER_NAME_ARGUMENT_KEY = "folder_name"

        @JvmStatic
        fun newInstance(
            folderId: Long,
            folderName: String,
            expireDays: Int
        ) = ChangeFolderExpireTimeDialogFragment().apply {
            // The argument keys are private, so this factory is the only way to supply them from
            // outside the class.
            arguments = Bundle().apply {
                putLong(FOLDER_ID_ARGUMENT_KEY, folderId)
                putInt(CURRENT_EXPIRE_DAYS_ARGUMENT_KEY, expireDays)
                putString(FOLDER_NAME_ARGUMENT_KEY, folderName)
            }
        }
    }
}
