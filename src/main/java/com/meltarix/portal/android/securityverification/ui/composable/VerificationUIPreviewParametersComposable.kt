/*
 * Holds the single baseline started state that the preview parameters copy and modify; being
 * internal, it is reachable only within this module.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext

/**
 * currentScreen is set to WarningInfo and isVerificationRunning keeps its default of false. Any
 * copy that leaves these alone therefore shows the warning step with no verification in progress.
 */
internal val dummyState =
    VerificationProcessState.Started(
        accountId = AccountId("uuid", 1),
        brand = AccountBrand.GMX,
        userName = "sample_user@mail.example",
        securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN,
        initiatingSource = SecurityInitiatingSource.PUSH_NOTIFICATION,
        confirmationProcessUuid = "test",
        metadata = "2024-06-13, 10:32, Chrome 125, Germany",
        currentScreen = VerificationScreenContext.WarningInfo
    )
