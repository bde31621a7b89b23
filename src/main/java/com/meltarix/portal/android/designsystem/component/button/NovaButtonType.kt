/*
 * Names the four button styles, visible only inside this module.
 */
package com.meltarix.portal.android.designsystem.component.button

internal enum class NovaButtonType {
    Filled,
    Outlined,
    Tonal,
    Text,
}
