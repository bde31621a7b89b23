/*
 * Receives the results of a contact pick and a permission request, each paired with the request
 * code that started it.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.net.Uri

interface ContactPickerHelperCallback {
    fun onContactPickResult(
        contactUri: Uri?,
        requestCode: Int
    )

    fun onRequestPermissionResult(
        grantResults: IntArray,
        requestCode: Int
    )
}
