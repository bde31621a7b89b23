/*
 * Stores adData under uuid after removing the first entry that shares its folder and position;
 * @Synchronized locks this file's class.
 */
@file:JvmName("LoadedPibaProviderKt")

package com.meltarix.portal.android.mail.commons.ads

@Synchronized
fun <T : LoadedPibaProvider.BaseAdData> MutableMap<String, T>.addOrReplaceAd(uuid: String, adData: T) {
    entries.find {
        it.value.folder == adData.folder &&
            it.value.position == adData.position
    }?.let {
        remove(it.key)
    }
    this[uuid] = adData
}
