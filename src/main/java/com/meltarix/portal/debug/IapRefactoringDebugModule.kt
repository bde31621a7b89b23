/*
 * Shows a debug-drawer switch that mirrors a feature flag and writes the user's toggles back to
 * the config. Creating the view stores the binding, starts collecting the flag into the switch and
 * installs a listener that saves changes on the IO scope. onStop cancels the running work and
 * onStart restarts collection once a binding exists.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.iap.featureconfig.IapRefactoringConfig
import com.meltarix.portal.mail.databinding.DebugModuleIapRefactoringBinding

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class IapRefactoringDebugModule(
    private val config: IapRefactoringConfig,
    @param:Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @param:Dispatcher(UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
) : DebugDrawerActionAdapter() {

    /**
     * One scope per module instance; onStop cancels its running work, and the scope stays usable.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Null until the first view is created; collectFlag reads it to reach the switch.
     */
    private var binding: DebugModuleIapRefactoringBinding? = null
    private var collectJob: Job? = null

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): LinearLayout {
        val binding = DebugModuleIapRefactoringBinding.inflate(inflater)

        this.binding = binding
        collectFlag()

        // Each toggle starts its own coroutine on the IO scope, so the write runs off the main
        // thread.
        binding.debugEnableIapRefactoring.setOnCheckedChangeListener { _, isChecked ->
            scope.launch { config.setEnabledByDebugDrawer(isChecked) }
        }
        return binding.root
    }

    override fun onStop() {
        scope.coroutineContext.cancelChildren()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        collectFlag()
    }

    private fun collectFlag() {
        // If onStart runs before any view exists, this returns, and the later view creation starts
        // collection.
        val binding = binding ?: return
        // Both view creation and onStart call this, so this check keeps a second collector from
        // starting.
        if (collectJob?.isActive == true) return
        collectJob = scope.launch(mainDispatcher) {
            config.isEnabledByDebugDrawer.collect {
                withContext(mainDispatcher) { binding.debugEnableIapRefactoring.isChecked = it }
            }
        }
    }
}
