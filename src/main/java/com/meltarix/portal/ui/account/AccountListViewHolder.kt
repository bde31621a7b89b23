/*
 * Pairs an account id with the name TextView and RelativeLayout that show that account in a list.
 */
package com.meltarix.portal.ui.account

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Java callers may leave out accountId, which then defaults to 0.
 */
@StabilityInferred(parameters = 0)
class AccountListViewHolder @JvmOverloads constructor(
    var accountId: Long = 0,
    var accountName: TextView,
    var accountLayout: RelativeLayout,
)
