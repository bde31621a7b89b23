/*
 * Chooses the colors and ripple that NovaCheckbox applies.
 */
package com.meltarix.portal.android.designsystem.component.toggle

enum class NovaCheckboxVariant {
    Primary,
    Error,
}
