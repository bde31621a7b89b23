package com.meltarix.portal.android.inapppurchase.repository

/**
 * Subscription status of a user.
 * @param accountUuid The user uuid.
 * @param isPaidMail - True when the user has a paid subscription.
 */
data class PayAccountStatus(val accountUuid: String, val isPaidMail: Boolean)
