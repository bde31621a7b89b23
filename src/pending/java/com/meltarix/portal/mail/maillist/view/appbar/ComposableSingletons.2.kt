package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import com.meltarix.portal.mail.maillist.R
import kotlin.jvm.functions.Function3

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    internal object OneInboxDropdownComposableKt {
        /**
         * Built from a shared closure object, not an inline body, unlike lambda_2 and lambda_3.
         */
        internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                -1827400573,
                false,
                ComposableSingletonsOneInboxDropdownComposableKtClosure,
            ) as Function3<RowScope, Composer, Int, Unit>

        @Suppress("ktlint:standard:function-naming")
        internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
            composableLambdaInstance(
                650410719,
                false,
            ) { _: ColumnScope, composer: Composer, changed: Int ->
                if (changed and 17 != 16 || !composer.skipping) {
                    // Tracing only runs while a trace is recording; every traceEventStart here is
                    // paired with the traceEventEnd after OptionCard.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            650410719,
                            changed,
                            -1,
                            "com.meltarix.portal.mail.maillist.view.appbar.ComposableSingletons" +
                                "\$OneInboxDropdownComposableKt.lambda-2.<anonymous> (OneInboxDropdownComposable" +
                                ".kt:427)",
                        )
                    }
                    // The selected card uses the categories icon while its title reads "Classic".
                    val oneInboxIcon = R.drawable.one_inbox_illustrations_categories_selected
                    // no-op selection callback, remembered across recompositions
                    composer.startReplaceGroup(-626845152)
                    var onSelect = composer.rememberedValue()
                    // Composer.Empty marks a slot never written; only then is the lambda created
                    // and stored, so the same instance is handed to OptionCard on every
                    // recomposition.
                    if (onSelect === Composer.Empty) {
                        onSelect = {}
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    OptionCard(
                        optionTitle = "Classic",
                        selected = true,
                        iconRes = oneInboxIcon,
                        onSelect = onSelect as () -> Unit,
                        composer,
                        3126,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping must still close the current group, or the slot table falls out of
                    // step with the groups the composer expects.
                    composer.skipToGroupEnd()
                }
            } as Function3<ColumnScope, Composer, Int, Unit>

        @Suppress("ktlint:standard:function-naming")
        internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> =
            composableLambdaInstance(
                -2138140380,
                false,
            ) { _: ColumnScope, composer: Composer, changed: Int ->
                if (changed and 17 != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2138140380,
                            changed,
                            -1,
                            "com.meltarix.portal.mail.maillist.view.appbar.ComposableSingletons" +
                                "\$OneInboxDropdownComposableKt.lambda-3.<anonymous> (OneInboxDropdownComposable" +
                                ".kt:440)",
                        )
                    }
                    // Same layout as lambda_2, but with the card unselected and the classic
                    // unselected icon.
                    val oneInboxIcon = R.drawable.one_inbox_illustrations_classic_unselected
                    // no-op selection callback, remembered across recompositions
                    composer.startReplaceGroup(880716609)
                    var onSelect = composer.rememberedValue()
                    if (onSelect === Composer.Empty) {
                        onSelect = {}
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    OptionCard(
                        optionTitle = "Classic",
                        selected = false,
                        iconRes = oneInboxIcon,
                        onSelect = onSelect as () -> Unit,
                        composer,
                        3126,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function3<ColumnScope, Composer, Int, Unit>
    }
}
