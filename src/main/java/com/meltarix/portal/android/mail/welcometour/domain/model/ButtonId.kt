/*
 * Role of a button, used in screen button lists and tip footers.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

enum class ButtonId {
    ACTIVATE,
    SKIP,
    TIP
}
