/*
 * Declares a suspending, invocable action that marks one inbox ad as read by UUID.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read

interface MarkInboxAdReadUseCase {
    suspend operator fun invoke(adUuid: String)
}
