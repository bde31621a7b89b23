package com.meltarix.portal.android.mail.compose.helper

import com.meltarix.portal.android.mail.compose.R

/**
 * The request codes of the compose screen's contact requests: 1 to 3 pick a contact for To, Cc
 * and Bcc; 4 only asks for the contacts permission (for the suggestions while typing).
 */
object ContactPermissionRequestHelper {

    private const val REQUEST_CODE_PICK_CONTACT_TO = 1
    private const val REQUEST_CODE_PICK_CONTACT_CC = 2
    private const val REQUEST_CODE_PICK_CONTACT_BCC = 3
    private const val REQUEST_CODE_CONTACT_WITHOUT_PICK = 4

    @JvmStatic
    fun getContactRequestCodeByViewId(viewId: Int): Int =
        when (viewId) {
            R.id.composeAddImageButtonTo -> REQUEST_CODE_PICK_CONTACT_TO
            R.id.composeAddImageButtonCc -> REQUEST_CODE_PICK_CONTACT_CC
            R.id.composeAddImageButtonBcc -> REQUEST_CODE_PICK_CONTACT_BCC
            else -> REQUEST_CODE_CONTACT_WITHOUT_PICK
        }

    @JvmStatic
    fun isContactRequestCode(requestCode: Int): Boolean =
        requestCode in REQUEST_CODE_PICK_CONTACT_TO..REQUEST_CODE_CONTACT_WITHOUT_PICK

    @JvmStatic
    fun isContactPickerRequestCode(requestCode: Int): Boolean =
        requestCode in REQUEST_CODE_PICK_CONTACT_TO..REQUEST_CODE_PICK_CONTACT_BCC
}
