/*
 * Two module-internal banner tracking kinds, VIEW and CLICK.
 */
package com.meltarix.portal.mail.maillist.view

internal enum class BannerTracking {
    /**
     * Declaration order sets the ordinals: VIEW is 0 and CLICK is 1.
     */
    VIEW,
    CLICK,
}
