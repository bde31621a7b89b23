/*
 * Receives the system broadcasts for the compact mail widget and passes them to a
 * CompactAppWidgetUpdater that is injected lazily on first use. Full updates run on a shared
 * coroutine scope inside goAsync, so the broadcast stays open until the suspend work ends. List
 * refreshes run synchronously. The companion builds explicit refresh intents, taking their action
 * strings from AppWidgetProvider, so both widget providers use the same action names.
 */
package com.meltarix.portal.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.meltarix.portal.injection.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CompactAppWidgetProvider : android.appwidget.AppWidgetProvider() {

    @Inject
    lateinit var appWidgetUpdater: CompactAppWidgetUpdater

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        initAppWidgetUpdater()
        // goAsync keeps the broadcast alive after onUpdate returns, and finally calls finish even
        // when the update throws or is cancelled.
        val pendingResult = goAsync()
        widgetScope.launch {
            try {
                appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetIds)
            } finally {
                pendingResult.finish()
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches the standard widget actions to onUpdate and onDeleted; the
        // custom refresh actions are checked afterwards.
        super.onReceive(context, intent)
        initAppWidgetUpdater()
        if (AppWidgetProvider.getCompleteRefreshAction(context) == intent.action) {
            val pendingResult = goAsync()
            widgetScope.launch {
                try {
                    // The no-argument overload is used because the refresh intent carries no
                    // widget ids.
                    appWidgetUpdater.updateWholeWidget()
                } finally {
                    pendingResult.finish()
                }
            }
        } else if (AppWidgetProvider.getListRefreshAction(context) == intent.action) {
            appWidgetUpdater.updateListView()
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        initAppWidgetUpdater()
        // Drops the stored configuration of each deleted widget id.
        appWidgetUpdater.removeWidgetConfiguration(appWidgetIds)
    }

    /**
     * Init the [CompactAppWidgetUpdater].
     */
    private fun initAppWidgetUpdater() {
        // Injection happens at most once per receiver instance; each callback calls this first
        // because any of them may be the first to run.
        if (!::appWidgetUpdater.isInitialized) {
            ComponentProvider.getApplicationComponent().inject(this)
        }
    }

    companion object {

        /**
         * SupervisorJob keeps one failed update from cancelling the scope for later ones; Default
         * keeps the work off the main thread.
         */
        val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Creates an intent to complete refresh all the widgets.
         *
         * @param context any context, will not be stored.
         * @return the intent.
         */
        @JvmStatic
        fun getCompleteRefreshBroadcastIntent(context: Context): Intent {
            val refreshIntent = Intent(AppWidgetProvider.getCompleteRefreshAction(context))
            // The explicit component means only this provider gets the broadcast, not the other
            // provider that shares the action.
            refreshIntent.component = ComponentName(context, CompactAppWidgetProvider::class.java)
            return refreshIntent
        }

        /**
         * Creates an intent to refresh all the widgets ListView.
         *
         * @param context any context, will not be stored.
         * @return the intent.
         */
        @JvmStatic
        fun getListRefreshBroadcastIntent(context: Context): Intent {
            val refreshIntent = Intent(AppWidgetProvider.getListRefreshAction(context))
            refreshIntent.component = ComponentName(context, CompactAppWidgetProvider::class.java)
            return refreshIntent
        }
    }
}
