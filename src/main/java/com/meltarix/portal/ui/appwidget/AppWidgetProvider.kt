/*
 * Receives app widget broadcasts and hands the work to an injected AppWidgetUpdater. System
 * updates and the package-prefixed complete-refresh action run a whole-widget update on a shared
 * background coroutine scope. The list-refresh action updates only the list view, and deletions
 * remove stored configuration. Every callback injects the updater first, and companion helpers
 * build explicit intents aimed at this receiver.
 */
package com.meltarix.portal.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.meltarix.portal.injection.ComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppWidgetProvider : android.appwidget.AppWidgetProvider() {

    /**
     * Set by injection in initAppWidgetUpdater; reading it before that throws, so each callback
     * calls that method first.
     */
    lateinit var appWidgetUpdater: AppWidgetUpdater

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        initAppWidgetUpdater()
        // Keeps the broadcast alive until the asynchronous update has finished
        val pendingResult = goAsync()
        widgetScope.launch {
            try {
                appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetIds)
            } finally {
                // Inside finally so the broadcast is released even when the update throws.
                pendingResult.finish()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        initAppWidgetUpdater()
        // Actions are prefixed with the package name, e.g. package "a.b" gives
        // "a.b.mailwidget.action.COMPLETE_REFRESH".
        if (getCompleteRefreshAction(context).equals(intent.action)) {
            val pendingResult = goAsync()
            widgetScope.launch {
                try {
                    appWidgetUpdater.updateWholeWidget()
                } finally {
                    pendingResult.finish()
                }
            }
        } else if (getListRefreshAction(context).equals(intent.action)) {
            // Runs synchronously on the receiver thread, without goAsync.
            appWidgetUpdater.updateListView()
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        initAppWidgetUpdater()
        appWidgetUpdater.removeWidgetConfiguration(appWidgetIds)
    }

    private fun initAppWidgetUpdater() {
        // Injects once per receiver instance; later callbacks skip this.
        if (!this::appWidgetUpdater.isInitialized) {
            ComponentProvider.getApplicationComponent().inject(this)
        }
    }

    companion object {
        private const val ACTION_COMPLETE_REFRESH = ".mailwidget.action.COMPLETE_REFRESH"
        private const val ACTION_LIST_REFRESH = ".mailwidget.action.LIST_REFRESH"

        /**
         * SupervisorJob keeps one failed update from cancelling the scope for later launches; held
         * in the companion, it outlives receiver instances.
         */
        private val widgetScope =
            CoroutineScope(SupervisorJob() + Dispatchers.Default)

        fun getWidgetScope(): CoroutineScope {
            return widgetScope
        }

        fun getCompleteRefreshAction(context: Context): String {
            return context.packageName + ACTION_COMPLETE_REFRESH
        }

        fun getListRefreshAction(context: Context): String {
            return context.packageName + ACTION_LIST_REFRESH
        }

        @JvmStatic
        fun getCompleteRefreshBroadcastIntent(context: Context): Intent {
            val broadcastIntent = Intent(getCompleteRefreshAction(context))
            // Explicit component makes the broadcast target this receiver class directly.
            broadcastIntent.component = ComponentName(context, AppWidgetProvider::class.java)
            return broadcastIntent
        }

        @JvmStatic
        fun getListRefreshBroadcastIntent(context: Context): Intent {
            val broadcastIntent = Intent(getListRefreshAction(context))
            broadcastIntent.component = ComponentName(context, AppWidgetProvider::class.java)
            return broadcastIntent
        }
    }
}
