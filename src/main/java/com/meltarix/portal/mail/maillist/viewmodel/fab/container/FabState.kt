/*
 * Describes the floating action button as an immutable value. The defaults give a visible pencil
 * icon, a click handler that does nothing and an empty description, and the view model replaces
 * fields through copy.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Pencil
import com.meltarix.portal.android.lib.string.StringValue

internal data class FabState(
    val isVisible: Boolean = true,
    val icon: ImageVector = NovaIcons.Outlined.Pencil,
    val onClick: () -> Unit = {},
    val contentDescription: StringValue = StringValue.of(""),
)
