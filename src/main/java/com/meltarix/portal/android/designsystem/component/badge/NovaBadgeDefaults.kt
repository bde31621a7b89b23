/*
 * Badge defaults: numeric values span 0 to 999, and Small is the default type.
 */
package com.meltarix.portal.android.designsystem.component.badge

object NovaBadgeDefaults {
    const val MIN_NUMERIC_VALUE = 0
    const val MAX_NUMERIC_VALUE = 999
    val type: NovaBadgeType = NovaBadgeType.Small()
}
