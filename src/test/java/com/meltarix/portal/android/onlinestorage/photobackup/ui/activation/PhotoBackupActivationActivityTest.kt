package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.app.Application
import android.app.job.JobScheduler
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import kotlin.coroutines.cancellation.CancellationException

/**
 * The activation screen started by its activation intent turns photo backup on for the selected account: the
 * device's camera folder is taken up and enabled, the account is stored as the backup account, the MediaStore
 * observing job is scheduled and the screen shows backup as running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
@OptIn(InternalComposeUiApi::class)
class PhotoBackupActivationActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        DeviceMediaStore.addImage(app, id = 11, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        shadowOf(app).grantPermissions(*AndroidPermissions.readPermissions)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun activationIntentStoresTheBackupAccountAndEnablesTheCameraFolder() {
        val activity = Robolectric.buildActivity(
            PhotoBackupActivationActivity::class.java,
            PhotoBackupActivationActivity.getActivationIntent(app),
        ).also { controller = it }.setup().get()

        val accountPreferences = app.getSharedPreferences(
            ModuleSharedPrefsRegistry.ONLINE_STORAGE_ACCOUNT_MANAGER.preferenceName, Context.MODE_PRIVATE,
        )
        assertTrue(frameUntil { accountPreferences.getString("autobackupAccount", null) != null })
        assertEquals(host.hostAccount.uuid, accountPreferences.getString("autobackupAccount", null))
        assertTrue(ComponentProvider.getApplicationComponent().autoUploadManager.isAutoUploadEnabled())

        // the camera bucket became a backup folder and is enabled
        assertTrue(frameUntil { activity.viewModel.state.value.selectedFolderCount == 1 })

        // backup now observes the MediaStore
        assertTrue(frameUntil {
            app.getSystemService(JobScheduler::class.java).allPendingJobs
                .any { it.service.className == MediaContentObserverJobService::class.java.name }
        })
    }

    /** The progress indicator's endless animation stops, as under Compose's own test rule, so the looper can run dry. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }

    /** Idles the main looper until the condition holds (or gives up). */
    private fun frameUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }
}

/** Stands in for the device's MediaStore: images and videos as rows of an in-memory table each. */
private class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video")) {
            db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, " +
                    "relative_path TEXT, datetaken INTEGER, date_added INTEGER, mime_type TEXT, _display_name TEXT, _size INTEGER)",
            )
        }
        return true
    }

    /** content://media/external/{images|video|file}/media[/id] */
    private fun table(uri: Uri) = if (uri.pathSegments.getOrNull(1) == "video") "video" else "images"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val where = listOfNotNull(selection, id?.let { "_id = $it" }).joinToString(" AND ").ifEmpty { null }
        return db.query(table(uri), projection, where, selectionArgs, null, null, sortOrder, uri.getQueryParameter("LIMIT"))
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert(table(uri), null, values)
        context!!.contentResolver.notifyChange(uri, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        fun addImage(context: Context, id: Long, bucketId: Long, bucket: String, relativePath: String) {
            context.contentResolver.insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put("_id", id); put("bucket_id", bucketId); put("bucket_display_name", bucket)
                    put("relative_path", relativePath); put("datetaken", System.currentTimeMillis())
                    put("mime_type", "image/jpeg"); put("_display_name", "IMG_$id.jpg"); put("_size", 4L)
                },
            )
        }
    }
}
