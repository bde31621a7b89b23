/*
 * Provides one shared composable lambda that draws RecategorizationBottomSheet with fixed sample
 * data: four smart folders, only Orders flagged true, and callbacks that do nothing. The lambda
 * skips its body when the composer is skipping and the caller reports no change. It wraps its work
 * in trace events only while tracing is active. Both callbacks are kept in the composer's
 * remembered slots, so later compositions pass the same instances instead of new ones.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance

import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType

internal object `ComposableSingletons$RecategorizationBottomSheetComposableKt` {
    /**
     * Held as a single val in an object, so every use gets the same lambda instance, created once
     * with a fixed key.
     */
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1953522217,
            false
        ) { columnScope: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            // This traceEventStart is matched by the traceEventEnd at the end of the body, and
            // both check isTraceInProgress, so the pair stays balanced.
            if (isTraceInProgress())
                traceEventStart(
                    1953522217,
                    changed,
                    -1,
                    "com.meltarix.portal.android.mail.recategorization.ui.ComposableSingletons\$RecategorizationBottomSheetComposableKt.lambda-1.<anonymous> (RecategorizationBottomSheetComposable.kt:211)"
                )
            // The Boolean in each pair reaches RadioButtonTextRow as the recommended flag, so this
            // sample shows Orders as the recommended folder among the four.
            val foldersList =
                listOf<Pair<Boolean, FolderType.SmartFolder>>(
                    Pair(
                        false,
                        FolderType.SmartFolder.General
                    ), Pair(
                        false,
                        FolderType.SmartFolder.Newsletter
                    ),
                    Pair(
                        true,
                        FolderType.SmartFolder.Orders
                    ), Pair(
                        false,
                        FolderType.SmartFolder.Social
                    )
                )
            // Must be Visible, because the sheet content casts the state to
            // RecategorizationState.Visible to read the folder list.
            val recategorizationState = RecategorizationState.Visible(foldersList)
            // No-op callbacks for the preview
            composer.startReplaceGroup(-864687808)
            var toggleVisibility = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition;
            // afterwards the stored lambda is read back.
            if (toggleVisibility === Composer.Empty) {
                toggleVisibility = { _: Boolean -> }
                composer.updateRememberedValue(toggleVisibility)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-864686624)
            var onCategorySelected = composer.rememberedValue()
            if (onCategorySelected === Composer.Empty) {
                onCategorySelected = { _: FolderType.SmartFolder -> }
                composer.updateRememberedValue(onCategorySelected)
            }
            composer.endReplaceGroup()
            RecategorizationBottomSheet(
                recategorizationState,
                toggleVisibility as Function1<Boolean, Unit>,
                onCategorySelected as Function1<FolderType.SmartFolder, Unit>,
                null,
                composer,
                432,
                8
            )
            if (isTraceInProgress()) traceEventEnd()
        } as Function3<ColumnScope, Composer, Int, Unit>
}
