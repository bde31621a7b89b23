/*
 * Names the three ways a share link can be handed on.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

enum class ShareLinkAction {
    COPY,
    EMAIL,
    OTHERS
}
