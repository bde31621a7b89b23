/*
 * Supplies a preset call-to-action state for photo backup, where only the click action comes from
 * the caller.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import com.meltarix.portal.android.onlinestorage.module.R

object EmptyScreenCtaStateDefaults {

    /**
     * Pairs fixed photo backup resources with the caller's handler, and each call builds a new
     * instance.
     */
    fun photoBackupCta(onCtaClick: () -> Unit): EmptyScreenCtaState {
        return EmptyScreenCtaState(
            iconRes = R.drawable.cloud_ic_photobackup_disabled,
            titleRes = R.string.cloud_empty_photobackup_cta_title,
            subTitleRes = R.string.cloud_empty_photobackup_cta_subtitle,
            bodyRes = R.string.cloud_empty_photobackup_cta_body,
            ctaTextRes = R.string.cloud_empty_photobackup_cta_button,
            onCtaClick = onCtaClick
        )
    }
}
