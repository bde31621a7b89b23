/*
 * Badge a top app bar action can show; TopAppBarAction defaults to None.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

enum class TopAppBarBadge {
    Checkmark,
    None,
}
