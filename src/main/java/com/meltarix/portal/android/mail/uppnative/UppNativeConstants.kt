/*
 * Holds the string keys, error message, viewport width threshold in pixels and default completion
 * flag shared across the UPP native module.
 */
package com.meltarix.portal.android.mail.uppnative

object UppNativeConstants {
    const val CUSTOM_TAB_ERROR_MESSAGE = "Could not create CustomTabIntent"
    const val SUCCESS_URI_KEY = "upp:successURI"
    const val PAYLOAD_URL_KEY = "targetURI"
    const val VIEWPORT_WIDTH_THRESHOLD_PX = 775

    /* Key which contains the verification id. */
    const val VERIFICATION_ID_KEY = "id"
    const val DEFAULT_COMPLETE_VALUE = true
}
