package com.meltarix.portal.mobilemessenger.gateway

/**
 * A contact of the device address book with its phone numbers and email addresses.
 */
data class AddressBookContact(
    val id: String?,
    val name: String?,
    val image: String?,
    val isStarred: Boolean,
    val timesContacted: Int,
    val numbers: List<String>?,
    val emails: List<String>?
)
