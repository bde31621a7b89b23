package com.meltarix.portal.android.mail.compose

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.meltarix.portal.android.mail.compose.data.Address

const val EXTRA_EMAILS_KEY = "emails"
const val EXTRA_RECIPIENT_TYPE_KEY = "recipientFieldType"
const val CHOOSE_ADDRESS_DIALOG_TAG = "ChooseEmailAddressDialog"

/**
 * Dialog for choosing a email address of contact
 */
class ChooseEmailAddressDialog : DialogFragment() {

    private lateinit var addressChosenInterface: AddressChosenInterface
    private lateinit var selectedAddress: Address

    private var recipientType: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host activity must implement AddressChosenInterface, or this cast throws.
        addressChosenInterface = activity as AddressChosenInterface
        // Both the arguments and the address list must be set, which newInstance does. An empty
        // list makes addresses[0] throw.
        val addresses = arguments!!.getParcelableArrayList<Address>(EXTRA_EMAILS_KEY)!!
        // Addresses without a value are not shown. shownAddresses keeps the entry behind each shown
        // row, so a "which" index always matches the address the user tapped.
        val shownAddresses = addresses.filter { it.address != null }
        val options = shownAddresses.map { it.address!! }
        recipientType = arguments!!.getInt(EXTRA_RECIPIENT_TYPE_KEY)

        // Preselects the first shown entry, matching the checked item 0 below, so OK without a
        // tap returns it.
        selectedAddress = shownAddresses.firstOrNull() ?: addresses[0]

        return AlertDialog.Builder(requireContext())
            .setTitle(com.meltarix.portal.android.mail.compose.R.string.compose_dialog_choose_email_title)
            .setSingleChoiceItems(options.toTypedArray(), 0) { _, which ->
                selectedAddress = shownAddresses[which]
            }
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                // The list restores its checked row after recreation, so that row is taken.
                val checked = (dialog as AlertDialog).listView.checkedItemPosition
                if (checked >= 0) selectedAddress = shownAddresses[checked]
                addressChosenInterface.selectedAddress(
                    selectedAddress,
                    recipientType
                )
                dismissAllowingStateLoss()
            }
            .create()
    }

    interface AddressChosenInterface {
        /**
         * Receives the recipient field type passed to newInstance, not a request code.
         */
        fun selectedAddress(address: Address, requestCode: Int)
    }

    companion object {
        fun newInstance(emails: List<Address>, recipientFieldType: Int): ChooseEmailAddressDialog {
            val bundle = Bundle().apply {
                // Copied into an ArrayList because the Bundle only stores that type.
                putParcelableArrayList(EXTRA_EMAILS_KEY, ArrayList(emails))
                putInt(EXTRA_RECIPIENT_TYPE_KEY, recipientFieldType)
            }
            return ChooseEmailAddressDialog().apply {
                arguments = bundle
            }
        }
    }
}
