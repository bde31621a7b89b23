/*
 * Holds one mail message's display fields plus a set of flag name strings that is created only
 * when the first flag is added; isSet checks a Flag by its name against that set.
 */
package com.meltarix.portal.model

import com.meltarix.portal.core.Flag
import com.meltarix.portal.mail.maillist.helper.Address

open class UiMessageModel @JvmOverloads constructor(
    var uid: String,
    var subject: String? = null,
    var preview: String? = null,
    var to: String? = null,
    var cc: String? = null,
    var bcc: String? = null,
    var replyTo: Array<Address>? = null,
    private var flags: MutableSet<String>? = null,
    var folderId: Long = 0,
    var accountId: Long = 0,
    var sentDate: Long = 0,
    var internalDate: Long = 0,
    var unread: Boolean = false,
    var forwarded: Boolean = false,
    var answered: Boolean = false,
    var starred: Boolean = false,
    var syncState: Int = 0,
    var hasAttachments: Boolean = false,
    var from: Address? = null
) {

    fun addFlag(flag: String) {
        if (flags == null) {
            // A null set stands for "no flags"; it is created lazily here.
            flags = HashSet()
        }
        flags!!.add(flag)
    }

    open fun isSet(flag: Flag): Boolean {
        if (flags != null) {
            // Matching is by Flag.name string, so addFlag must be given exactly that name.
            if (flags!!.contains(flag.name)) return true
        }
        return false
    }
}
