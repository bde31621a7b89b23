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
import kotlinx.coroutines.cancel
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

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = DebugModuleLookAndFeelBinding.inflate(inflater)

        // Keeps the switch in step with the stored flag. Collection runs on the IO dispatcher, and
        // only the widget write hops to the main dispatcher.
        scope.launch {
            config.isEnabled().collect { isFeatureEnabled ->
                withContext(mainDispatcher) {
                    binding.debugEnablePremiumLookAndFeel.isChecked = isFeatureEnabled
                }
            }
        }

        // Setting isChecked from the collector above also fires this listener, so each emitted
        // value is written back through toggleLocalFlag with the same value.
        binding.debugEnablePremiumLookAndFeel.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                config.toggleLocalFlag(isChecked)
            }
        }

        return binding.root
    }

    override fun onStop() {
        // Cancelling the scope ends the flag collection and any pending toggle. The scope is
        // created once per module, so a view created again after stop launches into a cancelled
        // scope and neither the switch sync nor toggling runs.
        scope.cancel()
        super.onStop()
    }
}
