package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.mail.databinding.DebugModuleLookAndFeelBinding
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Debug drawer switch that shows and sets the local premium look-and-feel flag.
 */
class PremiumLookAndFeelDebugModule(
    private val config: PremiumLookAndFeelConfig,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
) : DebugDrawerActionAdapter() {

    private val scope = CoroutineScope(ioDispatcher)

    private var binding: DebugModuleLookAndFeelBinding? = null
    private var collectJob: Job? = null

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = DebugModuleLookAndFeelBinding.inflate(inflater)

        this.binding = binding
        collectFlag()

        // Setting isChecked from the collector also fires this listener, so each emitted
        // value is written back through toggleLocalFlag with the same value.
        binding.debugEnablePremiumLookAndFeel.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                config.toggleLocalFlag(isChecked)
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        collectFlag()
    }

    override fun onStop() {
        // Cancelling the scope's children ends the flag collection and any pending toggle; the
        // scope stays usable, so onStart collects again and later toggles still run.
        scope.coroutineContext.cancelChildren()
        super.onStop()
    }

    private fun collectFlag() {
        val binding = binding ?: return
        if (collectJob?.isActive == true) return
        // Keeps the switch in step with the stored flag. Collection runs on the IO dispatcher, and
        // only the widget write hops to the main dispatcher.
        collectJob = scope.launch {
            config.isEnabled().collect { isFeatureEnabled ->
                withContext(mainDispatcher) {
                    binding.debugEnablePremiumLookAndFeel.isChecked = isFeatureEnabled
                }
            }
        }
    }
}
