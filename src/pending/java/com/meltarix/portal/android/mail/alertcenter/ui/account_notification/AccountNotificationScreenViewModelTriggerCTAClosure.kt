/*
 * Routes an alert card's call-to-action target to exactly one view model event. The checks run in
 * order and the first match wins: a urn:UPP: prefix matched without regard to case, a link that
 * UniversalLinkParser can parse, the exact app_update target, and then a web URL. Any other target
 * emits the unsupported-action toast.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import android.util.Patterns
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.universal.link.UniversalLinkParser
import kotlinx.coroutines.CoroutineScope

internal class AccountNotificationScreenViewModelTriggerCTAClosure(
    private val alertItemCard: AlertItemCard,
    private val viewModel: AccountNotificationScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = alertItemCard.target
        when {
            target.startsWith("urn:UPP:", true) -> viewModel._launchUppActivity.emit(alertItemCard)
            UniversalLinkParser.parse(target) != null -> viewModel.handleUniversalLink(target, alertItemCard)
            target == "app_update" -> viewModel._launchPlayStore.emit(Unit)
            // matches requires the whole target to be a URL, so text that only contains a URL
            // falls through to the toast.
            Patterns.WEB_URL.matcher(alertItemCard.target).matches() -> viewModel._launchInternalWebView.emit(alertItemCard)
            else -> viewModel._toastMessage.emit(AccountNotificationScreenViewModel.UNSUPPORTED_ACTION_STRING_RESOURCE)
        }
    }
}
