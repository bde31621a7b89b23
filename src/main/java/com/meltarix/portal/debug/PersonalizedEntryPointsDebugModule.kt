/*
 * Shows a debug drawer switch that mirrors the personalized entry points flag and writes each user
 * toggle back to the config as a local flag. Work runs in a scope on the IO dispatcher. One
 * coroutine collects the flag flow and sets the switch on the main dispatcher, and each switch
 * change launches its own write. onStop cancels that scope, and onStart replaces a cancelled scope
 * and restarts collection for the last inflated binding.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.mail.databinding.DebugModulePersonalizedEntryPointsBinding
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsConfig

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalizedEntryPointsDebugModule (
    private val config: PersonalizedEntryPointsConfig,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
) : DebugDrawerActionAdapter() {

    /**
     * This is a var because a cancelled scope cannot launch again, so onStart swaps in a new one.
     */
    private var scope = CoroutineScope(ioDispatcher)

    /**
     * It stays null until the first onCreateActionView. It is kept so onStart can restart
     * collection without inflating again.
     */
    private var binding: DebugModulePersonalizedEntryPointsBinding? = null

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val debugDrawerBinding = DebugModulePersonalizedEntryPointsBinding.inflate(inflater)
        binding = debugDrawerBinding

        // Collection is asynchronous, so a flag value can arrive after the listener below is
        // attached. A value that changes the switch then fires the listener, which writes that
        // same value back.
        collectFlag(debugDrawerBinding)

        debugDrawerBinding.debugEnablePersonalizedEntryPoints.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                config.toggleLocalFlag(isChecked)
            }
        }

        return debugDrawerBinding.root
    }

    private fun collectFlag(debugDrawerBinding: DebugModulePersonalizedEntryPointsBinding) {
        scope.launch {
            config.isEnabled().collect {
                // The collector runs on the IO dispatcher, but the view may only be touched on the
                // main one.
                withContext(mainDispatcher) {
                    debugDrawerBinding.debugEnablePersonalizedEntryPoints.isChecked = it
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a cancelled scope is replaced, so calling onStart again without onStop does not
        // start a second collector.
        if (!scope.isActive) {
            scope = CoroutineScope(ioDispatcher)
            // If no view has been created yet, binding is null and collection waits for
            // onCreateActionView.
            binding?.let { collectFlag(it) }
        }
    }

    /**
     * Cancelling stops the collector and pending toggles; onStart creates a fresh scope and
     * restarts the collector.
     */
    override fun onStop() {
        scope.cancel()
        super.onStop()
    }
}
