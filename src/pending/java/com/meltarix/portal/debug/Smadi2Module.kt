/*
 * A debug drawer panel that stores the SMADI2 and debug-addition flags through a data store and,
 * when a default account exists, sends a dummy inbox-ads request. onCreateView inflates the
 * binding and attaches the button and switch listeners. It then reads both stored flags on the
 * scope's dispatcher and applies them to the switches on the main thread. Each toggle launches a
 * write of its flag, and the main switch also re-evaluates which dependent controls are usable.
 * onStop cancels in-flight work but keeps the scope alive.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.mail.databinding.DebugModuleSmadi2Binding
import com.meltarix.portal.manager.Smadi2DataStoreManager
import com.meltarix.portal.network.MailCommunicatorProvider
import dagger.Lazy
import io.palaima.debugdrawer.base.DebugModuleAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class Smadi2Module(
    private val preferences: Preferences,
    private val smadi2DataStoreManager: dagger.Lazy<Smadi2DataStoreManager>,
    val mailCommunicatorProvider: dagger.Lazy<MailCommunicatorProvider>,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DebugModuleAdapter() {

    /**
     * SupervisorJob keeps one failed child, such as a throwing data store call, from cancelling
     * the scope and every later launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     * The dagger Lazy is resolved once, on first use, which happens inside coroutines on the
     * scope's dispatcher.
     */
    private val dataStore: Smadi2DataStoreManager by lazy { smadi2DataStoreManager.get() }

    private lateinit var binding: DebugModuleSmadi2Binding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DebugModuleSmadi2Binding.inflate(inflater).apply {
            smadi2SendDummyRequest.setOnClickListener { _ ->
                preferences.getDefaultAccount()?.let { account ->
                    scope.launch {
                        try {
                            val communicator = mailCommunicatorProvider.get()
                                .getSmadi2NetworkCommunicator(account.toAccountId())
                            val response = communicator.getInboxAds(
                                GetInboxAdsRequest.dummyRequest(),
                                debugSmadi2DebugAditionEnabledSwitch.isChecked,
                            )
                            // An unsuccessful response logs an empty message, while a successful
                            // one with a null body logs "null".
                            val message = if (response.isSuccessful) response.body()?.toString() else ""
                            Timber.d("SMADI2 response: $response $message")
                        } catch (e: Exception) {
                            Timber.e(e, "SMADI2 dummy request failed")
                        }
                    }
                }
            }
            // Wire the switches, then restore their stored state
            scope.launch {
                // Listeners are attached before the stored values are restored. A restored value
                // that differs from the switch's current state therefore fires them, writing that
                // value back and re-running setSmadi2ParamsEnabled.
                debugSmadi2EnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                    onSmadi2Toggled(isChecked)
                }
                debugSmadi2DebugAditionEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                    onDebugAditionToggled(isChecked)
                }
                val isSmadi2Enabled =
                    dataStore.getDebugDrawerIsSmadi2EnabledFlow().first()
                val isDebugAditionEnabled =
                    dataStore.getDebugDrawerIsSmadi2DebugAditionEnabledFlow().first()
                // This reads the main switch before restoration, so it reflects the pre-restore
                // state; the listener corrects it when the restored value differs.
                setSmadi2ParamsEnabled()
                // Switch state is view state, so it is written on the main thread rather than on
                // the background dispatcher.
                withContext(Dispatchers.Main) {
                    debugSmadi2EnabledSwitch.isChecked = isSmadi2Enabled
                    debugSmadi2DebugAditionEnabledSwitch.isChecked = isDebugAditionEnabled
                }
            }
        }
        return binding.root
    }

    override fun onStop() {
        // Only the running work is cancelled; the scope stays usable, so clicks and toggles after
        // a restart are still handled.
        scope.coroutineContext.cancelChildren()
    }

    private fun onSmadi2Toggled(isEnabled: Boolean) {
        scope.launch {
            dataStore.setIsEnabledByDebugDrawer(isEnabled)
            setSmadi2ParamsEnabled()
        }
    }

    private fun onDebugAditionToggled(isEnabled: Boolean) {
        scope.launch {
            dataStore.setIsDebugAditionEnabledByDebugDrawer(isEnabled)
        }
    }

    // The dependent controls are only usable while SMADI2 is switched on
    private suspend fun setSmadi2ParamsEnabled() = withContext(Dispatchers.Main) {
        // For example, if the main switch is off, both the dummy-request button and the
        // debug-addition switch become disabled.
        val isEnabled = binding.debugSmadi2EnabledSwitch.isChecked
        binding.smadi2SendDummyRequest.isEnabled = isEnabled
        binding.debugSmadi2DebugAditionEnabledSwitch.isEnabled = isEnabled
        return@withContext binding
    }
}
