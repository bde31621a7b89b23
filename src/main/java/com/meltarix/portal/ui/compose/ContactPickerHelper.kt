/*
 * Turns the recipient field that asked for a contact into one of three pick-contact request codes,
 * whether the field comes from the tapped add button or from a permission request code. It also
 * checks incoming codes against those three. Both mappers return -1 for unknown input, and
 * isValidPickContactRequestCode rejects -1.
 */
package com.meltarix.portal.ui.compose

import de.alritor.mobile.android.mail.R

internal class ContactPickerHelper {

    /**
     * For example, a tap on the add_cc view gives 11, and any other view id gives -1.
     */
    fun mapViewIdToPickContactRequestCode(viewId: Int): Int {
        return when (viewId) {
            R.id.add_to -> REQUEST_CODE_PICK_CONTACT_TO
            R.id.add_cc -> REQUEST_CODE_PICK_CONTACT_CC
            R.id.add_bcc -> REQUEST_CODE_PICK_CONTACT_BCC
            else -> -1
        }
    }

    // Maps the permission request codes for To (1), Cc (2) and Bcc (3) to the matching pick contact request code
    fun mapPermissionResultToPickContactRequestCode(requestCode: Int): Int {
        return when (requestCode) {
            1 -> REQUEST_CODE_PICK_CONTACT_TO
            2 -> REQUEST_CODE_PICK_CONTACT_CC
            3 -> REQUEST_CODE_PICK_CONTACT_BCC
            else -> -1
        }
    }

    fun isValidPickContactRequestCode(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_PICK_CONTACT_TO
                || requestCode == REQUEST_CODE_PICK_CONTACT_CC
                || requestCode == REQUEST_CODE_PICK_CONTACT_BCC
    }

    companion object {
        /**
         * The pick codes 10 to 12 do not overlap the permission codes 1 to 3 that
         * mapPermissionResultToPickContactRequestCode accepts.
         */
        const val REQUEST_CODE_PICK_CONTACT_TO = 10
        const val REQUEST_CODE_PICK_CONTACT_CC = 11
        const val REQUEST_CODE_PICK_CONTACT_BCC = 12
    }
}
