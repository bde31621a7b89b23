/*
 * Fills the compact mail widget's RemoteViews from a stored AppWidgetConfiguration by overriding
 * hooks of AbstractAppWidgetUpdater. A unified setup wires the buttons to the unified inbox. A
 * folder-specific setup resolves the account, then an IMAP or virtual folder through the two
 * injected repositories. When either lookup fails, the widget switches to a reconfigure prompt.
 * The last three overrides name the configuration activity, remote-views service and provider
 * belonging to the compact variant.
 */
package com.meltarix.portal.ui.appwidget

import android.app.Activity
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.appwidget.config.CompactAppWidgetConfigurationActivity
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration

import javax.inject.Inject

import timber.log.Timber

class CompactAppWidgetUpdater : AbstractAppWidgetUpdater() {

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var virtualFolderRepository: VirtualFolderRepository

    /**
     * Injection runs at construction, so both lateinit repositories are set before any setup
     * method reads them; reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Reconfigure state: the list and both buttons are hidden, so only the empty-view text is
     * visible, and tapping it opens the configuration screen for this appWidgetId.
     */
    override fun displayShouldConfigure(rv: RemoteViews, appWidgetId: Int) {
        with(rv) {
            setViewVisibility(
                R.id.widget_list,
                View.GONE
            )
            setViewVisibility(
                R.id.compose_button,
                View.GONE
            )
            setViewVisibility(
                R.id.list_button,
                View.GONE
            )
            setViewVisibility(
                R.id.widget_empty,
                View.VISIBLE
            )
            setTextViewText(
                R.id.widget_empty,
                context.resources.getString(R.string.app_widget_reconfigure)
            )
        }
        rv.setOnClickPendingIntent(R.id.widget_empty, getConfigurationPendingIntent(appWidgetId))
    }

    /**
     * Only click targets change here, not visibility; compose gets a null account.
     */
    override fun setUpUnifiedFolderAppWidget(views: RemoteViews, appWidgetId: Int) {
        views.setOnClickPendingIntent(
            R.id.list_button,
            convertIntentToPending(getUnifiedInboxIntent(context, appWidgetId))
        )
        views.setOnClickPendingIntent(R.id.compose_button, getComposePendingIntent(null))
    }

    override suspend fun setUpFolderSpecificAppWidget(
        views: RemoteViews,
        configuration: AppWidgetConfiguration,
        appWidgetId: Int
    ) {
        // Falls back to the default account when the configuration names none; only if both are
        // missing does the widget ask to be reconfigured.
        val account = getDefaultAccountIfNull(getAccount(configuration))
        if (account == null) {
            Timber.i("Folder of AppWidget Configuration not found")
            displayShouldConfigure(views, appWidgetId)
            return
        }

        // Without a folder type, returns leaving the views as they are.
        val folderType = configuration.folderType ?: return

        val folder = when (folderType) {
            is FolderType.ImapFolder -> {
                // IMAP configurations must carry remoteFolderUid; a null here throws
                // NullPointerException.
                val realFolder = folderRepository.getMailFolderForWidget(configuration.remoteFolderUid!!, folderType)
                if (realFolder == null) {
                    displayShouldConfigure(views, appWidgetId)
                    return
                } else {
                    Folder.ImapFolder(realFolder.id)
                }
            }
            is FolderType.VirtualFolder -> {
                // Virtual folders are looked up per account, so the same type resolves differently
                // for each account.
                val virtualFolder = virtualFolderRepository.getVirtualFolder(account.id, folderType)
                if (virtualFolder == null) {
                    displayShouldConfigure(views, appWidgetId)
                    return
                } else {
                    Folder.VirtualFolder(virtualFolder.folderId)
                }
            }
            else -> {
                // Any other FolderType is rejected with an exception rather than shown.
                throw IllegalArgumentException("Folder not supported in widget")
            }
        }

        val pendingIntent = convertIntentToPending(getFolderIntent(context, account, folder, appWidgetId))
        // Visibility is set explicitly, undoing the GONE states that displayShouldConfigure
        // applies.
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.compose_button, View.VISIBLE)
        views.setViewVisibility(R.id.list_button, View.VISIBLE)
        views.setOnClickPendingIntent(R.id.compose_button, getComposePendingIntent(account))
        views.setOnClickPendingIntent(R.id.list_button, pendingIntent)
    }

    /**
     * Every refresh builds fresh RemoteViews from the compact layout.
     */
    override fun getRemoteViewsFromLayout() = RemoteViews(context.packageName, R.layout.app_widget_compact_layout)

    override fun getConfigurationActivityClass(): Class<out Activity?> {
        return CompactAppWidgetConfigurationActivity::class.java
    }

    override fun getRemoteViewServiceClass(): Class<out RemoteViewsService?> {
        return CompactAppWidgetRemoteViewsService::class.java
    }

    override fun getAppWidgetProviderClass(): Class<out AppWidgetProvider?> {
        return CompactAppWidgetProvider::class.java
    }
}
