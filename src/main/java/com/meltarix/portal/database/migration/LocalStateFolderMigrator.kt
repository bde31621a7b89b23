/*
 * Copies each folder's sync flag, sorting path and last visit date for one account from the old
 * content-provider folder table into the Room folder repository. The same call then migrates
 * widget data and sends full refresh broadcasts. It marks and saves the account as migrated, and
 * finally deletes the old body files, the old database file and the account's old table rows. The
 * saved flag makes later calls return at once.
 */
package com.meltarix.portal.database.migration

import android.app.Application
import android.database.Cursor
import android.database.SQLException

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.database.providers.MailProvider
import com.meltarix.portal.android.mail.types.FolderTypes
import com.meltarix.portal.core.BodyFileHelper
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.entity.EntityConverterHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb
import com.meltarix.portal.ui.appwidget.AppWidgetProvider
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase

import org.apache.commons.io.FileUtils

import timber.log.Timber

/**
 * Column names of the old folder table, used both in the query projection and when reading each
 * row.
 */
private const val FOLDER_UID = "uid"
private const val FOLDER_IS_SYNC_ENABLED = "is_sync_enabled"
private const val FOLDER_SORTING_PATH = "sorting_path"
private const val FOLDER_LAST_VISIT_DATE = "last_visit_date"
private const val FOLDER_TYPE = "type"
/**
 * Selection clause whose single placeholder is filled with the account's numeric id.
 */
private const val WHERE_ACCOUNT_ID = "account_id = ?"

class LocalStateFolderMigrator(
    private val appContext: Application,
    private val preferences: Preferences,
    private val folderRepository: FolderRepository,
    private val appWidgetDatabase: AppWidgetDatabase,
    private val crashManager: CrashManager
) {
    /**
     * Migrates the local folder state (sync enabled flag, sorting path and last visit date) from the old
     * folder table to Room, resets and refreshes the app widgets and removes the old mail data afterwards.
     */
    fun migrate(account: Account) {
        // Only this guard stops repeat work; the flag it checks is set further down, after the
        // copy and widget steps.
        if (account.isDbMigratedToRoom) return
        Timber.d("Migration is started")
        // Null when the old table is missing; the loop is then skipped, but widget migration and
        // cleanup still run.
        val dbFolderCursor: Cursor? = getOldDBFolderCursor(appContext, account.id)

        // use closes the cursor after the loop, even if reading a row throws.
        dbFolderCursor?.use { dbCursor ->
            Timber.d("Cursor size is ${dbCursor.count}")
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "LocalStateFolderMigrator - Loop start",
                    category = "dbCursorWhileLoop"
                )
            )
            while (dbCursor.moveToNext()) {
                // The !! throws if the type column yields null, ending the migration before the
                // flag is saved, so the next call starts over.
                val type = EntityConverterHelper.readBoxedInt(dbCursor, FOLDER_TYPE)!!
                // Virtual folders are identified by their type, all others by their uid
                if (FolderTypes.isVirtualFolderType(type)) {
                    folderRepository.updateLocalState(
                        account.uuid,
                        type,
                        EntityConverterHelper.readBoolean(dbCursor, FOLDER_IS_SYNC_ENABLED),
                        EntityConverterHelper.readStringNonNull(dbCursor, FOLDER_SORTING_PATH),
                        EntityConverterHelper.readLong(dbCursor, FOLDER_LAST_VISIT_DATE)
                    )
                    Timber.d("UpdateLocalState is called for VirtualFolder, type: $type")
                } else {
                    folderRepository.updateLocalState(
                        account.uuid,
                        EntityConverterHelper.readStringNonNull(dbCursor, FOLDER_UID),
                        EntityConverterHelper.readBoolean(dbCursor, FOLDER_IS_SYNC_ENABLED),
                        EntityConverterHelper.readStringNonNull(dbCursor, FOLDER_SORTING_PATH),
                        EntityConverterHelper.readLong(dbCursor, FOLDER_LAST_VISIT_DATE)
                    )
                    Timber.d("UpdateLocalState is called for Folder: ${EntityConverterHelper.readStringNonNull(dbCursor, FOLDER_UID)}")
                }
            }
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "LocalStateFolderMigrator - Loop end",
                    category = "dbCursorWhileLoop"
                )
            )
        }

        // Migrate widget db content and refresh all widgets.
        appWidgetDatabase.migrateAfterMaiDbMigration()
        // Each widget provider gets its own complete-refresh broadcast, sent after the widget data
        // migration above.
        appContext.sendBroadcast(AppWidgetProvider.getCompleteRefreshBroadcastIntent(appContext))
        appContext.sendBroadcast(CompactAppWidgetProvider.getCompleteRefreshBroadcastIntent(appContext))

        // Set database migration state
        account.isDbMigratedToRoom = true
        // Saving happens before any deletion, so from here on later calls stop at the guard even
        // if the cleanup below throws.
        account.save(preferences, false)
        deleteOldMailBodyFiles()
        deleteOldUnusedMailDb()
        // Old rows are removed last, after use has already closed the cursor.
        clearRowsFromOldMailDbTables(account.id)
    }

    /**
     * Both deletes filter on account_id, so rows of other accounts stay in the old tables.
     */
    private fun clearRowsFromOldMailDbTables(accountId: Long) {
        appContext.contentResolver
            .delete(
                MailProvider.getMailUri(appContext),
                WHERE_ACCOUNT_ID,
                arrayOf(accountId.toString())
            )
        appContext.contentResolver
            .delete(
                MailProvider.getFolderUri(appContext),
                WHERE_ACCOUNT_ID,
                arrayOf(accountId.toString())
            )
    }

    private fun getOldDBFolderCursor(appContext: Application, accountId: Long): Cursor? {
        val folderUri = MailProvider.getFolderUri(appContext)
        val projection = arrayOf(FOLDER_UID, FOLDER_IS_SYNC_ENABLED, FOLDER_SORTING_PATH, FOLDER_LAST_VISIT_DATE, FOLDER_TYPE)

        // A missing old table surfaces as SQLException and becomes a null result;
        // ContentResolver.query may also return null on its own.
        return try {
            appContext.contentResolver
                .query(
                    folderUri,
                    projection,
                    WHERE_ACCOUNT_ID,
                    arrayOf(accountId.toString()),
                    null
                )
        } catch (e: SQLException) {
            Timber.d("Old database table doesn't exist, migration is skipped")
            null
        }
    }

    private fun deleteOldMailBodyFiles() {
        val mailBodyDirectory = BodyFileHelper.getOldMailBodyDirectory(appContext)
        // deleteQuietly neither throws on a failed delete nor needs the directory to exist.
        FileUtils.deleteQuietly(mailBodyDirectory)
    }

    private fun deleteOldUnusedMailDb() {
        // The existence check skips deleteDatabase when no mail_room file is present.
        if (appContext.getDatabasePath("mail_room").exists()) {
            appContext.deleteDatabase("mail_room")
        }
    }
}
