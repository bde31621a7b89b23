/*
 * Shows a dialog that lists accounts and reports the result to whichever host implements Callback.
 * The account list is stored as parcelable arguments by newInstance, read back in onCreateDialog
 * and handed to an AccountsAdapter. Picking a row reports its AccountId and dismisses the dialog.
 * The close button, or any other cancel, reports onAccountSelectionCanceled instead. Dismissing
 * after a pick does not run onCancel, so a selection is not also reported as a cancel.
 */
package com.meltarix.portal.android.onlinestorage.shares.account

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

class AccountPickerFragment : DialogFragment() {

    private lateinit var recyclerView: RecyclerView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireActivity())
        // Inflated with no parent because the dialog builder supplies the container.
        val view = inflater.inflate(R.layout.cloud_dialog_account_selection_nice, null)

        // Must be set before initList, which attaches the layout manager and adapter to it.
        recyclerView = view.findViewById(R.id.list)

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            // Uses cancel() rather than dismiss() so that onCancel runs and the host hears of the
            // cancellation.
            dialog?.cancel()
        }

        val list = arguments?.getParcelableArrayList<AccountItemModel>(ACCOUNT_LIST)
        // Throws if the fragment was created without the ACCOUNT_LIST argument, so instances must
        // come from newInstance.
        initList(list!!)

        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setView(view)
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onAccountSelectionCanceled()
    }

    private fun initList(list: List<AccountItemModel>) {
        val adapter = AccountsAdapter(object : AccountsAdapter.Listener {
            override fun onAccountSelected(accountId: AccountId) {
                callback.onAccountSelected(accountId)
                // Allowing state loss lets the dismissal go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setItemList(list)
    }

    /**
     * Looked up on every access, not cached. A parent fragment that implements Callback takes
     * priority over the activity, and if neither implements it the getter throws
     * CallbackIsMissingException.
     */
    private val callback: Callback
        get() = when {
            parentFragment is Callback -> parentFragment as Callback
            activity is Callback -> activity as Callback
            else -> throw CallbackIsMissingException(
                "Parent fragment or activity must implement AccountPickerFragment.Callable"
            )
        }

    data class AccountItemModel(
        val fullName: String,
        val email: String,
        val accountId: AccountId
    ) : Parcelable {

        /**
         * Writes the fields in the same order that createFromParcel reads them, so changing one
         * side without the other corrupts the restored list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fullName)
            dest.writeString(email)
            dest.writeParcelable(accountId, flags)
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AccountItemModel> {
            override fun createFromParcel(parcel: Parcel): AccountItemModel {
                // The non-null assertions hold because writeToParcel writes only non-null
                // properties.
                return AccountItemModel(
                    fullName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    accountId = parcel.readParcelable<AccountId>(AccountItemModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AccountItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface Callback {
        fun onAccountSelected(accountId: AccountId)
        fun onAccountSelectionCanceled()
    }

    class CallbackIsMissingException(
        message: String
    ) : RuntimeException(message)

    companion object {
        const val ACCOUNT_LIST = "ACCOUNT_LIST"

        @JvmStatic
        fun newInstance(accounts: List<AccountItemModel>): AccountPickerFragment {
            return AccountPickerFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    putParcelableArrayList(ACCOUNT_LIST, ArrayList(accounts))
                }
            }
        }
    }
}
