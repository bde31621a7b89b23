/*
 * Overlay modes, passed as ordinals; only ICON passes the overlay's checks.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

enum class SpotLightMode {
    ICON,
    NONE,
}
