/*
 * Mutable record of one contact's details, where every field except sentToServer accepts null and
 * defaults to null, while sentToServer starts false.
 */
package com.meltarix.portal.mobilemessenger.data

data class UserDetails(var id: Long? = null,
                       var rawContactId: String? = null,
                       var phoneNumber: String? = null,
                       var mailAddress: String? = null,
                       var jid: String? = null,
                       var profileImageUri: String? = null,
                       var sentToServer: Boolean = false,
                       var syncVersion: Long? = null,
                       var currentPublicKeyId: Long? = null,
                       var currentKeyblockKeyId: Long? = null) {

    /**
     * Sets only id, so the other fields stay null and sentToServer stays false.
     */
    constructor(idNew: Long) : this (id = idNew)

}
