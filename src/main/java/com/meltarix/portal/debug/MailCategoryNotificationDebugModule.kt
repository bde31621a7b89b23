/*
 * A debug drawer panel with two switches: one enables the mail category notification feature, the
 * other bypasses it for each account that is not a pay mail account. Toggles are written to the
 * config from coroutines on the IO scope, while the switches follow the config by collecting its
 * two flows on the main dispatcher. Collection begins once the view is inflated and again on every
 * onStart, and onStop cancels it together with any writes still running.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.toAccountId
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.mail.databinding.DebugModuleMailCategoryNotificationBinding
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.manager.PayMailManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MailCategoryNotificationDebugModule(
    private val config: MailCategoryNotificationConfig,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
    private val preferences: Preferences,
    private val payMailManager: PayMailManager
) : DebugDrawerActionAdapter() {

    /**
     * One scope runs both the writes and the collection, so cancelling its children in onStop
     * stops both.
     */
    private val scope = CoroutineScope(ioDispatcher)

    private var binding: DebugModuleMailCategoryNotificationBinding? = null
    /**
     * Kept so collectFlags can tell whether a collection is already running.
     */
    private var collectJob: Job? = null

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): LinearLayout {
        val binding = DebugModuleMailCategoryNotificationBinding.inflate(inflater)

        this.binding = binding
        // Needed here as well as in onStart because binding is null until inflation, so an earlier
        // onStart returns without collecting.
        collectFlags()

        // The collector's isChecked writes also fire these listeners when the state changes, which
        // writes the same value back to the config.
        binding.debugEnableMailCategoryNotification.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                config.setEnabledByDebugDrawer(enabled = isChecked)
            }
        }

        // Writes one bypass entry per non-pay account, while the switch shows the single
        // isBypassedByDebugDrawer value.
        binding.debugBypassMailCategoryNotificationForFreemail.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                // The bypass only applies to free mail accounts
                preferences.accounts
                    .filterNot { payMailManager.isPayMailAccount(it.toAccountId()) }
                    .forEach { account ->
                        config.setBypassedByDebugDrawer(
                            enabled = isChecked,
                            accountId = account.toAccountId()
                        )
                    }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        collectFlags()
    }

    /**
     * Cancels the running work only; the scope stays usable, so switches toggled after onStop are
     * still saved.
     */
    override fun onStop() {
        scope.coroutineContext.cancelChildren()
        super.onStop()
    }

    private fun collectFlags() {
        val binding = binding ?: return
        // After onStop cancels the job, isActive is false, so the next call starts a fresh
        // collection.
        if (collectJob?.isActive == true) return
        // Collecting runs on the main dispatcher because it writes to the switch views; the flows
        // stay collected until onStop cancels the scope's children, and onStart collects again.
        collectJob = scope.launch(mainDispatcher) {
            // combine waits until both flows have emitted, then emits on every change of either.
            combine(
                config.isEnabledByDebugDrawer(),
                config.isBypassedByDebugDrawer()
            ) { enabled, bypassed -> enabled to bypassed }
                .collect { (enabled, bypassed) ->
                    binding.debugEnableMailCategoryNotification.isChecked = enabled
                    binding.debugBypassMailCategoryNotificationForFreemail.isChecked = bypassed
                }
        }
    }
}
