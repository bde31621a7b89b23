/*
 * Exposes the Room-backed mail database through an Android ContentProvider with folder, mail,
 * attachment and extended-mail-view URIs. Each request is matched by the UriMatcher set up in
 * onCreate. It is turned into a table name and selection and then run on the matching DAO,
 * blocking the caller until the coroutine finishes. Every write ends by notifying the touched URI
 * and its associated view URIs. Inside applyBatch those notifications are collected in a shared
 * set and sent once when the batch ends. The companion builds the content URIs and column
 * projections that callers use.
 */
package com.meltarix.portal.android.database.room

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import androidx.core.net.toUri
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import com.meltarix.portal.android.database.room.contract.AttachmentContract
import com.meltarix.portal.android.database.room.contract.FolderContract
import com.meltarix.portal.android.database.room.contract.MailContract
import com.meltarix.portal.android.database.room.contract.MailExtendedViewContract
import com.meltarix.portal.android.database.room.entities.AttachmentEntity.Companion.toAttachmentEntity
import com.meltarix.portal.android.database.room.entities.FolderEntity.Companion.toFolderEntity
import com.meltarix.portal.android.database.room.entities.MailEntity.Companion.toMailEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Suppress("FunctionName")
class RoomMailProvider : ContentProvider() {

    /**
     * Resolved on first access rather than in onCreate, so the injection component must be ready
     * by the time the first query or write arrives.
     */
    internal val mailDatabase: MailDatabase by lazy {
        DatabaseModule.roomDatabaseInjectionComponent.mailDatabase
    }
    private val databaseModuleAdapter: DatabaseModuleAdapter by lazy {
        DatabaseModule.roomDatabaseInjectionComponent.databaseModuleAdapter
    }

    /**
     * Filled only in onCreate; before that every match returns NO_MATCH, which also makes
     * notifyUri skip all notifications.
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * While true, sendNotification queues URIs in delayedNotifications instead of notifying
     * immediately.
     */
    private var isApplyingBatch: Boolean = false
    /**
     * A set, so a URI touched by several operations in one batch is notified only once when the
     * batch ends.
     */
    private val delayedNotifications = HashSet<Uri>()

    /**
     * Operations run strictly in order, and each one can back-reference the results of those
     * before it. An exception stops the remaining operations and propagates after the finally
     * block runs.
     */
    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        val numberOfOperations = operations.size
        val results = ArrayList<ContentProviderResult>()

        Timber.i("Applying a batch of $numberOfOperations operations.")
        isApplyingBatch = true
        var backRefIndex = 0

        try {
            operations.forEach {
                // A snapshot of the results so far. For the third operation this array holds two
                // entries and backRefIndex is 2.
                val backRefResults = results.toTypedArray()
                results.add(it.apply(this, backRefResults, backRefIndex))
                backRefIndex++
            }
        } finally {
            // The reset also runs when an operation throws, so later notifications are sent
            // directly again.
            isApplyingBatch = false
            // Flushes the queued notifications, including those from operations that finished
            // before any failure.
            executeSendNotifications()
        }

        return results.toTypedArray()
    }

    override fun onCreate(): Boolean {
        // Every pattern uses the same authority, which is derived from the package name. A "#"
        // matches one numeric path segment, so "mail/42" maps to SINGLE_MAIL.
        uriMatcher.addURI(getAuthority(context), "folder", ALL_FOLDERS)
        uriMatcher.addURI(getAuthority(context), "folder/#", SINGLE_FOLDER)
        uriMatcher.addURI(getAuthority(context), "mail", ALL_MAILS)
        uriMatcher.addURI(getAuthority(context), "mail/#", SINGLE_MAIL)
        uriMatcher.addURI(getAuthority(context), "mail_extended_view", MAIL_EXTENDED_VIEW)
        uriMatcher.addURI(getAuthority(context), "attachment", ALL_ATTACHMENTS)
        uriMatcher.addURI(getAuthority(context), "attachment/#", SINGLE_ATTACHMENT)

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        Timber.d("query %s", uri)

        // For an id URI, the caller's selection and selectionArgs are ignored and replaced by an
        // _id match on the id parsed from the last path segment. Projection and sort order are
        // applied in both cases.
        val rawQuery =
            if (isSingleIdUri(uri)) {
                SupportSQLiteQueryBuilder.builder(getTableFromUri(uri))
                    .selection(getSingleIdSelectionString(uri), arrayOf(ContentUris.parseId(uri)))
            } else {
                SupportSQLiteQueryBuilder.builder(getTableFromUri(uri))
                    .selection(selection, selectionArgs)
            }.columns(projection)
                .orderBy(sortOrder)
                .create()

        Timber.d("Create raw query: %s", rawQuery.sql)

        return try {
            when (uriMatcher.match(uri)) {
                // The extended view uses the mail DAO but reads from the "mail_extended_view"
                // table named by getTableFromUri.
                ALL_FOLDERS, SINGLE_FOLDER -> runWithBlockingCurrentThread { mailDatabase.folderDao().getFolderCursor(rawQuery) }
                ALL_MAILS, SINGLE_MAIL, MAIL_EXTENDED_VIEW -> runWithBlockingCurrentThread { mailDatabase.mailDao().getMailCursor(rawQuery) }
                ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> runWithBlockingCurrentThread { mailDatabase.attachmentDao().getAttachmentCursor(rawQuery) }
                else -> throw IllegalArgumentException("Unknown uri $uri")
            }.also {
                // The cursor watches the exact request URI, so a later notifyChange on that URI or
                // on one of its descendants invalidates it.
                it.setNotificationUri(context!!.contentResolver, uri)
            }
        } catch (error: Exception) {
            Timber.e(error, "Could not get cursor")
            null
        }
    }

    /**
     * Only the three "/#" patterns count. MAIL_EXTENDED_VIEW has no id form.
     */
    private fun isSingleIdUri(uri: Uri) =
        uriMatcher.match(uri).let { it == SINGLE_FOLDER || it == SINGLE_MAIL || it == SINGLE_ATTACHMENT }

    @Suppress("ComplexMethod")
    private fun getSingleIdSelectionString(uri: Uri) =
        when (uriMatcher.match(uri)) {
            SINGLE_FOLDER -> "_id = ?"
            SINGLE_MAIL -> "_id = ?"
            SINGLE_ATTACHMENT -> "_id = ?"
            else -> error("Could not get single id query string")
        }

    /**
     * The returned names are used directly as the SQL table or view in the queries built by query
     * and delete.
     */
    private fun getTableFromUri(uri: Uri): String {
        return when (uriMatcher.match(uri)) {
            ALL_FOLDERS, SINGLE_FOLDER -> "folder"
            ALL_MAILS, SINGLE_MAIL -> "mail"
            ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> "attachment"
            MAIL_EXTENDED_VIEW -> "mail_extended_view"
            else -> error("Unknown uri: $uri")
        }
    }

    override fun getType(uri: Uri) =
        when (uriMatcher.match(uri)) {
            ALL_FOLDERS -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.folder"
            ALL_MAILS -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail"
            ALL_ATTACHMENTS -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.attachment"
            SINGLE_FOLDER -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.folder"
            SINGLE_MAIL -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail"
            SINGLE_ATTACHMENT -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.attachment"
            MAIL_EXTENDED_VIEW -> "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail_extended_view"
            else -> error("Unsupported URI: $uri")
        }

    /**
     * The collection URI and the id URI behave the same way here, and any id in the URI is
     * ignored. Null values fail checkNotNull inside the blocking call and throw. An unmatched URI
     * gives -1 and a null result.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Timber.d("insert $uri")

        val id: Long = when (uriMatcher.match(uri)) {
            ALL_FOLDERS, SINGLE_FOLDER -> runWithBlockingCurrentThread {
                mailDatabase.folderDao().insert(checkNotNull(values).toFolderEntity())
            }
            ALL_MAILS, SINGLE_MAIL -> runWithBlockingCurrentThread {
                // Mails go through insertOrUpdate while folders and attachments use plain insert.
                mailDatabase.mailDao().insertOrUpdate(checkNotNull(values).toMailEntity())
            }
            ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> runWithBlockingCurrentThread {
                mailDatabase.attachmentDao().insert(checkNotNull(values).toAttachmentEntity())
            }
            else -> -1L
        }

        // A negative id means nothing was inserted. In that case no notification is sent.
        return if (id > -1) {
            Timber.d("inserted values to uri = $uri, id=$id")
            notifyContentUriData(uri)
            // The returned URI is built from the contract constant, so query parameters such as
            // no_notification on the request are not carried over.
            ContentUris.withAppendedId(getContentUriFromUri(uri), id)
        } else {
            Timber.d("insert error to uri = $uri, ContentValues: $values")
            null
        }
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        Timber.d("delete $uri with selection $selection, args = ${selectionArgs?.joinToString()}")

        // The selection is built the same way as in query, but without projection or ordering.
        val rawQuery =
            if (isSingleIdUri(uri)) {
                SupportSQLiteQueryBuilder.builder(getTableFromUri(uri))
                    .selection(getSingleIdSelectionString(uri), arrayOf(ContentUris.parseId(uri)))
            } else {
                SupportSQLiteQueryBuilder.builder(getTableFromUri(uri))
                    .selection(selection, selectionArgs)
            }.create()

        Timber.d("delete query ${rawQuery.sql}, args = ${selectionArgs?.joinToString()}")

        // MAIL_EXTENDED_VIEW passes getTableFromUri but reaches the else branch here and throws,
        // so the view cannot be deleted from.
        val affectedRows = when (uriMatcher.match(uri)) {
            ALL_FOLDERS, SINGLE_FOLDER -> runWithBlockingCurrentThread { mailDatabase.folderDao().deleteList(rawQuery) }
            ALL_MAILS, SINGLE_MAIL -> runWithBlockingCurrentThread { mailDatabase.mailDao().deleteList(rawQuery) }
            ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> runWithBlockingCurrentThread { mailDatabase.attachmentDao().deleteList(rawQuery) }
            else -> error("Unknown uri $uri")
        }

        // Sent whatever the row count, including zero, and followed by the extra "?deleted"
        // notification.
        notifyContentUriData(uri, deleted = true)
        return affectedRows
    }

    @Suppress("ComplexMethod", "UpdateFolderCounter")
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        Timber.d("update $uri")
        // A null result means no update ran. This covers SINGLE_ATTACHMENT, MAIL_EXTENDED_VIEW,
        // unmatched URIs and an id whose row does not exist. All of these are returned as 0.
        val affectedRows: Int? = when (uriMatcher.match(uri)) {
            ALL_FOLDERS -> {
                runWithBlockingCurrentThread {
                    // The closure gets the selection, the values and this provider, and it is
                    // invoked with the coroutine scope as its receiver.
                    RoomMailProviderUpdateClosure4(selection, selectionArgs, this@RoomMailProvider, values)(this)
                }.also { Timber.d("updated folders, count = $it") }
            }
            SINGLE_FOLDER -> {
                // Reading the row by id first means a missing row leaves the chain null and
                // nothing is written.
                val id = getRowID(uri)
                runWithBlockingCurrentThread {
                    // The row is loaded, the non-null values are merged into the entity in place,
                    // and the whole entity is written back.
                    mailDatabase.folderDao().getById(id)
                        ?.also { it.updateByValues(checkNotNull(values)) }
                        ?.let { mailDatabase.folderDao().update(it) }
                }.also { Timber.d("updated folder, id = $id") }
            }
            ALL_MAILS -> {
                runWithBlockingCurrentThread {
                    RoomMailProviderUpdateClosure2(selection, selectionArgs, this@RoomMailProvider, values)(this)
                }.also { Timber.d("updated mails, count = $it") }
            }
            SINGLE_MAIL -> {
                val id = getRowID(uri)
                runWithBlockingCurrentThread {
                    mailDatabase.mailDao().getById(id)
                        ?.also { it.updateByValues(checkNotNull(values)) }
                        ?.let { mailDatabase.mailDao().update(it) }
                }.also { Timber.d("updated mail, id = $id") }
            }
            ALL_ATTACHMENTS -> {
                runWithBlockingCurrentThread {
                    RoomMailProviderUpdateClosure5(selection, selectionArgs, this@RoomMailProvider, values)(this)
                }.also { Timber.d("updated attachments, count = $it") }
            }
            else -> null.also {
                Timber.d("nothing were updated")
            }
        }

        // Runs even when nothing was updated. No-op cases still notify unless the URI carries
        // no_notification.
        notifyContentUriData(uri)
        return affectedRows ?: 0
    }

    /**
     * Takes the second path segment: "folder/17" splits into ["folder", "17"] and gives 17. A
     * non-numeric segment throws NumberFormatException.
     */
    private fun getRowID(uri: Uri) = uri.pathSegments[1].toLong()

    /**
     * The block runs on the IO dispatcher while the calling binder or main thread waits for it.
     * The block's result is returned and any exception it throws is rethrown to the caller.
     */
    private fun <T> runWithBlockingCurrentThread(backgroundBlock: suspend CoroutineScope.() -> T): T =
        runBlocking(Dispatchers.IO) {
            backgroundBlock()
        }

    /**
     * A Uri carrying the "no_notification" query parameter suppresses every notification for that
     * write, both for the Uri itself and for its associated views. This lets callers do bulk
     * writes quietly and notify once themselves. With [deleted], a "<uri>?deleted" notification
     * follows the others.
     */
    private fun notifyContentUriData(uri: Uri, deleted: Boolean = false) {
        // The parameter only needs to be present; "mail?no_notification" has no value and still
        // counts.
        if (uri.getQueryParameter(NO_URI_NOTIFICATION) == null) {
            sendNotification(uri)
            sendNotificationForAll(uri.getAssociatedViewUris())
            if (deleted) {
                // UriMatcher ignores the query part, so this "?deleted" URI still matches its
                // collection and passes the check in notifyUri.
                sendNotification(Uri.parse("$uri?$DELETED_NOTIFICATION_URI"))
            }
        }
    }

    /**
     * Sends each queued URI and then empties the set while holding its lock, so notifications
     * queued by a later batch start from an empty set.
     */
    private fun executeSendNotifications() {
        synchronized(delayedNotifications) {
            delayedNotifications.forEach {
                notifyUri(it)
            }
            delayedNotifications.clear()
        }
    }

    /**
     * Called for both the write URI and its view URIs, so all of them are deferred together during
     * a batch.
     */
    private fun sendNotification(uri: Uri) {
        if (isApplyingBatch) {
            // notify later, don't notify now
            synchronized(delayedNotifications) {
                delayedNotifications.add(uri)
            }
            return
        }
        Timber.v("Send notification for Uri: %s", uri)
        notifyUri(uri)
    }

    private fun sendNotificationForAll(viewUris: List<Uri>?) {
        viewUris?.forEach(::sendNotification)
    }

    /**
     * URIs with an unknown path or a different authority are dropped silently. Matches go both to
     * the ContentResolver and to the module adapter's own listeners.
     */
    private fun notifyUri(uri: Uri) {
        if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
            context?.contentResolver?.notifyChange(uri, null)
            databaseModuleAdapter.notifyUri(uri)
        }
    }

    /**
     * Used only for the URI returned by insert. The extended view has no entry here.
     */
    private fun getContentUriFromUri(uri: Uri): Uri =
        when (uriMatcher.match(uri)) {
            ALL_FOLDERS, SINGLE_FOLDER -> FolderContract.FOLDER_URI
            ALL_MAILS, SINGLE_MAIL -> MailContract.MAIL_URI
            ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> AttachmentContract.ATTACHMENT_URI
            else -> error("Invalid content uri")
        }

    /**
     * Refreshes dependent views after a write. A folder write refreshes both the extended mail
     * view and the folder list, a mail write refreshes the extended view, and an attachment write
     * refreshes the attachment list.
     */
    @Suppress("ComplexMethod")
    private fun Uri.getAssociatedViewUris(): List<Uri> {
        // The view URIs reuse the authority of the written URI, and a URI without one throws.
        val authority = checkNotNull(authority)
        return when (uriMatcher.match(this)) {
            ALL_FOLDERS, SINGLE_FOLDER -> listOf(
                getMailExtendedViewUri(authority),
                getFolderUri(authority)
            )
            ALL_MAILS, SINGLE_MAIL -> listOf(getMailExtendedViewUri(authority))
            ALL_ATTACHMENTS, SINGLE_ATTACHMENT -> listOf(getAttachmentUri(authority))
            else -> listOf()
        }
    }

    companion object {
        /**
         * Match codes returned by uriMatcher; the query, insert, delete, update and notification
         * paths all branch on them.
         */
        const val ALL_FOLDERS = 5
        const val SINGLE_FOLDER = 6
        const val ALL_MAILS = 7
        const val SINGLE_MAIL = 8
        const val MAIL_EXTENDED_VIEW = 10
        const val ALL_ATTACHMENTS = 11
        const val SINGLE_ATTACHMENT = 12
        /**
         * Query-string markers appended to notification URIs. Only "deleted" is sent by this
         * provider itself, and the others appear only in the companion's URI builders.
         */
        const val DELETED_NOTIFICATION_URI = "deleted"
        const val HIDDEN_NOTIFICATION_URI = "hidden"
        const val STARRED_NOTIFICATION_URI = "starred"
        const val MOVED_NOTIFICATION_URI = "moved"

        /**
         * Shared by every caller in the process. The first call to getUniqueLoaderId returns 1.
         */
        private var loaderId = 0
        /**
         * The marker that notifyContentUriData checks for to skip all notifications.
         */
        private const val NO_URI_NOTIFICATION = "no_notification"
        private const val URI_CONTENT_PREFIX = "content://"

        @JvmStatic
        fun getUniqueLoaderId() = ++loaderId

        /**
         * The column names a caller can pass as a projection to read every mail field.
         */
        private val MAIL_FULL_PROJECTION = listOf(
            "_id",
            "remote_mail_uid",
            "folderId",
            "account_id",
            "account_uid",
            "subject",
            "sender",
            "cc",
            "bcc",
            "internalDate",
            "priority",
            "dispositionNotificationExpected",
            "body",
            "hasAttachments",
            "hasNonInlineAttachments",
            "isUnread",
            "isForwarded",
            "isAnswered",
            "isStarred",
            "syncStatus",
            "isHidden",
            "sealUri",
            "mailType",
            "pgpType",
            "hasImages",
            "trustedLogoId",
            "trustedCheckId"
        )

        @JvmStatic
        val mailFullProjection: List<String>
            get() = MAIL_FULL_PROJECTION

        /**
         * A smaller projection that keeps the ids, the account and folder keys, and the hidden,
         * type, unread and starred flags.
         */
        @JvmStatic
        val MAIL_VIRTUAL_FOLDER_PROJECTION = listOf(
            "_id",
            "remote_mail_uid",
            "folderId",
            "account_id",
            "account_uid",
            "isHidden",
            "mailType",
            "isUnread",
            "isStarred"
        )

        /**
         * With a null context the safe call yields null, and the concatenation produces
         * "null.RoomMailDatabase", which onCreate would then register.
         */
        @JvmStatic
        fun getAuthority(context: Context?) = context?.packageName + ".RoomMailDatabase"

        @Deprecated("Use getAuthority() and getFolderUri() instead")
        @JvmStatic
        fun getFolderUri(context: Context?) = getFolderUri(getAuthority(context))

        @JvmStatic
        fun getFolderUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${FolderContract.FOLDER_URI}".toUri()

        @Deprecated("Use getAuthority() and getSingleFolderUri() instead")
        @JvmStatic
        fun getSingleFolderUri(context: Context?, folderId: Long) = getSingleFolderUri(
            getAuthority(context),
            folderId
        )

        @JvmStatic
        fun getSingleFolderUri(authority: String, folderId: Long) =
            "$URI_CONTENT_PREFIX$authority${FolderContract.FOLDER_URI}/$folderId".toUri()

        @Deprecated("Use getAuthority() and getMailUri() instead")
        @JvmStatic
        fun getMailUri(context: Context?) = getMailUri(getAuthority(context))

        @JvmStatic
        fun getMailUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}".toUri()

        @JvmStatic
        fun getMailUriWithNoUpdate(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}?$NO_URI_NOTIFICATION".toUri()

        @Deprecated("Use getAuthority() and getSingleMailUri() instead")
        @JvmStatic
        fun getSingleMailUri(context: Context?, mailId: Long) = getSingleMailUri(
            getAuthority(context),
            mailId
        )

        @JvmStatic
        fun getSingleMailUri(authority: String, mailId: Long) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}/$mailId".toUri()

        @Deprecated("Use getAuthority() and getSingleMailUriWithNoUpdate() instead")
        @JvmStatic
        fun getSingleMailUriWithNoUpdate(context: Context?, mailId: Long) =
            getSingleMailUriWithNoUpdate(getAuthority(context), mailId)

        @JvmStatic
        fun getSingleMailUriWithNoUpdate(authority: String, mailId: Long) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}/$mailId?$NO_URI_NOTIFICATION"
                .toUri()

        @JvmStatic
        fun getMailMovedUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}?$MOVED_NOTIFICATION_URI"
                .toUri()

        @JvmStatic
        fun getMailHiddenUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}?$HIDDEN_NOTIFICATION_URI"
                .toUri()

        @JvmStatic
        fun getMailStarredUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailContract.MAIL_URI}?$STARRED_NOTIFICATION_URI"
                .toUri()

        @Deprecated("Use getAuthority() and getAttachmentUri() instead")
        @JvmStatic
        fun getAttachmentUri(context: Context?) = getAttachmentUri(
            getAuthority(context)
        )

        @JvmStatic
        fun getAttachmentUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${AttachmentContract.ATTACHMENT_URI}".toUri()

        @Deprecated("Use getAuthority() and getMailExtendedViewUri() instead")
        @JvmStatic
        fun getMailExtendedViewUri(context: Context?) = getMailExtendedViewUri(
            getAuthority(context)
        )

        @JvmStatic
        fun getMailExtendedViewUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailExtendedViewContract.MAIL_EXTENDED_URI}".toUri()

        @JvmStatic
        fun getMailStarredExtendedViewUri(authority: String) =
            "$URI_CONTENT_PREFIX$authority${MailExtendedViewContract.MAIL_EXTENDED_URI}?$STARRED_NOTIFICATION_URI"
                .toUri()
    }
}
