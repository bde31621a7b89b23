/*
 * Sealed Throwable types for purchase-launch failures; one case reports a null or empty account
 * uuid.
 */
package com.meltarix.portal.android.inapppurchase.api.model

sealed class IapLaunchFailure(message: String) : Throwable(message) {
    class ObfuscatedUuidNotAvailable : IapLaunchFailure("Account obfuscated uuid was null or empty!")
}
