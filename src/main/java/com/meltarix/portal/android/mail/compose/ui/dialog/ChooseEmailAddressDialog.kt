/*
 * Lets the user pick one of several addresses for a recipient field from a single-choice list. The
 * addresses and the field type come from the arguments set by newInstance. The current pick lives
 * in selectedAddress and is saved across recreation. OK reports the pick and the untouched field
 * type to the host activity, which must implement AddressChosenInterface.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.model.Address

private const val EXTRA_EMAILS_KEY = "emails"
private const val EXTRA_SELECTED_ADDRESS_KEY = "selectedAddressKey"
private const val EXTRA_RECIPIENT_TYPE_KEY = "recipientFieldType"
const val CHOOSE_ADDRESS_DIALOG_TAG = "ChooseEmailAddressDialog"

class ChooseEmailAddressDialog : DialogFragment() {

    companion object {
        fun newInstance(
            emails: List<Address>,
            recipientFieldType: Int
        ): ChooseEmailAddressDialog {
            val args = Bundle()
            // The list is copied into an ArrayList because Bundle only stores parcelable lists as
            // ArrayList.
            args.putParcelableArrayList(EXTRA_EMAILS_KEY, ArrayList(emails))
            args.putInt(EXTRA_RECIPIENT_TYPE_KEY, recipientFieldType)
            val fragment = ChooseEmailAddressDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var selectedAddress: Address
    private var recipientType: Int = 0
    private lateinit var addressChosenInterface: AddressChosenInterface

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        addressChosenInterface = requireActivity() as AddressChosenInterface
        // The non-null assertion throws when the fragment was created without newInstance and the
        // list key is absent.
        val emails = requireArguments().getParcelableArrayList<Address>(EXTRA_EMAILS_KEY)!!
        val emailStrings = ArrayList<String>()
        val shownEmails = ArrayList<Address>()
        // Addresses with a null address string are skipped, so the shown labels can be fewer than
        // entries in emails; shownEmails keeps the Address behind each shown row.
        emails.forEach { email ->
            email.address?.let {
                emailStrings.add(it)
                shownEmails.add(email)
            }
        }

        recipientType = requireArguments().getInt(EXTRA_RECIPIENT_TYPE_KEY)
        // A restored selection wins over the default first entry, so a rotation keeps the user's
        // pick; the radio list is drawn with the row of that selection checked.
        selectedAddress = savedInstanceState?.getParcelable(EXTRA_SELECTED_ADDRESS_KEY)
            ?: shownEmails.firstOrNull() ?: emails[0]
        // The index is matched on the address string, not the object, so a restored copy still
        // finds its row; for rows a@x and b@x with b@x restored, the index is 1, and with no match
        // it is -1, so no row is checked.
        val checkedIndex = shownEmails.indexOfFirst { it.address == selectedAddress.address }
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.compose_dialog_choose_email_title)
            .setSingleChoiceItems(emailStrings.toTypedArray(), checkedIndex) { _, which ->
                selectedAddress = shownEmails[which]
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                addressChosenInterface.selectedAddress(selectedAddress, recipientType)
                dismissAllowingStateLoss()
            }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Storing the current pick here is what lets onCreateDialog restore it after a
        // configuration change.
        outState.putParcelable(EXTRA_SELECTED_ADDRESS_KEY, selectedAddress)
    }

    interface AddressChosenInterface {
        /**
         * requestCode receives the recipientFieldType given to newInstance, unchanged.
         */
        fun selectedAddress(address: Address, requestCode: Int)
    }
}
