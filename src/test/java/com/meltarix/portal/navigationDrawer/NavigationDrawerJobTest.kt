package com.meltarix.portal.navigationDrawer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.navigationDrawer.data.CountType
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drawer's view model, made as NavigationDrawerFragment makes it (its factory over the app's graph): it lists the
 * signed-in account's folders with their unread counts, and picking a folder switches the list to it.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class NavigationDrawerJobTest {

    @Test
    fun drawerListsFoldersWithUnreadCountsAndSwitchesTheList() = SignedInApp().use { app ->
        app.service.addFolder("PROJECTS", "Projects")
        app.service.addMail("INBOX", "carl@example.org", "One", "<p>1</p>")
        app.service.addMail("INBOX", "carl@example.org", "Two", "<p>2</p>")
        app.service.addMail("INBOX", "carl@example.org", "Three", "<p>3</p>").read = true
        app.service.addMail("PROJECTS", "dora@example.org", "Plan", "<p>4</p>")
        runBlocking(Dispatchers.IO) { MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher.refreshFolders(app.account.uuid) }

        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val drawer = ViewModelProvider(owner, NavigationDrawerViewModelFactory(owner, null)).get(NavigationDrawerViewModelImpl::class.java)
        app.waitFor("the account selected in the drawer") { drawer.selectedAccountUUID == app.account.uuid }
        // The drawer's folder state, as its list shows it: a categories-mode emission reloads the folders and
        // cancels a load under way, whose one-shot listener then never fires.
        drawer.getFolders()
        app.waitFor("the drawer's folders") { drawer.folders.value.any { it.folderName == "Projects" } }
        val rows: List<NavigationDrawerFolderRepresentation> = drawer.folders.value

        assertEquals(CountType.Unread(2), rows.single { it.folderType == FolderType.ImapFolder.Inbox }.countType)
        assertEquals(CountType.Unread(1), rows.single { it.folderName == "Projects" }.countType)

        val projects = rows.first { it.folderName == "Projects" }
        drawer.onFolderSelected(projects)
        // The manager stores the choice on its own scope, so the flow reaches it a moment later.
        assertEquals(projects.folder, runBlocking { withTimeout(10_000) { drawer.navigationDrawerManager.selectedFolderFlow.first { it == projects.folder } } })
    }
}
