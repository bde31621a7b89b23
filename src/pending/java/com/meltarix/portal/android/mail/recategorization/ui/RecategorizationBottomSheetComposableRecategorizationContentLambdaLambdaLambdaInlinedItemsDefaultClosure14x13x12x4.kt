/*
 * Draws one row of the folder list for a given index: it takes the pair at that index and shows a
 * RadioButtonTextRow with its recommended flag and folder. Tapping the row calls
 * onCategorySelected with that row's folder. Whether the scope and index have changed is worked
 * out first, and then the body either runs or is skipped as a whole.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.FunctionKeyMeta

import com.meltarix.portal.android.mail.types.FolderType

class RecategorizationBottomSheetComposableRecategorizationContentLambdaLambdaLambdaInlinedItemsDefaultClosure14x13x12x4(
    private val items: List<Pair<Boolean, FolderType.SmartFolder>>,
    private val onCategorySelected: Function1<FolderType.SmartFolder, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Only when the caller left these bits unset does the composer compare the scope, and
        // below it the index, against stored values to fill them in.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // When shouldExecute is false, the else branch skips to the group end and reuses the
        // previous output for this row.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            val (isRecommendedFolder, folderType) = items[index]
            composer.startReplaceGroup(-968440402)
            composer.startReplaceGroup(-2109445519)
            // Rebuilds the click lambda when the callback or the folder at this index changes; for
            // example, if index 2 changes from Orders to Social, the new lambda reports Social
            // instead of the stale Orders.
            val invalid = composer.changed(onCategorySelected) or composer.changedInstance(folderType)
            var value = composer.rememberedValue()
            if (invalid || value === Composer.Empty) {
                value = { onCategorySelected(folderType) }
                composer.updateRememberedValue(value)
            }
            val onRowSelected = value as Function0<Unit>
            composer.endReplaceGroup()

            RadioButtonTextRow(
                isRecommendedFolder,
                folderType,
                null,
                onRowSelected,
                composer,
                0,
                4,
            )
            // Closes the group opened before the remembered lambda; the inner group was closed
            // above, so starts and ends stay paired.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
