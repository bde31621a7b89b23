package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Holds PPPSettings, an AccountId and a Usecase as one value-compared object.
 */
data class PPPDialogInfoWrapper(val pppSettings: PPPSettings, val accountId: AccountId, val usecase: Usecase)
