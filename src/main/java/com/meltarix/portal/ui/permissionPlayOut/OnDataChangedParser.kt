/*
 * Turns a JSON array string from an onDataChanged event into a list of UPPProperty objects with
 * Jackson's Kotlin module. The companion constants hold the detail and type strings for those UPP
 * properties.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import timber.log.Timber

class OnDataChangedParser {

    companion object {
        const val UPP_DETAIL_ONE_INBOX_ACTIVE = "oneinbox-active"
        const val UPP_DETAIL_THREE_WAY_SPAM = "@spam"

        const val UPP_MAILBOX_TYPE = "MAILBOX"
        const val UPP_MAILBOX_USER_SETTING_TYPE = "MAILBOX_USER_SETTING"
    }

    /**
     * Any failure, such as malformed JSON or a top level that is not an array, is logged and
     * returns null. An input of "[]" instead gives an empty list, and a new mapper is built on
     * each call.
     */
    fun parse(jsonString: String): List<UPPProperty>? {
        return try {
            jacksonObjectMapper().readValue<List<UPPProperty>>(jsonString)
        } catch (e: Exception) {
            Timber.e(e, "UPP onDataChanged parse error")
            null
        }
    }
}
