/*
 * Renders the expiration-period section as a lazy list item and, whenever the user picks a period,
 * logs a tap analytics event naming that period and then forwards the choice as an
 * UpdateExpirationPeriod action. The class is itself a composable LazyItemScope function value
 * that holds the screen state, the analytics helper and the action callback it needs when invoked.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure2x2x1x3(
    private val accessSettingsState: ShareAccessSettingsScreen.AccessSettingsState,
    private val analyticsHelper: AnalyticsHelper,
    private val onAction: (ShareAccessSettingsScreen.AccessSettingsUiAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        val expirationPeriodState = accessSettingsState.expirationPeriodState
        // The callback makes a fresh builder for each selection, so no event data carries over
        // from one tap to the next.
        ExpirationDurationsSection(expirationPeriodState, { changedPeriodState ->
            val builder = AnalyticsEventBuilder()
            // The when below has no else branch, so it compiles only while its four cases cover
            // every ExpirationPeriod. Any new period type needs its own content path here.
            AnalyticsScope(builder).userActionEvent(ShareSettingsAnalyticsHelper.shareAccessSettingsContentName) {
                userInteractionInfo(
                    when (changedPeriodState) {
                        ExpirationPeriod.Week -> ShareSettingsAnalyticsHelper.shareAccessSettingsWeekExpirationContentPath
                        ExpirationPeriod.Month -> ShareSettingsAnalyticsHelper.shareAccessSettingsMonthExpirationContentPath
                        is ExpirationPeriod.Unchanged -> ShareSettingsAnalyticsHelper.shareAccessSettingsNoChangeExpirationContentPath
                        // Unchanged, above, is matched by type rather than by equality, so any
                        // Unchanged instance maps to the no-change path whatever it holds.
                        ExpirationPeriod.Year -> ShareSettingsAnalyticsHelper.shareAccessSettingsYearExpirationContentPath
                    },
                    AnalyticsInteractionType.Tap,
                )
            }
            // The event goes to the helper before onAction runs, so it is logged ahead of any
            // state update the action causes.
            analyticsHelper.logEvent(builder.build())
            onAction(
                ShareAccessSettingsScreen.AccessSettingsUiAction.UpdateExpirationPeriod(
                    updatedExpirationPeriod = changedPeriodState,
                ),
            )
        })
    }
}
