/*
 * Builds and refreshes the home-screen widgets of one widget provider, leaving the layout,
 * provider, list service, configuration screen and folder-specific setup to subclasses.
 * updateWholeWidget finds the provider's widget ids and, for each one, clears it, builds
 * RemoteViews from its stored configuration, pushes them and asks the list to reload;
 * updateListView only does the reload. A widget with no configuration, no accounts or an unusable
 * account gets the subclass's configure prompt; otherwise it gets unified-inbox or folder setup
 * plus the shared list adapter, empty view and click template. Widget-specific intents carry a
 * content URI built from the widget id, so their PendingIntents stay distinct even though they all
 * use request code 0.
 */
package com.meltarix.portal.ui.appwidget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.ContentResolver.SCHEME_CONTENT
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.app.TaskStackBuilder

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.helper.IntentBuilder
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController
import com.meltarix.portal.ui.maillist.MailComposeStarter

import javax.inject.Inject

import timber.log.Timber

abstract class AbstractAppWidgetUpdater {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var appWidgetController: AppWidgetController

    @Inject
    lateinit var mailComposeStarter: MailComposeStarter

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var android15ActivityOptionsProvider: Android15ActivityOptionsProvider

    init {
        // This runs when any subclass is constructed, before the subclass's own init blocks, so
        // the lateinit fields below are set before any method here can use them.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    abstract fun getRemoteViewsFromLayout(): RemoteViews

    abstract fun getAppWidgetProviderClass(): Class<out AppWidgetProvider>

    abstract fun getRemoteViewServiceClass(): Class<out RemoteViewsService>

    abstract fun getConfigurationActivityClass(): Class<out Activity>

    abstract fun displayShouldConfigure(rv: RemoteViews, appWidgetId: Int)

    internal abstract suspend fun setUpFolderSpecificAppWidget(
        views: RemoteViews,
        configuration: AppWidgetConfiguration,
        appWidgetId: Int
    )
    abstract fun setUpUnifiedFolderAppWidget(views: RemoteViews, appWidgetId: Int)

    suspend fun updateWholeWidget() {
        AppWidgetManager.getInstance(context)?.let { appWidgetManager: AppWidgetManager ->
            val appWidgetIds = appWidgetManager
                .getAppWidgetIds(
                    ComponentName(
                        context,
                        getAppWidgetProviderClass()
                    )
                )
            // If the provider has no placed widgets, nothing is built or pushed.
            if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                updateWholeWidget(appWidgetManager, appWidgetIds)
            }
        }
    }

    suspend fun updateWholeWidget(appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWholeWidget(appWidgetManager, appWidgetId)
        }
    }

    suspend fun updateWholeWidget(appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The widget is first reset to empty views, and any exception from this reset is swallowed
        // so the rebuild below still runs.
        runCatching {
            appWidgetManager.updateAppWidget(appWidgetId, null)
        }
        val rv = buildRemoteViews(appWidgetId)
        appWidgetManager.updateAppWidget(appWidgetId, rv)
        // Asks the collection under widget_list to refetch its rows through the RemoteViewsService
        // that setRemoteViewIntent attached.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        Timber.d("#updateWholeWidget: updated appWidgets content. %s", appWidgetId)
    }

    /**
     * Unlike updateWholeWidget, this keeps the current RemoteViews and only makes each widget's
     * list reload its rows.
     */
    fun updateListView() {
        AppWidgetManager.getInstance(context)?.let { appWidgetManager: AppWidgetManager ->
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, getAppWidgetProviderClass())
            )
            if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list)
            }
        }
    }

    /**
     * @param appWidgetIds removes the preferences for a list of appwidget
     */
    fun removeWidgetConfiguration(appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            removeWidgetConfiguration(appWidgetId)
        }
    }

    private fun removeWidgetConfiguration(appWidgetId: Int) {
        appWidgetController.deleteConfig(appWidgetId)
    }

    private suspend fun buildRemoteViews(appWidgetId: Int): RemoteViews {
        val rv = getRemoteViewsFromLayout()
        val config = appWidgetController.getConfig(appWidgetId)
        // Because of short-circuiting, accountIsValid only ever sees a non-null config. For
        // example, a stored config with zero available accounts still shows the configure prompt.
        if (config == null || getAvailableAccountsSize() == 0 || !accountIsValid(config)) {
            Timber.d("appwidget no accounts or no config %s", appWidgetId)
            displayShouldConfigure(rv, appWidgetId)
        } else {
            setUpWidget(rv, config, appWidgetId)
            Timber.d("appwidget config is valid %s", appWidgetId)
        }
        return rv
    }

    private suspend fun setUpWidget(
        rv: RemoteViews,
        configuration: AppWidgetConfiguration,
        appWidgetId: Int
    ) {
        if (isUnifiedInbox(configuration)) {
            setUpUnifiedFolderAppWidget(rv, appWidgetId)
        } else {
            setUpFolderSpecificAppWidget(rv, configuration, appWidgetId)
        }

        // This runs after either setup branch, so every configured widget gets the list adapter,
        // empty view and click template, whatever the folder type.
        setRemoteViewIntent(appWidgetId, rv)
    }

    /**
     * Every call uses request code 0, so two of these PendingIntents only stay separate when their
     * intents differ in action, data, component or categories.
     */
    internal fun convertIntentToPending(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
            android15ActivityOptionsProvider.getAndroid15ActivityOptions()
        )
    }

    private fun getAvailableAccountsSize(): Int {
        return preferences.availableAccounts.size
    }

    private fun isUnifiedInbox(configuration: AppWidgetConfiguration): Boolean {
        // The stored id is widened to Long and compared with the reserved value -100.
        return configuration.accountId.toLong() == SEARCH_ACCOUNT_ID
    }

    private fun setRemoteViewIntent(appWidgetId: Int, rv: RemoteViews) {
        // List
        rv.setEmptyView(R.id.widget_list, R.id.widget_empty)
        // The empty view is shown in place of the list when the adapter has no rows, and tapping
        // it opens HostActivity.
        rv.setTextViewText(R.id.widget_empty, context.resources.getText(R.string.txtMailListIsEmpty))
        rv.setOnClickPendingIntent(R.id.widget_empty, getDefaultPendingIntent())
        val adapter = Intent(context, getRemoteViewServiceClass())
        // The adapter intent's data holds the widget id, e.g. "content:7", so the intents for
        // different widgets are not equal under Intent.filterEquals, which ignores extras.
        adapter.data = getUniqueContent(appWidgetId)
        rv.setRemoteAdapter(R.id.widget_list, adapter)

        // View
        val viewIntent = Intent(context, MailViewActivity::class.java)
        // The template must be mutable because each list row supplies a fill-in intent that is
        // merged into it when tapped.
        val viewPendingIntent = TaskStackBuilder.create(context)
            .addNextIntent(viewIntent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        rv.setPendingIntentTemplate(R.id.widget_list, viewPendingIntent)
    }

    private fun accountIsValid(configuration: AppWidgetConfiguration): Boolean {
        // && binds tighter than ||, so a unified config with fewer than two accounts is not
        // rejected outright but falls back to the account lookup for id -100.
        return isUnifiedInbox(configuration) && getAvailableAccountsSize() >= UNIFIED_INBOX_MIN_ACCOUNTS ||
            getAccount(configuration) != null
    }

    fun getAccount(configuration: AppWidgetConfiguration): Account? {
        return preferences.getAccount(configuration.accountId.toLong())
    }

    fun getFolderIntent(context: Context, account: Account, folder: Folder, appWidgetId: Int): Intent {
        val intent = IntentBuilder.createIntentOpenFromIntentOrWidget(context, account.id, folder, false, true)
        // For widget 7 and folder 42, the data is the opaque URI "content:7_42", which keeps one
        // widget's folder intents apart from the others.
        intent.data = getUniqueContent(appWidgetId, folder.folderId)
        return intent
    }

    fun getUnifiedInboxIntent(context: Context, appWidgetId: Int): Intent {
        val intent = IntentBuilder.createIntentOpenFromIntentOrWidget(
            context,
            SEARCH_ACCOUNT_ID,
            Folder.UnifiedInbox, false, true
        )
        // Same scheme as getFolderIntent, but using the unified inbox's own folder id.
        intent.data = getUniqueContent(appWidgetId, Folder.UnifiedInbox.folderId)
        return intent
    }

    private fun getDefaultPendingIntent(): PendingIntent {
        val launchImapFolderListIntent = Intent(context, HostActivity::class.java)
        launchImapFolderListIntent.flags = (
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        return convertIntentToPending(launchImapFolderListIntent)
    }

    fun getComposePendingIntent(account: Account?): PendingIntent {
        // If no account is passed and preferences has no default account, the !! throws a
        // NullPointerException.
        val composeIntent = mailComposeStarter.createComposeIntent(context, getDefaultAccountIfNull(account)!!.id)
        val launchFromLauncher = Intent(context, HostActivity::class.java)

        // HostActivity sits below the compose screen in the created back stack, so pressing back
        // from compose lands in the app instead of leaving it.
        val pendingIntent = TaskStackBuilder.create(context)
            .addNextIntent(launchFromLauncher)
            .addNextIntent(composeIntent)
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // getPendingIntent is declared nullable, so a null result is turned into an
        // IllegalStateException.
        return pendingIntent ?: error("PendingIntent for mail compose intent could not be created")
    }

    fun getDefaultAccountIfNull(account: Account?): Account? {
        var defAccount = account
        if (account == null) {
            defAccount = preferences.defaultAccount
        }
        return defAccount
    }

    fun getConfigurationPendingIntent(appWidgetId: Int): PendingIntent {
        // The widget id goes both in the standard AppWidgetManager extra, for the configuration
        // screen to read, and in the data URI, so each widget gets its own PendingIntent.
        val intent = Intent(Intent.ACTION_VIEW, null, context, getConfigurationActivityClass())
        intent.flags = (
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtras(bundle)
        intent.data = getUniqueContent(appWidgetId)
        return convertIntentToPending(intent)
    }

    private fun getUniqueContent(appWidgetId: Int): Uri {
        // Produces an opaque URI such as "content:7" for widget 7, with no path or fragment.
        return fromParts(SCHEME_CONTENT, appWidgetId.toString(), null)
    }

    private fun getUniqueContent(appWidgetId: Int, folderId: Long): Uri {
        return fromParts(SCHEME_CONTENT, "${appWidgetId}_$folderId", null)
    }

    companion object {
        /**
         * A unified inbox configuration counts as valid on its own only when at least this many
         * accounts are available.
         */
        private const val UNIFIED_INBOX_MIN_ACCOUNTS = 2

        // Account id used for the unified inbox
        private const val SEARCH_ACCOUNT_ID = -100L
    }
}
