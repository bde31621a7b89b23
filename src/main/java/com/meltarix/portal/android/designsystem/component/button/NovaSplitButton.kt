/*
 * Draws a Material 3 split button with two parts: a leading action button (an optional icon, then
 * the text) and a trailing toggle whose chevron turns with its checked state. The caller owns the
 * checked state: it passes `checked` in and gets the requested new value through onTrailingClick,
 * so the chevron only turns once the caller updates `checked`.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SplitButtonDefaults
import androidx.compose.material3.SplitButtonLayout
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronDownSmall

/**
 * A tap on the trailing part calls onTrailingClick with the toggled value, so a tap while checked
 * is false gives true.
 */
@Composable
fun NovaSplitButton(
    text: String,
    onLeadingClick: () -> Unit,
    checked: Boolean,
    onTrailingClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
) {
    SplitButtonLayout(
        modifier = modifier,
        leadingButton = {
            SplitButtonDefaults.LeadingButton(onClick = onLeadingClick) {
                // If leadingIcon is null, both the icon and the gap are skipped, so the text
                // stands alone with no extra leading space.
                leadingIcon?.let {
                    NovaIcon(
                        vector = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(SplitButtonDefaults.LeadingIconSize),
                    )
                    Gap(width = NovaButtonDefaults.IconSpacing)
                }
                Text(text = text)
            }
        },
        trailingButton = {
            SplitButtonDefaults.TrailingButton(
                checked = checked,
                onCheckedChange = onTrailingClick,
            ) {
                // Chevron flips upside down while the trailing button is checked
                val rotation = animateFloatAsState(targetValue = if (checked) 180f else 0f)
                NovaIcon(
                    vector = NovaIcons.Outlined.ChevronDownSmall,
                    contentDescription = null,
                    modifier = Modifier
                        .size(SplitButtonDefaults.TrailingIconSize)
                        .graphicsLayer {
                            // Reading rotation.value inside the graphicsLayer block means each
                            // animation frame, from 0 to 180 degrees, only updates the layer's
                            // rotation instead of recomposing the icon.
                            this.rotationZ = rotation.value
                        },
                )
            }
        },
    )
}
