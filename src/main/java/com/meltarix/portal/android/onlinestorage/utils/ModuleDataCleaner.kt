/*
 * Wipes this module's locally stored data, either all of it through clean() or one account's
 * traces through cleanForAccount. clean() hands the shared-preference, auto-upload and video-cache
 * work to fire-and-forget RxJava jobs on the io scheduler, then closes and deletes the PCL
 * database on the calling thread. Errors in those background jobs go to
 * CrashInfo.submitHandledCrash and do not reach the caller. cleanForAccount does all of its steps
 * on the calling thread, one after another.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context

import com.meltarix.android.pcl.persistance.PCLSQLiteDatabase
import com.meltarix.android.pcl.persistance.PclDatabaseProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.push.CloudPushPreferences
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ModuleDataCleaner(
    val context: Context,
    private val timelineStoreProvider: TimelineStoreProvider,
    private val timelineItemDatabaseProvider: TimelineItemDatabaseProvider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val autoUploadManager: AutoUploadManager,
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val transferDatabaseHelper: TransferDatabaseHelper,
    private val videoCacheProvider: VideoCacheProvider,
    private val cloudCoreDataCleaner: CloudCoreDataCleaner,
    private val cloudPushPreferences: CloudPushPreferences
) {

    /**
     * The first three calls only schedule work and never wait for it, so the database is usually
     * deleted before those jobs finish, and preferences or caches may still hold data when this
     * returns.
     */
    fun clean() {
        clearSharedPrefs()
        clearAutoUpload()
        clearVideoCache()
        clearPclDb()
    }

    fun cleanForAccount(accountId: AccountId) {
        // Auto-backup is turned off and the sync database emptied only when the account being
        // removed is the one auto-backup is bound to; other accounts leave auto-backup untouched.
        if (accountId == onlineStorageAccountManager.autobackupAccountId) {
            onlineStorageAccountManager.toggleAutobackupForAccount(null)
            syncDatabaseHelper.emptyDatabase()
        }
        // These steps run in order with no error handling, so an exception from any of them skips
        // every later step, including the file deletions at the end.
        timelineStoreProvider.provideTimelineStoreUpdater(accountId).timelineStore.cleanUpTimeline()
        timelineItemDatabaseProvider.deleteDatabaseFile(accountId)
        // apply() writes to disk in the background, unlike the commit() calls in the full reset
        // below.
        ModuleSharedPrefsRegistry.getSuggestionsHistoryPrefs(accountId, context).edit().clear().apply()
        ModuleSharedPrefsRegistry.getAccountTimelinePrefs(accountId, context).edit().clear().apply()
        cloudPushPreferences.deletePushRegistrationTimestampForAccount(accountId)
        cloudCoreDataCleaner.cleanForAccount(accountId)

        FileUtils.deleteAllFiles(accountId)
        FileUtils.deleteCacheDirectory(accountId)
        FileUtils.deleteFilesDirectory(accountId)
    }

    private fun clearSharedPrefs() {
        // Visits every registry entry, so a new enum constant is cleared here without further
        // changes; only app settings gets its own path, which keeps the installation id.
        ModuleSharedPrefsRegistry.values().forEach {
            when (it) {
                ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES -> cleanAppSettings()
                else -> clearSharedPrefs(it.preferenceName)
            }
        }
    }

    private fun clearAutoUpload() {
        // The transfer database file is deleted only after autoUploadManager.clean() returns; if
        // clean() throws, the file stays and the error is reported.
        Completable.fromAction {
            autoUploadManager.clean()
            transferDatabaseHelper.deleteDatabaseFile()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("CleanAutouploadCommand executed")
            }, {
                CrashInfo.submitHandledCrash(it)
            })
    }

    private fun clearVideoCache() {
        // clearCache runs in doOnSuccess on an io thread, so an exception it throws turns into the
        // error callback.
        Single.just(videoCacheProvider)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                it.clearCache()
            }
            .subscribe({
                Timber.i("Cleared video cache")
            }, {
                CrashInfo.submitHandledCrash(it)
            })
    }

    private fun clearSharedPrefs(name: String) {
        Completable.fromAction {
            // The blocking commit() is acceptable here because the action runs on the io
            // scheduler.
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("cleared sharedpreferences: $name")
            }, {
                CrashInfo.submitHandledCrash(it)
            })
    }

    private fun cleanAppSettings() {
        val sharedPreferences = context.getSharedPreferences(
            ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName, Context.MODE_PRIVATE
        )
        // the installation id survives the reset
        val installationId = sharedPreferences
            .getString("generated.installation.id", null)
        Completable.fromAction {
            sharedPreferences.edit().clear().putString(
                "generated.installation.id", installationId
            ).commit()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("appSettings cleared")
            }, {
                CrashInfo.submitHandledCrash(it)
            })
    }

    private fun clearPclDb() {
        // The database is closed before its file is deleted so no open handle remains. The name
        // must match the one passed to getPclDatabase.
        val database = PclDatabaseProvider.getInstance().getPclDatabase(context, "OnlineStoragePcl.db") as PCLSQLiteDatabase
        database.close()
        context.deleteDatabase("OnlineStoragePcl.db")
    }
}
