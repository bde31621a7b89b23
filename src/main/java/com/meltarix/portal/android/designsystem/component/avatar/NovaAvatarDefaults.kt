/*
 * Avatars default to Medium, 40 dp, when callers pass no size.
 */
package com.meltarix.portal.android.designsystem.component.avatar

object NovaAvatarDefaults {
    val size = NovaAvatarSize.Medium
}
