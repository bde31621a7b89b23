/*
 * Defines five composable previews of RebrandingEmptyScreen for the shares-with-me, trash,
 * all-files, folder and shared-by-me states. Each one builds a RebrandingEmptyScreenState from a
 * title and body StringValue plus one visual: either a Lottie animation loaded from a raw resource
 * or a static drawable. The two drawable-based previews also fill the footer slot, while the
 * animated ones leave it at the default.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.core.ui.R

@Composable
fun RebrandingEmptyScreenSharesWithMePreview() {
    // The animation comes from a raw resource via LottieCompositionSpec.RawRes instead of a
    // drawable painter.
    RebrandingEmptyScreen(
        emptyScreenState = RebrandingEmptyScreenState(
            lottieComposition = LottieCompositionSpec.RawRes(
                R.raw.cloud_empty_state_shares_with_me
            ),
            title = StringValue.of(R.string.cloud_external_empty_state_shares_title_rebranding),
            body = StringValue.of(R.string.cloud_external_empty_state_shares_subtitle_rebranding)
        )
    )
}

@Composable
fun RebrandingEmptyScreenTrashPreview() {
    RebrandingEmptyScreen(
        emptyScreenState = RebrandingEmptyScreenState(
            lottieComposition = LottieCompositionSpec.RawRes(
                R.raw.cloud_empty_state_trash_rebranding
            ),
            title = StringValue.of(R.string.cloud_empty_state_trash_title_rebranding),
            body = StringValue.of(R.string.cloud_empty_state_trash_subtitle_rebranding)
        )
    )
}

@Composable
fun RebrandingEmptyScreenAllFilesPreview() {
    // The title is a formatted string resource, and the extra StringValue.of argument supplies its
    // format value.
    RebrandingEmptyScreen(
        emptyScreenState = RebrandingEmptyScreenState(
            painter = R.drawable.cloud_empty_allfiles_rebranding,
            title = StringValue.of(R.string.cloud_empty_photobackup_title_morning_rebranding, "John"),
            body = StringValue.of(R.string.cloud_empty_photobackup_body_rebranding)
        ),
        footer = { MadeInGermanyFooter() }
    )
}

@Composable
fun RebrandingEmptyScreenFolderPreview() {
    RebrandingEmptyScreen(
        emptyScreenState = RebrandingEmptyScreenState(
            lottieComposition = LottieCompositionSpec.RawRes(
                R.raw.cloud_empty_state_folder_rebranding
            ),
            title = StringValue.of(R.string.cloud_empty_folder_rebranding),
            body = StringValue.of(R.string.cloud_empty_folder_subtext_rebranding)
        )
    )
}

@Composable
fun RebrandingEmptyScreenSharedPreview() {
    // Like the all-files preview, this uses a static drawable and a footer instead of an
    // animation.
    RebrandingEmptyScreen(
        emptyScreenState = RebrandingEmptyScreenState(
            painter = R.drawable.cloud_empty_shares_by_me,
            title = StringValue.of(R.string.cloud_empty_state_shares_title_rebranding),
            body = StringValue.of(R.string.cloud_empty_state_shares_title_rebranding)
        ),
        footer = { MadeInGermanyFooter() }
    )
}
