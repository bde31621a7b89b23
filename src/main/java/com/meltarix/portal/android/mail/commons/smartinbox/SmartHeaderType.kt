/*
 * Fixed set of smart header categories, NONE among them.
 */
package com.meltarix.portal.android.mail.commons.smartinbox

enum class SmartHeaderType {
    NONE,
    TNT,
    NEWSLETTER,
    IMPORTANT,
    SOCIAL_MEDIA,
    CONTRACT,
}
