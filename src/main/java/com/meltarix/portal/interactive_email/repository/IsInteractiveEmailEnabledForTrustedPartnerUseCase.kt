/*
 * Answers whether interactive email is on for an account and a trusted partner.
 */
package com.meltarix.portal.interactive_email.repository

interface IsInteractiveEmailEnabledForTrustedPartnerUseCase {
    operator fun invoke(accountUid: String, trustedPartnerId: String): Boolean
}
