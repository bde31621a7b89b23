package com.meltarix.portal.mobilemessenger.protocol

/**
 * A user's JID local part with the profile version known for it (null: none known).
 */
class JuidWithVersionTO @JvmOverloads constructor(val juid: String, var version: Long? = null)
