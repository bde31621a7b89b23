/*
 * Drives BackupFolderManager with its server calls replaced by a subclass. Only the old root
 * refuses a new subfolder, with the folder-count quota error. Creating a root or a subfolder
 * anywhere else succeeds. The test checks the returned subfolder key and the root key left in the
 * cache.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the backup root holds as many folders as the server allows, the next month folder goes into a new root. */
@RunWith(RobolectricTestRunner::class)
class BackupFolderManagerTest {

    @Test
    fun fullRootPutsTheNextSubfolderIntoTheNewRoot() {
        // A real cache is passed in so the test can read back the root folder the manager
        // recorded.
        val cache = BackupFolderCache(10, 60_000L)
        val manager = object : BackupFolderManager(RuntimeEnvironment.getApplication(), cache, null) {
            // no root folders found on the server, so the new root gets index 0
            override fun getRestFsClient(): RestFSClient = Proxy.newProxyInstance(
                RestFSClient::class.java.classLoader, arrayOf(RestFSClient::class.java),
            ) { _, _, _ -> null } as RestFSClient

            // Every new root gets this key whatever its index, so the assertions can name it.
            override fun createRootBackupFolder(index: Int) = "root-new"

            // No existing subfolder is reported under any root.
            override fun getLatestBackupSubfolder(rootBackupFolderResKey: String, backupSubfolderName: String): BackupSubfolder? = null

            override fun createBackupSubfolder(rootBackupFolderResKey: String, backupSubfolderName: String, index: Int): BackupSubfolder {
                // Only root-old throws the quota error; any other root key gets a subfolder built
                // from its arguments.
                if (rootBackupFolderResKey == "root-old") throw SmartDriveException(ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT)
                // The key joins the root key and the generated name. The assertion expects
                // root-new/2024-03, so the name made for the index used must equal the plain month
                // name.
                return BackupSubfolder.create("$rootBackupFolderResKey/${getBackupSubfolderName(backupSubfolderName, index)}",
                    getBackupSubfolderName(backupSubfolderName, index))
            }
        }
        // The subfolder handed in as the current one sits under root-old, the root that refuses
        // new folders.
        val fullSubfolder = BackupSubfolder.create("root-old/2024-03", "2024-03")

        val result = manager.getBackupSubfolder("root-old", "2024-03", true, fullSubfolder)

        // root-new can only come from createRootBackupFolder, so the manager must have created a
        // new root.
        assertEquals("root-new", cache.cachedRootBackupFolderId)
        assertEquals("root-new/2024-03", result.resKey)
    }
}
