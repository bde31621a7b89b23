package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlin.coroutines.cancellation.CancellationException

/**
 * The backup folder screen lists the device's media folders, the camera folder already chosen; switching on another
 * folder and confirming stores the selection and closes the screen.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the whole folder list is laid out
@Config(application = CloudTestApp::class, qualifiers = "w411dp-h1400dp")
class PhotoBackupFoldersActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        DeviceMediaStore.addImage(app, id = 11, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        DeviceMediaStore.addImage(app, id = 12, bucketId = 502, bucket = "Screenshots", relativePath = "Pictures/Screenshots/")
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
    fun switchingOnAFolderAndConfirmingStoresTheSelection() {
        val activity = Robolectric.buildActivity(PhotoBackupFoldersActivity::class.java).also { controller = it }.setup().get()
        val root = { activity.window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode }
        assertTrue(root().allTexts().toString(), frameUntil { root().find { "Screenshots" in it.texts() } != null })
        assertEquals(ToggleableState.On, root().find { "Camera" in it.texts() }!!.toggleState())
        assertEquals(ToggleableState.Off, root().find { "Screenshots" in it.texts() }!!.toggleState())

        // the screen loads the folders twice as it starts (on creation and on resume): the switch stays on whichever ends last
        root().find { "Screenshots" in it.texts() }!!.click()
        assertTrue(frameUntil { root().find { "Screenshots" in it.texts() }!!.toggleState() == ToggleableState.On })
        val done = app.getString(R.string.cloud_backup_folders_done)
        root().find { done in it.texts() && it.config.contains(SemanticsActions.OnClick) }!!.click()

        assertTrue(frameUntil { activity.isFinishing })
        val stored = Robolectric.buildService(MediaContentObserverJobService::class.java).create().get().backupFolderHelperTools
        assertTrue(frameUntil { stored.numberOfFoldersEnabledForBackup == 2 })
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

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun SemanticsNode.allTexts(): List<String> = texts() + children.flatMap { it.allTexts() }
    private fun SemanticsNode.toggleState() = config.getOrNull(SemanticsProperties.ToggleableState)
        ?: children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke() }
    private fun SemanticsNode.find(match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(this)) this else children.firstNotNullOfOrNull { it.find(match) }

    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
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
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put("_id", id); put("bucket_id", bucketId); put("bucket_display_name", bucket)
                    put("relative_path", relativePath); put("datetaken", System.currentTimeMillis())
                    put("mime_type", "image/jpeg"); put("_display_name", "IMG_$id.jpg"); put("_size", 4L)
                },
            )
        }
    }
}
