/*
 * Fills the RemoteViews of the mail app widget in one of three states: a prompt to reconfigure, a
 * unified inbox header, or a header for one folder showing the folder name, the account address
 * and click intents. The folder and virtual-folder repositories are injected when the object is
 * built. They are used only to turn a stored configuration into a displayable folder. Whenever the
 * account or the folder cannot be resolved, the code falls back to the reconfigure state. The
 * remaining overrides give the base class its layout and its activity, service and provider
 * classes.
 */
package com.meltarix.portal.ui.appwidget

import android.app.Activity
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.os.ConfigurationCompat
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.appwidget.config.AppWidgetConfigurationActivity
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration
import javax.inject.Inject
import timber.log.Timber

class AppWidgetUpdater : AbstractAppWidgetUpdater() {

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var virtualFolderRepository: VirtualFolderRepository

    init {
        // Injection runs in init so both lateinit repositories are set before any override can
        // touch them; otherwise the first access would throw UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Hides the list, header texts and compose button and shows only the empty-state text with a
     * reconfigure message.
     */
    override fun displayShouldConfigure(rv: RemoteViews, appWidgetId: Int) {
        rv.setViewVisibility(R.id.widget_list, View.GONE)
        rv.setViewVisibility(R.id.widget_foldername, View.GONE)
        rv.setViewVisibility(R.id.widget_accountname, View.GONE)
        rv.setViewVisibility(R.id.compose_button, View.GONE)
        rv.setViewVisibility(R.id.widget_empty, View.VISIBLE)
        rv.setTextViewText(R.id.widget_empty, context.resources.getString(R.string.app_widget_reconfigure))
        // Both the toolbar and the message open the configuration screen for this same widget id,
        // so either tap lets the user repair the widget.
        rv.setOnClickPendingIntent(R.id.widget_toolbar, getConfigurationPendingIntent(appWidgetId))
        rv.setOnClickPendingIntent(R.id.widget_empty, getConfigurationPendingIntent(appWidgetId))
    }

    override fun setUpUnifiedFolderAppWidget(views: RemoteViews, appWidgetId: Int) {
        val unifiedInboxName = context.resources.getString(R.string.integrated_inbox_title)
        views.setTextViewText(R.id.widget_foldername, unifiedInboxName)
        // The unified inbox spans accounts, so no account name is shown and compose is given a
        // null account.
        views.setViewVisibility(R.id.widget_accountname, View.GONE)
        views.setOnClickPendingIntent(
            R.id.widget_toolbar,
            convertIntentToPending(getUnifiedInboxIntent(context, appWidgetId))
        )
        views.setOnClickPendingIntent(R.id.compose_button, getComposePendingIntent(null))
    }

    override suspend fun setUpFolderSpecificAppWidget(
        views: RemoteViews,
        configuration: AppWidgetConfiguration,
        appWidgetId: Int
    ) {
        // The account comes from the configuration, and getDefaultAccountIfNull is applied to it;
        // only a null result leads to the reconfigure prompt.
        val defaultAccount = getDefaultAccountIfNull(getAccount(configuration))

        if (defaultAccount == null) {
            Timber.i("Folder of AppWidget Configuration not found")
            displayShouldConfigure(views, appWidgetId)
            return
        }

        // A configuration without a folder type returns here and leaves the views untouched, with
        // no reconfigure prompt.
        val folderType = configuration.folderType ?: return

        // Each branch yields a pair of the display name and the Folder used for the click intent.
        // Because run is inline, the return inside it leaves this whole function and not just the
        // lambda.
        val (folderName, abstractFolder) = when (folderType) {
            is FolderType.ImapFolder ->
                folderRepository.getMailFolderForWidget(configuration.remoteFolderUid!!, folderType)?.let {
                    it.name to Folder.ImapFolder(it.id)
                } ?: run {
                    displayShouldConfigure(views, appWidgetId)
                    return
                }
            is FolderType.VirtualFolder ->
                virtualFolderRepository.getVirtualFolder(defaultAccount.id, folderType)?.let {
                    // Virtual folders get a name built from type, account and the first locale of
                    // the current configuration, not a name stored in the repository.
                    FolderUtils.getFolderNameByType(
                        context,
                        folderType,
                        defaultAccount,
                        ConfigurationCompat.getLocales(context.resources.configuration)[0]
                    ) to Folder.VirtualFolder(it.folderId)
                } ?: run {
                    displayShouldConfigure(views, appWidgetId)
                    return
                }
            else -> error("Folder not supported in widget")
        }

        val folderIntentPending = convertIntentToPending(
            getFolderIntent(
                context = context,
                account = defaultAccount,
                folder = abstractFolder,
                appWidgetId = appWidgetId
            )
        )
        // Visibility is set back explicitly because displayShouldConfigure hides these views, so a
        // widget leaving the reconfigure state would otherwise stay blank.
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.widget_foldername, View.VISIBLE)
        views.setViewVisibility(R.id.widget_accountname, View.VISIBLE)
        views.setViewVisibility(R.id.compose_button, View.VISIBLE)
        views.setTextViewText(R.id.widget_foldername, folderName)
        views.setTextViewText(R.id.widget_accountname, defaultAccount.email)
        // Compose is bound to the resolved account, unlike the unified case, which passes null.
        views.setOnClickPendingIntent(R.id.compose_button, getComposePendingIntent(defaultAccount))
        views.setOnClickPendingIntent(R.id.widget_toolbar, folderIntentPending)
    }

    override fun getRemoteViewsFromLayout(): RemoteViews =
        RemoteViews(context.packageName, R.layout.app_widget_layout)

    override fun getConfigurationActivityClass(): Class<out Activity> =
        AppWidgetConfigurationActivity::class.java

    override fun getRemoteViewServiceClass(): Class<out RemoteViewsService> =
        AppWidgetRemoteViewsService::class.java

    override fun getAppWidgetProviderClass(): Class<out android.appwidget.AppWidgetProvider> =
        com.meltarix.portal.ui.appwidget.AppWidgetProvider::class.java
}
