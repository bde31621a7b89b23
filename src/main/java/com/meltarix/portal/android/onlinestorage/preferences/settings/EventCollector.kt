/*
 * Turns settings events collected from a flow into navigation: each event opens an account screen,
 * starts an activity class or a given intent, or shows a confirmation dialog for removing an
 * account.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.content.Context
import android.content.Intent

import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val activity: SettingsActivity?,
    private val context: Context,
) : FlowCollector<Settings.Event> {

    override suspend fun emit(value: Settings.Event) {
        // Account info and the removal dialog need the activity, so they are skipped when it is
        // null; activity and intent launches use only the context, so they still run.
        when (value) {
            is Settings.Event.NavigateToAccountInfo ->
                activity?.let { AccountInfoActivity.openActivity(it, value.accountId) }

            is Settings.Event.NavigateToActivity ->
                context.startActivity(Intent(context, value.activityClass.java))

            is Settings.Event.LaunchIntent ->
                context.startActivity(value.intent)

            is Settings.Event.ShowRemoveAccountDialog ->
                activity?.let { activity ->
                    RemoveAccountConfirmationFragment.newInstance(value.accountId, value.loginName)
                        .show(
                            activity.supportFragmentManager,
                            "RemoveAccountConfirmationFragment"
                        )
                }
        }
    }
}
