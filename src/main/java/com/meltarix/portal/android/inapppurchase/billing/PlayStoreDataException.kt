/*
 * Raised when connecting to or querying the Play Store fails.
 */
package com.meltarix.portal.android.inapppurchase.billing

class PlayStoreDataException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
