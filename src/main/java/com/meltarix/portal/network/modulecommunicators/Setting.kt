/*
 * Names the settings this client handles, each holding the key string used in its requests.
 */
package com.meltarix.portal.network.modulecommunicators

sealed class Setting(val key: String) {
    object OneInboxActive : Setting("oneinbox-active")
}
