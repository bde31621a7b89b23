package com.meltarix.portal.android.mail.tracking2.model

/**
 * Represents the type of mail list used in tracking.
 *
 * @property value The string value of the list type.
 */
enum class Tracking2ListType(val value: String) {
    /**
     * Each constant carries a lowercase string value that differs from its name, so serialization
     * must use value rather than name.
     */
    PHYSICAL_FOLDER("physicalfolder"),
    VIRTUAL_FOLDER("virtualfolder"),
    SEARCH("search"),
    CENTRAL_INBOX("centralinbox")
}
