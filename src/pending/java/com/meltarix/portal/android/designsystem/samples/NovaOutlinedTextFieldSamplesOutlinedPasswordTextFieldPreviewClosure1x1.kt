/*
 * Renders the visibility toggle for the password sample: tapping flips the shared passwordHidden
 * flag, and the icon and its description follow that flag.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.EyeHide
import com.meltarix.portal.android.designsystem.icon.outlined.EyeShow

internal class NovaOutlinedTextFieldSamplesOutlinedPasswordTextFieldPreviewClosure1x1(
    private val passwordHidden: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While hidden, the icon shows EyeShow with "Show password", naming the action a tap will
        // take; once revealed it switches to EyeHide with "Hide password".
        IconButton(
            onClick = { passwordHidden.value = !passwordHidden.value },
            content = {
                NovaIcon(
                    imageVector = if (passwordHidden.value) NovaIcons.Outlined.EyeShow else NovaIcons.Outlined.EyeHide,
                    contentDescription = if (passwordHidden.value) "Show password" else "Hide password",
                )
            },
        )
    }
}
