/*
 * Shows a debug drawer view with a prelive-servers switch and two buttons that sync remote
 * configurations and the mobile context. Button clicks go into conflated channels, and collectors
 * on a main-thread coroutine scope debounce them before running the use cases. The scope is
 * cancelled in onStop and rebuilt with fresh collectors in onStart.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.remoteconfig.RemoteConfigDebugSettings
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.SyncMobileContext
import com.meltarix.portal.mail.databinding.RemoteConfigurationsDebugModuleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class RemoteConfigurationsDebugModule : DebugDrawerActionAdapter() {
    private lateinit var binding: RemoteConfigurationsDebugModuleBinding
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * CONFLATED keeps only the latest pending click, so trySend never has to wait for room and
     * rapid taps collapse into one signal.
     */
    private val syncConfixClickEvents = Channel<Unit>(Channel.CONFLATED)
    private val syncMobileContextClickEvents = Channel<Unit>(Channel.CONFLATED)

    private val syncAllConfigurations: SyncAllConfigurationsUseCase by lazy {
        RemoteConfigModule.getComponent().provideSyncAllConfigurationsUseCase()
    }

    private val debugDataStore: RemoteConfigDebugSettings by lazy {
        RemoteConfigModule.getComponent().provideRemoteConfigDebugSettings()
    }

    private val syncMobileContext: SyncMobileContext by lazy {
        AuthenticationModule.authenticationComponent.provideSyncMobileContext()
    }

    init {
        launchClickCollectors()
    }

    /**
     * Needs to run once per scope: init runs it for the first scope and onStart for each
     * replacement. debounce(500) waits for 500 ms without a new click, so five taps 100 ms apart
     * cause one sync, and collectLatest cancels a sync still running when a newer click gets
     * through.
     */
    private fun launchClickCollectors() {
        scope.launch {
            syncConfixClickEvents
                .receiveAsFlow()
                .debounce(500)
                .collectLatest {
                    syncAllConfigurations()
                }
        }

        scope.launch {
            syncMobileContextClickEvents
                .receiveAsFlow()
                .debounce(500)
                .collectLatest {
                    syncMobileContext.invoke()
                }
        }
    }

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = RemoteConfigurationsDebugModuleBinding.inflate(inflater)

        scope.launch {
            // Only the first emitted value is read, so later changes to the stored setting do not
            // move the switch while the view is shown.
            val isPreliveEnabled = debugDataStore.usePreliveServersFlow.first()
            // If the change listener is already registered, setting isChecked fires it, but it
            // returns early because the value matches the store, so nothing is written and no
            // toast appears.
            if (binding.debugConfixPreliveEnabled.isChecked != isPreliveEnabled) {
                binding.debugConfixPreliveEnabled.isChecked = isPreliveEnabled
            }
            binding.debugConfixPreliveEnabled.isEnabled = debugDataStore.isPreliveServersEditable
        }

        with(binding) {
            debugConfixPreliveEnabled.setOnCheckedChangeListener { _, isChecked ->
                if (!debugDataStore.isPreliveServersEditable) return@setOnCheckedChangeListener
                scope.launch {
                    if (debugDataStore.usePreliveServersFlow.first() == isChecked) return@launch
                    debugDataStore.setUsePreliveServers(isChecked)
                    Toast
                        .makeText(this@RemoteConfigurationsDebugModule.binding.root.context, "Please restart the app", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Inside with(binding), syncAllConfigurations and syncMobileContext resolve to the
            // binding's views, not to the use case properties with the same names.
            syncAllConfigurations.setOnClickListener {
                syncConfixClickEvents.trySend(Unit)
            }
            syncMobileContext.setOnClickListener {
                syncMobileContextClickEvents.trySend(Unit)
            }
        }

        // The stored binding supplies the context for the toast in the switch listener.
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            launchClickCollectors()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelled here and recreated in onStart, so click events and the switch's
        // initial-state load are handled only while the module is started.
        scope.cancel()
    }
}
