/*
 * value is internal, so callers can pick only Small (30 dp) or Medium (40 dp).
 */
package com.meltarix.portal.android.designsystem.component.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class NovaAvatarSize(internal val value: Dp) {
    Small(30.dp),
    Medium(40.dp),
}
