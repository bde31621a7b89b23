/*
 * Mutable contact record whose fields all accept null; starred defaults to false and both counts
 * default to zero.
 */
package com.meltarix.portal.mobilemessenger.data

data class User(var id: Long? = null,
                var rawContactId: String? = null,
                var name: String? = null,
                var contactImageUri: String? = null,
                var starred: Boolean? = false,
                var timesContacted: Int? = 0,
                var numPhoneNumbers: Int? = 0) {

    /**
     * Sets only id, so every other field keeps its default.
     */
    constructor(idNew: Long) : this(id = idNew)

}
