/*
 * Sealed name/value tracking labels; FacadeError fixes the name errtype and takes its value from
 * an ErrorTypeLabel.
 */
package com.meltarix.portal.android.inapppurchase.tracking

import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel

internal sealed class Label(val name: String, val value: String) {
    class FacadeError(errType: ErrorTypeLabel) : Label(name = "errtype", value = errType.value)

    override fun toString() = "$name=$value"
}
