/*
 * Factory methods for EmptyScreenState that share one drawable: simple leaves the CTA null, while
 * photoBackup attaches the photo backup CTA and wires the given callback into it.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import com.meltarix.portal.android.onlinestorage.module.R

object EmptyScreenStateDefaults {

    fun simple(titleRes: Int): EmptyScreenState {
        return EmptyScreenState(
            imageRes = R.drawable.cloud_empty_allfiles,
            titleRes = titleRes
        )
    }

    fun photoBackup(onCtaClick: () -> Unit, titleRes: Int): EmptyScreenState {
        return EmptyScreenState(
            imageRes = R.drawable.cloud_empty_allfiles,
            titleRes = titleRes,
            emptyScreenCtaState = EmptyScreenCtaStateDefaults.photoBackupCta(onCtaClick)
        )
    }
}
