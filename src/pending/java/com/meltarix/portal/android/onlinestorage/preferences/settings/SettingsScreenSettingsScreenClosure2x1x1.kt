/*
 * Collects settings events from a flow and turns each one into a navigation step: opening account
 * info, starting an activity by class, launching a ready-made intent, or showing the
 * remove-account confirmation dialog. The account-info and dialog events need the activity and are
 * skipped without error when it is null. The other two only use the context.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsScreenSettingsScreenClosure2x1x1(
    private val activity: SettingsActivity?,
    private val context: Context
) : FlowCollector<Settings.Event> {

    override suspend fun emit(value: Settings.Event) {
        when (value) {
            is Settings.Event.NavigateToAccountInfo -> {
                // A null activity means this event is dropped with no fallback.
                activity?.let { act ->
                    AccountInfoActivity.openActivity(act, value.accountId)
                }
            }
            is Settings.Event.NavigateToActivity -> {
                context.startActivity(Intent(context, value.activityClass.java))
            }
            is Settings.Event.LaunchIntent -> {
                context.startActivity(value.intent)
            }
            is Settings.Event.ShowRemoveAccountDialog -> {
                // The fragment manager comes from the activity, so the dialog cannot be shown from
                // a plain context.
                activity?.let { act ->
                    RemoveAccountConfirmationFragment.newInstance(value.accountId, value.loginName)
                        .show(act.supportFragmentManager, "RemoveAccountConfirmationFragment")
                }
            }
        }
    }
}
