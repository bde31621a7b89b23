/*
 * Keeps two composable lambdas as fields of a singleton object, so the same function objects are
 * reused rather than rebuilt at each call site. Each is created by composableLambdaInstance under
 * a fixed integer key with tracked set to false. Each is then cast to the plain Function type that
 * takes the extra Composer and Int parameters, and that cast is why UNCHECKED_CAST is suppressed.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.camera
import com.meltarix.portal.android.designsystem.icon.outlined.upload
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.persistentListOf

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ActionBottomSheetComposableKt` {

    /**
     * Row slot content that shows only the cloud_beta string resource and ignores the RowScope
     * receiver.
     */
    internal val `lambda$1442138184`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 1442138184,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.cloud_beta)
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Renders an ActionBottomSheet with two fixed entries: a camera entry titled Take a picture
     * and an upload entry titled Upload photos. Both titles are literal strings wrapped with
     * StringValue.of rather than string resources.
     */
    internal val `lambda$1976689618`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1976689618,
        tracked = false,
        block = @Composable {
            ActionBottomSheet(
                actions = persistentListOf(
                    ActionBottomSheetEntry(
                        title = StringValue.of("Take a picture"),
                        iconPainter = NovaIcons.Outlined.camera,
                        onClick = {

                        }
                    ),
                    ActionBottomSheetEntry(
                        title = StringValue.of("Upload photos"),
                        onClick = {

                        },
                        iconPainter = NovaIcons.Outlined.upload,
                        NovaIcons.Outlined.upload
                    )
                ),
                {}
            )
        }
    ) as Function2<Composer, Int, Unit>
}
