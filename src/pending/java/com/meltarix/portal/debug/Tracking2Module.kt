/*
 * Builds the debug drawer view for tracking2 settings and wires its controls to the collector and
 * the data store manager. When the view is created, it reads each stored debug setting once on the
 * module's scope, switches to Main to hand the values to the view, and starts collecting events
 * per account. Toggles and text watchers write changes back through coroutines on that same scope.
 * setTracking2ParamsEnabled enables or disables the parameter fields and action buttons to match
 * the master switch. prettifyEvents and the toJson extension turn stored event entities into one
 * JSON object per account.
 */
package com.meltarix.portal.debug

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.mail.databinding.DebugModuleTracking2Binding
import com.meltarix.portal.manager.Tracking2DataStoreManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A module to test the tracking2 from in the debug drawer.
 */
class Tracking2Module(
    internal val collector: Collector,
    internal val preferences: Preferences,
    internal val tracking2DataStoreManager: dagger.Lazy<Tracking2DataStoreManager>,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DebugDrawerActionAdapter() {
    /**
     * This scope is never cancelled here (onStop does nothing), so the latest events collector
     * keeps running after the drawer view is gone; a new action view cancels the previous one.
     */
    private val scope = CoroutineScope(coroutineDispatcher)
    /**
     * Holds the running eventsPerAccount collection so that each new action view can cancel the
     * previous one before it starts its own.
     */
    private var eventsPerAccountJob: Job? = null
    /**
     * Resolved through the dagger Lazy on first access, which happens inside coroutines on the
     * scope, so the manager is not obtained while the module is being constructed.
     */
    private val dataStore by lazy { tracking2DataStoreManager.get() }

    /**
     * Set only in onCreateActionView; the watchers, setTracking2ParamsEnabled and
     * createListenerForShowingEvents all read it, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DebugModuleTracking2Binding

    /**
     * Inflates the binding and attaches all listeners before it launches the load and collection
     * coroutines, so the binding field is already assigned when those coroutines touch it. It
     * returns the root view straight away, and the stored values arrive later on Main.
     */
    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DebugModuleTracking2Binding.inflate(inflater).apply {
            tracking2StoreDummyEvent.setOnClickListener { onDummyEvent() }
            tracking2FlushEventStorage.setOnClickListener {
                // Launches one coroutine per account returned by preferences at click time; with
                // no accounts, the click launches nothing.
                preferences.getAccounts().forEach { account ->
                    scope.launch(block = Tracking2ModuleOnCreateActionViewClosure1x2x1x1(this@Tracking2Module, account))
                }
            }
            debugTracking2EnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                onTracking2Toggled(isChecked)
            }
            debugTracking2ValidationEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                onTracking2ValidationToggled(isChecked)
            }
            debugTracking2LogcatCompactFormat.setOnCheckedChangeListener { _, isChecked ->
                onTracking2LogcatCompactFormatToggled(isChecked)
            }
            debugTracking2MaxEventsToStore.addTextChangedListener(
                Tracking2MaxEventsCountToStoreTextWatcher()
            )
            debugTracking2BatchSize.addTextChangedListener(Tracking2BatchSizeTextWatcher())
            debugTracking2ExpireThreshold.addTextChangedListener(
                Tracking2ExpireThresholdInMinutesTextWatcher()
            )
            debugTracking2SendInterval.addTextChangedListener(Tracking2SendIntervalTextWatcher())
            debugTracking2VisitInterval.addTextChangedListener(Tracking2VisitIntervalTextWatcher())
            debugTracking2VisitInterval.addTextChangedListener(Tracking2VisitIntervalTextWatcher())

            // Runs on the module dispatcher, which is IO by default, because each first() suspends
            // until the data store emits. The numbers are converted to strings here because the
            // text fields take text.
            scope.launch {
                val isTracking2Enabled = dataStore.debugDrawerIsTracking2EnabledFlow.first()
                val isTracking2ValidationEnabled = dataStore.debugDrawerIsTracking2ValidationEnabledFlow.first()
                val isTracking2LogcatCompactFormatEnabled = dataStore.debugDrawerIsTracking2LogcatCompactFormatEnabledFlow.first()
                val maxCountToStore = dataStore.debugDrawerMaxEventCountToStoreFlow.first().toString()
                val batchSize = dataStore.debugDrawerBatchSizeFlow.first().toString()
                val eventExpireInMinutes = dataStore.debugDrawerExpireThresholdInMinutesFlow.first().toString()
                val sendInterval = dataStore.debugDrawerSendIntervalInSecondsFlow.first().toString()
                val visitInterval = dataStore.debugDrawerVisitIntervalInSecondsFlow.first().toString()
                val visitIntervalInSeconds = visitInterval

                // Reads the master switch as it stands at this moment, before the stored values
                // below are applied on Main.
                setTracking2ParamsEnabled()

                // View properties must be set on the main thread, so the loaded values are passed
                // into the block that withContext runs on Main.
                withContext(
                    Dispatchers.Main,
                    Tracking2ModuleOnCreateActionViewClosure1x6x1(
                        this@apply,
                        isTracking2Enabled,
                        isTracking2ValidationEnabled,
                        isTracking2LogcatCompactFormatEnabled,
                        maxCountToStore,
                        batchSize,
                        eventExpireInMinutes,
                        sendInterval,
                        visitInterval,
                        visitIntervalInSeconds,
                    ),
                )
            }

            // Cancelling first means that recreating the view, for example when the drawer opens
            // again, leaves only one eventsPerAccount collector writing into a binding.
            eventsPerAccountJob?.cancel()
            eventsPerAccountJob = scope.launch {
                // collectLatest cancels the handling of an earlier emission when a newer one
                // arrives, so only the latest events map finishes processing.
                collector.eventsPerAccount.collectLatest(
                    Tracking2ModuleOnCreateActionViewClosure1x7x1(this@Tracking2Module, this@apply)
                )
            }
        }

        return binding.root
    }

    override fun onStop() = Unit

    private fun onDummyEvent() {
        // With no default account, nothing is launched and no event is tracked.
        preferences.getDefaultAccount()?.let {
            scope.launch {
                val eventData = EventData(
                    eventType = BusinessEventType.SCREEN_VIEW,
                    eventName = "debug-menu",
                    pageType = PageType.APPLICATION,
                    applicationArea = ApplicationArea.MAIL,
                )
                // Records a screen view event named debug-menu under the default account's uuid.
                collector.track(it.uuid, ScreenViewEvent(eventData))
            }
        }
    }

    private fun onTracking2Toggled(enabled: Boolean) {
        scope.launch {
            // Stores the new flag first and then refreshes the enabled state. That refresh reads
            // the switch's checked state, which the user has already changed, not the stored
            // value.
            tracking2DataStoreManager.get().setIsEnabledByDebugDrawer(enabled)
            setTracking2ParamsEnabled()
        }
    }

    private fun onTracking2ValidationToggled(enabled: Boolean) {
        scope.launch {
            tracking2DataStoreManager.get().setIsValidationEnabledByDebugDrawer(enabled)
        }
    }

    private fun onTracking2LogcatCompactFormatToggled(enabled: Boolean) {
        scope.launch {
            tracking2DataStoreManager.get().setLogcatCompactFormatByDebugDrawer(enabled)
        }
    }

    /**
     * Switches to Main to touch the views. Every field and button follows the master switch, and
     * the binding is returned because it is the last expression inside withContext.
     */
    private suspend fun setTracking2ParamsEnabled() =
        withContext(Dispatchers.Main) {
            val enabled = binding.debugTracking2EnabledSwitch.isChecked

            binding.debugTracking2MaxEventsToStore.isEnabled = enabled
            binding.debugTracking2BatchSize.isEnabled = enabled
            binding.debugTracking2ExpireThreshold.isEnabled = enabled
            binding.debugTracking2SendInterval.isEnabled = enabled
            binding.debugTracking2VisitInterval.isEnabled = enabled
            binding.tracking2StoreDummyEvent.isEnabled = enabled
            binding.tracking2FlushEventStorage.isEnabled = enabled
            binding.debugTracking2LogcatCompactFormat.isEnabled = enabled
            binding
        }

    /**
     * Example: for account key "a" and two entities, the result is
     * {"account":"a","events":[{…},{…}]}. An empty list gives an empty events array.
     */
    internal fun prettifyEvents(
        accountKey: String,
        trackingEvents: List<TrackingEventEntity>,
    ): JsonElement =
        buildJsonObject {
            put("account", accountKey)
            put(
                "events",
                JsonArray(
                    trackingEvents.map {
                        it.toJson()
                    },
                ),
            )
        }

    private fun TrackingEventEntity.toJson(): JsonObject =
        buildJsonObject {
            put("id", id)
            put("createdAt", createdAt)
            put("accountUuid", accountUuid)
            // The payload string is parsed so that it nests as JSON instead of as a quoted string.
            // A malformed payload makes parseToJsonElement throw, and that aborts the whole
            // prettifyEvents call.
            put("payload", Json.parseToJsonElement(payload))
        }

    /**
     * Needs the binding from onCreateActionView. Each call starts another collector on Main that
     * this module never cancels, and it replaces the share button's click listener with one that
     * captures the given activity.
     */
    fun createListenerForShowingEvents(activity: Activity) {
        with(binding) {
            scope.launch(Dispatchers.Main) {
                collector.eventsPerAccount.collectLatest(
                    Tracking2ModuleCreateListenerForShowingEventsClosure1x1x1(this@with)
                )
            }

            tracking2ShareStoredEvents.setOnClickListener {
                scope.launch(
                    block = Tracking2ModuleCreateListenerForShowingEventsClosure1x2x1(this@Tracking2Module, activity)
                )
            }
        }
    }

    /**
     * Runs after each text edit of the batch size field. Example: "" stores 100, "25" stores 25,
     * and "2x" launches nothing, so the last stored value stays.
     */
    private inner class Tracking2BatchSizeTextWatcher : AppSettingsModule.AfterTextChangedWatcher(watcher@{
        val queryLimitPreference = binding.debugTracking2BatchSize.text.toString()
        /**
         * An empty field falls back to 100; other text that does not parse as an Int is skipped.
         */
        val batchSize = if (queryLimitPreference.isEmpty()) 100 else queryLimitPreference.toIntOrNull() ?: return@watcher
        scope.launch(block = Tracking2ModuleTracking2BatchSizeTextWatcherClosure1x1(this@Tracking2Module, batchSize))
    })

    private inner class Tracking2MaxEventsCountToStoreTextWatcher : AppSettingsModule.AfterTextChangedWatcher(watcher@{
        val queryLimitPreference = binding.debugTracking2MaxEventsToStore.text.toString()
        // An empty field falls back to 1000, and text that does not parse as an Int launches
        // nothing.
        val expireThreshold = if (queryLimitPreference.isEmpty()) 1000 else queryLimitPreference.toIntOrNull() ?: return@watcher
        scope.launch(
            block = Tracking2ModuleTracking2MaxEventsCountToStoreTextWatcherClosure1x1(this@Tracking2Module, expireThreshold)
        )
    })

    private inner class Tracking2ExpireThresholdInMinutesTextWatcher : AppSettingsModule.AfterTextChangedWatcher(watcher@{
        val queryLimitPreference = binding.debugTracking2ExpireThreshold.text.toString()
        // An empty field falls back to 10080, and text that does not parse as an Int launches
        // nothing.
        val expireThreshold = if (queryLimitPreference.isEmpty()) 10080 else queryLimitPreference.toIntOrNull() ?: return@watcher
        scope.launch(
            block = Tracking2ModuleTracking2ExpireThresholdInMinutesTextWatcherClosure1x1(this@Tracking2Module, expireThreshold)
        )
    })

    private inner class Tracking2SendIntervalTextWatcher : AppSettingsModule.AfterTextChangedWatcher(watcher@{
        val queryLimitPreference = binding.debugTracking2SendInterval.text.toString()
        // An empty field falls back to 300, and text that does not parse as an Int launches
        // nothing.
        val expireThreshold = if (queryLimitPreference.isEmpty()) 300 else queryLimitPreference.toIntOrNull() ?: return@watcher
        scope.launch(
            block = Tracking2ModuleTracking2SendIntervalTextWatcherClosure1x1(this@Tracking2Module, expireThreshold)
        )
    })

    private inner class Tracking2VisitIntervalTextWatcher : AppSettingsModule.AfterTextChangedWatcher(watcher@{
        val queryLimitPreference = binding.debugTracking2VisitInterval.text.toString()
        // An empty field falls back to 1800, and text that does not parse as an Int launches
        // nothing.
        val expireThreshold = if (queryLimitPreference.isEmpty()) 1800 else queryLimitPreference.toIntOrNull() ?: return@watcher
        scope.launch(
            block = Tracking2ModuleTracking2VisitIntervalTextWatcherClosure1x1(this@Tracking2Module, expireThreshold)
        )
    })

}
