/*
 * Two previews of the avatar, both drawing this module's logo drawable inside NovaTheme with the
 * ambient brand. One uses the Medium size and the other the Small size, so the pair compares how
 * the size value changes the render.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.compound.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.compound.avatar.NovaAvatarSize
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

@Preview
@Composable
private fun NovaMediumAvatarPreview() {
    // Follows the brand already in LocalNovaBrand, so the avatar shows in whatever brand the
    // surrounding composition provides.
    NovaTheme(brand = LocalNovaBrand.current) {
        // painterResource loads R.drawable.logo from this design system module's resources, and
        // the content description is the literal "test".
        NovaAvatar(
            image = painterResource(R.drawable.logo),
            contentDescription = "test",
            size = NovaAvatarSize.Medium,
        )
    }
}

@Preview
@Composable
private fun NovaSmallAvatarPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        // This call is identical to the medium preview except for NovaAvatarSize.Small, so any
        // visual difference between the two previews comes from the size argument.
        NovaAvatar(
            image = painterResource(R.drawable.logo),
            contentDescription = "test",
            size = NovaAvatarSize.Small,
        )
    }
}
