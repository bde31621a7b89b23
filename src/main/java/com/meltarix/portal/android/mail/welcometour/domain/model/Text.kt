/*
 * Wraps display text as a string resource id; Resource is the only variant.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

import androidx.annotation.StringRes

sealed interface Text {
    data class Resource(@param:StringRes val resId: Int) : Text
}
