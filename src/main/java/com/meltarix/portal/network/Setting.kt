/*
 * Declares keyed settings as a closed set; each object carries its fixed key string.
 */
package com.meltarix.portal.network

sealed class Setting(val key: String) {
    object OneInboxActive : Setting("oneinbox-active")
}
