/*
 * Builds EmptyScreenState presets that all share the same all-files cloud image; the two photo
 * backup variants also attach a call-to-action whose button runs the caller's callback.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.annotation.StringRes
import com.meltarix.portal.android.onlinestorage.core.ui.R

object EmptyScreenStateDefaults {

    /**
     * Title only, with no call-to-action.
     */
    fun simple(
        @StringRes titleRes: Int
    ) = EmptyScreenState(
        imageRes = R.drawable.cloud_empty_allfiles,
        titleRes = titleRes,
    )

    /**
     * The call-to-action uses fixed photo backup title and body strings; only the screen title and
     * button text vary.
     */
    fun disabledPhotoBackup(
        onCtaClick: () -> Unit,
        @StringRes titleRes: Int,
        @StringRes ctaTextRes: Int = R.string.cloud_empty_photobackup_cta_button,
    ) = EmptyScreenState(
        imageRes = R.drawable.cloud_empty_allfiles,
        titleRes = titleRes,
        emptyScreenCtaState = EmptyScreenCtaState(
            titleRes = R.string.cloud_empty_photobackup_cta_title,
            bodyRes = R.string.cloud_empty_photobackup_cta_body,
            ctaTextRes = ctaTextRes,
            onCtaClick = onCtaClick,
        )
    )

    /**
     * Unlike the disabled variant, the call-to-action reuses the screen title and sets no body
     * text.
     */
    fun enabledPhotoBackup(
        onCtaClick: () -> Unit,
        @StringRes titleRes: Int,
        @StringRes ctaTextRes: Int = R.string.cloud_empty_photobackup_cta_button,
    ) = EmptyScreenState(
        imageRes = R.drawable.cloud_empty_allfiles,
        titleRes = titleRes,
        emptyScreenCtaState = EmptyScreenCtaState(
            titleRes = titleRes,
            ctaTextRes = ctaTextRes,
            onCtaClick = onCtaClick,
        )
    )
}
