/*
 * Holds one stored composable lambda that shows ActionBottomSheet filled with two fixed entries, a
 * camera entry and an upload entry, and every click handler in it does nothing.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Camera
import com.meltarix.portal.android.designsystem.icon.outlined.Upload
import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.persistentListOf

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$ActionBottomSheetPreviewKt` {
    /**
     * The entries go in a persistent immutable list. The trailing empty lambda fills
     * ActionBottomSheet's second positional parameter, so that callback does nothing either.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ActionBottomSheet(
            persistentListOf(
                ActionBottomSheetEntry(
                    icon = NovaIcons.Outlined.Camera,
                    title = StringValue.of("Take a picture"),
                    onClick = { },
                ),
                ActionBottomSheetEntry(
                    icon = NovaIcons.Outlined.Upload,
                    subtitle = NovaIcons.Outlined.Upload,
                    title = StringValue.of("Upload photos"),
                    onClick = { },
                ),
            ),
            { },
        )
    }
}
