/*
 * Enumerates six smart header types, one of which is NONE.
 */
package com.meltarix.portal.smartinbox

enum class SmartHeaderType {
    NONE, TNT, NEWSLETTER, IMPORTANT, SOCIAL_MEDIA, CONTRACT
}
