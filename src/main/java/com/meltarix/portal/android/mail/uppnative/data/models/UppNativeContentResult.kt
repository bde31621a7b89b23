package com.meltarix.portal.android.mail.uppnative.data.models

import android.net.Uri

/**
 * Success carries a non-null Uri and canvas; any error becomes Failure with its cause.
 */
sealed interface UppNativeContentResult {

    /**

     * Uri which can be loaded either in WebView or CustomTab.

     */

    data class Success(

        val contentUri: Uri,

        val canvas: UppNativeCanvas,

        val complete: Boolean,

    ) : UppNativeContentResult

    /**

     * Cause of error why we are not able to derive uri.

     */

    data class Failure(val cause: Throwable) : UppNativeContentResult

}
