/*
 * Exposes the ordered list of items a button group has collected for rendering.
 */
package com.meltarix.portal.android.designsystem.component.button

internal interface ButtonGroupItemProvider {

    val items: List<NovaButtonGroupItem>
}
