/*
 * Supplies a fixed Started verification state for UI previews, on the warning-info screen for a
 * suspicious login raised by a push notification.
 */
@file:JvmName("VerificationUIPreviewParametersKt")

package com.meltarix.portal.android.securityverification.ui.composable

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext

/**
 * apiResponse follows the comma-joined format built by
 * ConfirmationProcessMetadataResponseProcessor: login time, client info and location. The account
 * ID and display name are placeholders that need no real account to render.
 */
internal val dummyState =
    VerificationProcessState.Started(
        accountId = AccountId("uuid", 1L),
        accountBrand = AccountBrand.GMX,
        displayName = "dummy_user@mail.example",
        securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN,
        securityInitiatingSource = SecurityInitiatingSource.PUSH_NOTIFICATION,
        location = "test",
        apiResponse = "2024-0613T10:32:48Z, Chrome 125, Germany",
        screenContext = VerificationScreenContext.WarningInfo,
    )
