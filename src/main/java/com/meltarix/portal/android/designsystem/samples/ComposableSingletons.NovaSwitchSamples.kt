/*
 * Shows NovaSwitch in a two-by-two grid. Rows split checked true and false. In each row the first
 * switch omits enabled and the second sets enabled = false. Every onCheckedChange handler is
 * empty, so nothing updates checked and each switch keeps the state it is given.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.toggle.NovaSwitch
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.spacing.LocalNovaSpacing

object `ComposableSingletons$NovaSwitchSamplesKt` {

    /**
     * Padding xs and gap s are read from LocalNovaSpacing.current, so they follow whatever spacing
     * value the enclosing composition supplies.
     */
    internal val switchStateCombinations: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(LocalNovaSpacing.current.xs),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
              ) {
                NovaSwitch(
                    checked = true,
                    onCheckedChange = {}
                  )
                // Arrangement.Start adds no space between children, so this Gap is the only thing
                // separating the two switches.
                Gap(
                    LocalNovaSpacing.current.s
                  )
                NovaSwitch(
                    checked = true,
                    onCheckedChange = {},
                    enabled = false
                  )
              }
            // This row repeats the first with checked = false, so the columns line up by enabled
            // setting.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
              ) {
                NovaSwitch(
                    checked = false,
                    onCheckedChange = {}
                  )
                Gap(
                    LocalNovaSpacing.current.s
                  )
                NovaSwitch(
                    checked = false,
                    onCheckedChange = {},
                    enabled = false
                  )
              }
          }
    }
}
