/*
 * Lays out an empty state from four caller-supplied slots (visual, headline content, supporting
 * text and actions), choosing a stacked or side-by-side arrangement from the window height class.
 * The constructor captures the slots and layout values, builds one composable lambda from them,
 * and invoke forwards the composer and change flags to that lambda, so an instance can be passed
 * wherever a composable function of that shape is expected.
 */
package com.meltarix.portal.android.designsystem.compound.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.window.core.layout.WindowSizeClass
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal class EmptyStateContentEmptyStateContentClosure(
    private val windowSizeClass: WindowSizeClass,
    private val contentPadding: PaddingValues,
    private val portraitOffset: Dp,
    private val landscapeOffset: Dp,
    private val visual: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val supportingText: @Composable () -> Unit,
    private val actions: @Composable ColumnScope.() -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Built once per instance; tracked = true lets the runtime record reads made inside the block
     * so their changes can recompose it.
     */
    val lambda = composableLambdaInstance(
        key = 820515296,
        tracked = true,
        block = @Composable {
            // Tall windows stack everything in one column; short ones put the visual beside the text column.
            if (windowSizeClass.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND)) {
                Column(
                    modifier = Modifier
                        .padding(contentPadding)
                        .offset(y = portraitOffset),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    visual()
                    Gap(NovaTheme.spacing.xs)
                    HeadlineTextDecorator(content)
                    Gap(NovaTheme.spacing.s)
                    SupportingTextDecorator(supportingText)
                    // Passing this hands actions the column's scope, which its ColumnScope
                    // receiver needs; no gap is placed before the actions.
                    ActionsDecorator(actions, this)
                }
            } else {
                Row(
                    modifier = Modifier
                        .padding(contentPadding)
                        .offset(y = landscapeOffset),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    visual()
                    Column(
                        modifier = Modifier.padding(start = NovaTheme.spacing.m),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        HeadlineTextDecorator(content)
                        Gap(NovaTheme.spacing.s)
                        SupportingTextDecorator(supportingText)
                        // Here this is the inner text column's scope, not the row's, so the
                        // actions stack under the supporting text.
                        ActionsDecorator(actions, this)
                    }
                }
            }
        },
    )

    override fun invoke(composer: Composer, changed: Int) {
        // Change flags pass through unchanged, so the decision to skip stays with the wrapped
        // lambda.
        lambda.invoke(composer, changed)
    }
}
