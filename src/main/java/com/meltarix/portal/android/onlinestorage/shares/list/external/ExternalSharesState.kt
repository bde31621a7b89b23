package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState
import com.meltarix.portal.android.onlinestorage.utils.Unique

/**
 * A data class to model the state of external shares in a list.
 *
 * @property shares The external shared resources.
 * @property state The [LoadingState] of the list based on certain conditions.
 * @property exception The exception to handle.
 * @property deleteShareConfirmationDialogEvent A [ConfirmationDialogFragment.ConfirmationDialogEvent] which prompts
 *           the user to confirm deletion of a share.
 */
data class ExternalSharesState(
    val shares: List<ExternalShareListItem>? = null,
    val state: LoadingState? = null,
    val exception: Unique<Throwable>? = null,
    val deleteShareConfirmationDialogEvent: ConfirmationDialogFragment.ConfirmationDialogEvent? = null
)
