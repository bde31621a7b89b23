/*
 * Supplies the rows of a mail list app widget by loading mails from the mail provider into a
 * cursor and turning each row into RemoteViews. The widget id is parsed from the intent's data URI
 * at construction, and onDataSetChanged uses that widget's configuration to pick a query: the
 * account's favorites, one folder, or the inbox without ads. getViewAt moves the shared cursor to
 * a row, then calls the subclass's getFilledRemoteViews and the row helpers (getDate, getSubject,
 * hasMailPGP), which all read whatever row the cursor is on. onDestroy closes the cursor and
 * releases the context.
 */
package com.meltarix.portal.ui.appwidget

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.cursorutil.BetterCursor
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.R as MaillistR
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController
import com.meltarix.portal.ui.utils.MailTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Subclasses provide the row layout through getFilledRemoteViews; this class adds the icons,
 * colours and click intent to it.
 */
abstract class AbstractRemoteViewFactory(intent: Intent, context: Context) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Nullable so that onDestroy can release it; after that, getColor and getSubject fail in
     * checkNotNull.
     */
    private var context: Context? = context

    @Inject
    lateinit var mailProviderClient: MailProviderClient

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    @Inject
    lateinit var folderRepository: FolderRepository

    private val appWidgetId:Int
    var configuration: AppWidgetConfiguration? = null

    init {
        // Injection runs in init, so the injected fields are ready before any factory callback
        // uses them.
        ComponentProvider.getApplicationComponent().inject(this)

        // A missing data URI throws here. Otherwise its scheme-specific part must be a plain
        // number: for example, "widget:42" gives "42" and id 42, while a non-numeric part throws
        // NumberFormatException.
        val data: Uri = checkNotNull(intent.data)
        val entityName: String = data.schemeSpecificPart
        appWidgetId = entityName.toInt()
    }

    /**
     * Shared cursor whose position is moved by getViewAt and getItemId; the row helpers read the
     * row it is on.
     */
    protected var cursor: BetterCursor? = null

    override fun onCreate() {
        // nothing to do
    }

    /**
     * Load the data of the mails from the database.
     */
    override fun onDataSetChanged() {
        // The previous cursor is closed before reloading so each refresh does not leak one; the
        // reference is cleared so that, if loading fails below, the widget shows no rows.
        Io.closeQuietly(cursor)
        cursor = null
        // The configuration is read again on every refresh, so changes to the widget's settings
        // apply on the next reload.
        configuration = AppWidgetController().getConfig(appWidgetId)
        // The calling identity is cleared so that the provider queries run as this process rather
        // than as the binder caller. The finally block restores it even when a query throws.
        val token: Long = Binder.clearCallingIdentity()
        try {
            val data: Cursor? = getDataForConfiguration()
            if (data == null) {
                throw IllegalArgumentException("No cursor received for config")
            }
            cursor = BetterCursor(data)
        } catch (illegal: IllegalArgumentException) {
            // Only IllegalArgumentException is caught, and it leaves the cursor null, so getCount
            // reports 0 rows.
            Timber.d(illegal, "No cursor received for config");
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    /**
     * Get the data for the configured setup
     */
    private fun getDataForConfiguration(): Cursor? {
        val currentConfiguration = configuration
        if (currentConfiguration != null) {
            val accountId: Long = currentConfiguration.accountId.toLong()

            // the unified account id uses the inbox fallback below
            if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
                // A non-unified account with no folder type configured yields no cursor, so the
                // widget shows no rows.
                val imapFolder = currentConfiguration.folderType ?: return null

                if(imapFolder == FolderType.Filter.Favorites) {
                    return mailProviderClient.getFavoritesCursorForAccount(accountId)
                }

                // runBlocking makes the suspend lookup synchronous, because this method must
                // return the cursor before the refresh finishes.
                val folderRepo = runBlocking {
                    folderRepository.getMailFolderForWidget(currentConfiguration.remoteFolderUid!!, imapFolder as FolderType.ImapFolder)
                } ?: return null
                // A folder that the repository cannot find returns null above, which also leaves
                // the widget empty.
                return mailProviderClient.getMailsForFolder(folderRepo.id, accountId)
            }
        } else {
            Timber.d("AppWidgetConfiguration is null, as fallback we load unifiedInbox");
        }
        // Reached both when no configuration exists and for the unified account id.
        return mailProviderClient.getInboxMailsWithoutAds()
    }

    override fun onDestroy() {
        Io.closeQuietly(cursor)
        cursor = null
        context = null
    }

    /**
     * With no cursor (before loading, after a failed load or after onDestroy), the widget has no
     * rows.
     */
    override fun getCount(): Int {
        if (cursor != null) {
            return cursor!!.count
        }
        return 0
    }

    /**
     * Ids come from the row's _id in getItemId, so they stay the same when rows shift between
     * refreshes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getViewAt(position: Int): RemoteViews? {
        val localCursor = cursor
        // A null return makes the host fall back to a loading view; because getLoadingView returns
        // null, that is the default one.
        if (position == -1 || localCursor == null || localCursor.isClosed ||
                !localCursor.moveToPosition(position)) {
            return null
        }
        // This is called only after moveToPosition succeeds, so the subclass and the helpers read
        // the requested row.
        val result: RemoteViews = getFilledRemoteViews()
        setViewVisibility(result, R.id.imgAnsweredIcon, "isAnswered")
        setViewVisibility(result, R.id.imgForwardedIcon, "isForwarded")
        setViewVisibility(result, R.id.imgAttachmentIcon, "hasNonInlineAttachments")
        setViewVisibility(result, R.id.pgpIcon, hasMailPGP())
        setPriority(result, localCursor.getInt("priority"))

        val starResourceId = if (localCursor.getBoolean("isStarred")) {
            R.drawable.ic_star_selected
        } else {
            R.drawable.ic_star_unselected
        }
        result.setImageViewResource(R.id.imgStarredIcon, starResourceId)
        setUnread(result, localCursor.getBoolean("isUnread"))

        val filledInIntent: Intent = getMailViewIntent()
        // The fill-in intent is merged into the collection's click template for the
        // content_of_mailitem view, so each row opens its own mail.
        result.setOnClickFillInIntent(R.id.content_of_mailitem, filledInIntent)

        return result
    }

    abstract fun getFilledRemoteViews(): RemoteViews

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Priority 1 shows the important icon, 5 shows the unimportant icon and 3 hides the icon. Any
     * other value leaves the icon as the layout defines it.
     */
    private fun setPriority(result: RemoteViews, priority: Int) {
        when (priority) {
            1 -> {
                result.setImageViewResource(R.id.priorityIcon, R.drawable.ic_mail_list_important_widget)
                result.setViewVisibility(R.id.priorityIcon, View.VISIBLE)
            }
            5 -> {
                result.setImageViewResource(R.id.priorityIcon, R.drawable.ic_mail_list_unimportant_widget)
                result.setViewVisibility(R.id.priorityIcon, View.VISIBLE)
            }
            3 -> {
                result.setViewVisibility(R.id.priorityIcon, View.GONE)
            }
        }
    }

    private fun setUnread(result:RemoteViews, isUnread:Boolean){
        if(isUnread) {
            result.setTextColor(R.id.txtSubject, getColor(R.color.widgetColorSubjectUnread))
            result.setTextColor(R.id.txtDate, getColor(R.color.widgetColorDateUnread))
        } else {
            result.setTextColor(R.id.txtSubject, getColor(R.color.widgetColorSubjectRead))
            result.setTextColor(R.id.txtDate, getColor(R.color.widgetColorDateRead))
        }
    }

    /**
     * Falls back to the position when there is no cursor or the row cannot be reached, for example
     * position 7 in a 5-row cursor.
     */
    override fun getItemId(position: Int): Long {
        val localCursor: BetterCursor? = cursor
        if (localCursor == null) {
            return position.toLong()
        }
        return if (localCursor.moveToPosition(position)) {
            localCursor.getLong("_id")
        } else position.toLong()
    }

    private fun setViewVisibility(result: RemoteViews, resId: Int, dbColumnName: String) {
        // Reads the named boolean column of the current row; calling this without a cursor throws.
        val bool: Boolean = checkNotNull(cursor).getBoolean(dbColumnName)
        setViewVisibility(result, resId, bool)
    }

    private fun setViewVisibility(result: RemoteViews, resId: Int, bool: Boolean) {
        val visibility = if (bool) View.VISIBLE else View.GONE
        result.setViewVisibility(resId, visibility)
    }

    private fun getColor(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(checkNotNull(context), colorId)
    }

    fun hasMailPGP(): Boolean {
        // A mail counts as PGP when its pgpType column is neither null nor empty.
        return !StringUtils.isEmpty(checkNotNull(cursor).getString("pgpType"))
    }

    fun getDate(): String {
        val timestamp: Long = checkNotNull(cursor).getLong("internalDate")
        // The current time is passed along with the timestamp, so the formatter can render the
        // date relative to now.
        return mailTimeFormatter.format(timestamp, System.currentTimeMillis())
    }

    fun getSubject(): String {
        val subject: String? = checkNotNull(cursor).getString("subject")
        // A null or empty subject is replaced with the localized "no subject" text.
        return if (subject == null || subject.isEmpty()) {
            checkNotNull(context).getString(MaillistR.string.general_no_subject)
        } else {
            subject
        }
    }

    private fun getMailViewIntent(): Intent {
        val localCursor: BetterCursor = checkNotNull(cursor)
        val clickedMailId: Long = localCursor.getLong("_id")
        val folderId: Long = localCursor.getLong("folderId")
        // The folder is always built as an ImapFolder from the row's folderId, even when the list
        // shows favorites or the inbox without ads.
        val folder: Folder = Folder.ImapFolder(folderId)
        val accountId: Long = localCursor.getLong("account_id")
        val intent = Intent(Intent.ACTION_VIEW, null, context,
                MailViewActivity::class.java)
        intent.putExtra("MailViewActivity.ClickedMailId", clickedMailId)
        intent.putExtra("MailViewActivity.AccountId", accountId)
        intent.putExtra("MailViewActivity.Folder", folder)
        // These extras tell MailViewActivity which mail, account and folder were clicked, and that
        // the mail was opened from the widget.
        intent.putExtra("MailViewActivity.SECTION_OF_ORIGIN", OpenedFrom.WIDGET.value)
        return intent
    }
}
