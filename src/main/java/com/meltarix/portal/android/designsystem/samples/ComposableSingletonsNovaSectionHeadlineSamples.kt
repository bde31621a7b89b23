/*
 * Builds one composable sample that stacks the section headline variants in a top-aligned column.
 * The lambda is created once with the object, and the internal getter hands out that same
 * instance.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.meltarix.portal.android.designsystem.component.list.NovaInteractiveSectionHeadline
import com.meltarix.portal.android.designsystem.component.list.NovaStaticSectionHeadline

object `ComposableSingletons$NovaSectionHeadlineSamplesKt` {
    private var sectionHeadlineVariantsContent: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This headline leaves showDivider at the component's default, while the next one
            // passes false explicitly.
            NovaStaticSectionHeadline(text = "Static with divider")
            NovaStaticSectionHeadline(text = "Static without divider", showDivider = false)
            // The onClick is a no-op, so tapping this headline changes nothing in the sample.
            NovaInteractiveSectionHeadline(
                text = "Interactive",
                onClick = {},
            )
        }
    }

    internal val sectionHeadlineVariants
        get() = sectionHeadlineVariantsContent
}
