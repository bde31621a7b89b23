/*
 * Models the outcome of a shared login, which either succeeds with a URI or fails with a throwable
 * cause.
 */
package com.meltarix.portal.android.mail.uppnative.data.models

import android.net.Uri

sealed interface UppSharedLoginResult {
    data class Success(val uri: Uri) : UppSharedLoginResult
    data class Error(val cause: Throwable) : UppSharedLoginResult
}
