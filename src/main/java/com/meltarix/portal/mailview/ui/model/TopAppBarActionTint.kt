/*
 * Selects how a top bar action icon is coloured, normally or as starred.
 */
package com.meltarix.portal.mailview.ui.model

enum class TopAppBarActionTint {
    Default,
    Starred
}
