/*
 * Renders a tip screen as a top-aligned, horizontally centred column with an optional title, an
 * optional centred body and an optional button. Clicking the button passes that button's ActionId
 * to onActionClick, and the caller decides what the action does. Each element brings its own
 * trailing gap, so a missing element leaves no empty space.
 */
package com.meltarix.portal.android.mail.welcometour.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign

import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.ui.ButtonUiDefinition
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinition

@Composable
fun DefaultTipPremiumComponent(
    screen: ScreenUiDefinition.Default,
    onActionClick: (ActionId) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = NovaTheme.spacing.xxxl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When tipTitle is null, both the title and its gap are skipped, and the body moves up to
        // the top padding.
        if (screen.tipTitle != null) {
            Text(
                text = screen.tipTitle,
                style = NovaTheme.typography.titleLargeEmphasized,
            )
            Gap(NovaTheme.spacing.xs)
        }
        if (screen.tipBody != null) {
            Text(
                text = screen.tipBody,
                style = NovaTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
            Gap(NovaTheme.spacing.xs)
        }
        // Only the TIP entry of the button map is looked up, so any other buttons in the
        // definition are not drawn by this component.
        val definition: ButtonUiDefinition? = screen.buttons[ButtonId.TIP]
        if (definition != null) {
            NovaTextButton(
                onClick = { onActionClick(definition.actionId) },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // This exposes the test tag below as a resource id, so UI tests can find
                        // the button by its ActionId name, for example a tag equal to the enum
                        // constant's name.
                        testTagsAsResourceId = true
                    }
                    .testTag(definition.actionId.name),
                content = { Text(text = definition.label) },
            )
            // The wider xxl gap after the button keeps space below the last element of the column.
            Gap(NovaTheme.spacing.xxl)
        }
    }
}
