/*
 * Builds a debug drawer panel for the UppNative feature, with a spinner of LocalOverride values
 * and a button that opens UppNativeActivity. The stored override is read once on the IO
 * dispatcher. The spinner is then preselected and its listener attached on the main dispatcher.
 * Each later selection is written back through config.setLocalOverride on the same IO scope.
 */
package com.meltarix.portal.debug

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.uppnative.config.LocalOverride
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity
import com.meltarix.portal.mail.databinding.DebugModuleUppNativeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class UppNativeDebugModule(
    private val config: UppNativeFeatureConfig,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
) : DebugDrawerActionAdapter() {
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * The adapter shows this array, so a spinner position and indexOf both map to the same entries
     * in the same order.
     */
    private val overrideValues = LocalOverride.entries.toTypedArray()

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = DebugModuleUppNativeBinding.inflate(inflater)

        binding.debugUppNativeOverride.adapter = ArrayAdapter(
            inflater.context,
            android.R.layout.simple_spinner_item,
            overrideValues,
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        // Preselect the stored override, then persist every selection made in the spinner
        scope.launch {
            // first() takes only the current stored value, so later changes to the flow do not
            // move the spinner.
            val localOverride = config.localOverride.first()

            withContext(mainDispatcher) {
                // View changes must run on the main dispatcher, because this coroutine started on
                // the IO one.
                binding.debugUppNativeOverride.setSelection(overrideValues.indexOf(localOverride))

                binding.debugUppNativeOverride.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // The selection callback runs on the main thread, so the write is moved
                        // back onto the IO scope.
                        scope.launch {
                            config.setLocalOverride(overrideValues[position])
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
            }
        }

        binding.debugUppNativeLaunch.setOnClickListener {
            val intent = Intent(inflater.context, UppNativeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            inflater.context.startActivity(intent)
        }

        return binding.root
    }
}
