package com.meltarix.portal.ui.foldermanagement

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.mail.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The folder management screen of the signed-in account: a folder created, renamed and deleted (moved into the trash)
 * at the mail service stand-in, the screen's list (under its title) following; an empty name, which the screen's input
 * filter lets through when the field is cleared, is refused by the service and answered with the screen's error message.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class FolderManagementJobTest {

    @Test
    fun foldersCreatedRenamedAndDeletedAtTheService() = SignedInApp().use { app ->
        val uuid = app.account.uuid
        runBlocking(Dispatchers.IO) { MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher.refreshFolders(uuid) }
        val intent = Intent(app.context, FolderManagementActivity::class.java).putExtra(FolderManagementActivity.ACCOUNT_ID, app.account.id)
        val screen = Robolectric.buildActivity(FolderManagementActivity::class.java, intent).setup().get()
        fun listed() = screen.viewModel.folderLiveData.value?.second.orEmpty().map { it.name }
        fun atService(name: String) = app.service.folders.values.firstOrNull { it.name == name }
        app.waitFor("the root folders") { listed().isNotEmpty() }
        app.waitFor("the inbox under the screen's title") {
            texts(screen.window.decorView).containsAll(listOf(screen.getString(R.string.folder_management_action), listed().first()))
        }

        screen.createFolder("Projects")
        app.waitFor("the new folder in the list") { "Projects" in listed() }
        val projects = atService("Projects")!!
        assertNull(projects.parent)

        val localId = runBlocking(Dispatchers.IO) { app.component.folderRepository.getMailFolder(uuid, projects.id) }!!.id
        screen.renameFolder(localId, "Plans")
        app.waitFor("the renamed folder in the list") { "Plans" in listed() && "Projects" !in listed() }
        assertEquals("Plans", projects.name)

        screen.deleteFolder(localId)
        app.waitFor("the folder in the trash at the service") { projects.parent == "TRASH" }
        app.waitFor("the folder gone from the list") { "Plans" !in listed() }
        val trash = runBlocking(Dispatchers.IO) { app.component.folderRepository.getMailFolder(uuid, "TRASH") }!!
        app.waitFor("the folder under the trash here") {
            runBlocking(Dispatchers.IO) { app.component.folderRepository.getMailFolder(uuid, projects.id) }?.parentFolderId == trash.id
        }

        screen.createFolder("")
        val refused = screen.getString(R.string.cannot_create_folder)
        // its snackbar follows the deletion's once that one has slid out, which takes time
        app.waitFor("the error message", clockMoves = true) { texts(screen.window.decorView).contains(refused) }
        assertEquals(listOf("Plans"), app.service.folders.values.filter { it.type == "USER" }.map { it.name })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
