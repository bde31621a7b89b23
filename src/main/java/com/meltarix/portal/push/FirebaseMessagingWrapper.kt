/*
 * Declares push auto-init control and a callback-based token fetch whose result may be null.
 */
package com.meltarix.portal.push

interface FirebaseMessagingWrapper {
    fun setAutoInitEnabled(enabled: Boolean)
    fun fetchToken(onResult: (String?) -> Unit)
}
