/*
 * Crown tiers with integer values, parsed from their names.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

enum class CrownType(val value: Int) {
    NONE(0),
    SILVER(1),
    GOLD(2);

    companion object {
        fun fromString(value: String): CrownType {
            // Case-sensitive exact match; anything else becomes NONE.
            return when(value) {
                "SILVER" -> SILVER
                "GOLD" -> GOLD
                else -> NONE
            }
        }
    }
}
