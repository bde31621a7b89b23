/*
 * Drives mail commands through the same entry points the mail list uses and checks that each
 * change reaches the service: marking read, starring, marking as spam, moving, deleting, emptying
 * the trash, and a deletion the service refuses. The main test uses its own menu handler and a
 * selector backed by a set, then calls the mail list module adapter. Each step waits on the mail's
 * state at the service. The refusal is observed on the ERROR stream of the app message dispatcher
 * for the mail list, and the refused mail must stay in the inbox and in the list. Two smaller
 * tests start from the command enqueuer and from a ClearNewOperation directly.
 */
package com.meltarix.portal.queue

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import org.robolectric.Robolectric
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.event.stream.AppMessage
import com.meltarix.portal.event.stream.AppMessageCategory
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.clearnew.ClearNewOperation
import com.meltarix.portal.queue.clearnew.ClearNewOperationData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * Mails selected in the mail list (its view model) and marked read, flagged, marked as spam, moved and deleted, and the trash emptied:
 * the operation queue's mail commands carry each change to the mail service stand-in; a change the service refuses is
 * rolled back in the list and reported on the mail list's message stream. Clearing the new mails of a virtual folder
 * that is no longer stored ends as a failed operation.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailCommandsJobTest {

    @Test
    fun selectedMailsChangeAtTheServiceAndARefusalIsReported() = SignedInApp().use { app ->
        val service = app.service
        // Adds the Archive folder at the service.
        service.addFolder("ARCHIVE", "Archive")
        // Refreshes the folder tree so that Archive exists locally before the move that targets
        // it.
        app.refreshFolders()
        val report = service.addMail("INBOX", "Carl <carl@example.org>", "Report", "<p>1</p>")
        val offer = service.addMail("INBOX", "Shop <shop@example.org>", "Offer", "<p>2</p>")
        val trip = service.addMail("INBOX", "Dora <dora@example.org>", "Trip", "<p>3</p>")
        val note = service.addMail("INBOX", "Eve <eve@example.org>", "Note", "<p>4</p>")
        // A mail in the trash from the start, so emptying the trash has something to remove at the
        // service.
        service.addMail("TRASH", "Old <old@example.org>", "Old", "<p>5</p>")
        val errors = CopyOnWriteArrayList<AppMessage>()
        // Reads the dispatcher by reflection, from the component's appMessageDispatcherProvider
        // field and that provider's get method; renaming the field breaks this test.
        val dispatcher = app.component.javaClass.getDeclaredField("appMessageDispatcherProvider").apply { isAccessible = true }
            .get(app.component).let { it.javaClass.getMethod("get").invoke(it) as AppMessageDispatcher }
        // The first lambda supplies the account id, and only ERROR messages for the mail list
        // reach the errors list.
        dispatcher.subscribe({ app.account.id }, AppMessageLocation.MAIL_LIST, AppMessageCategory.ERROR).subscribe { errors += it }

        val list = app.openMailList()
        app.pullToRefresh(list)
        // Only the four inbox mails are counted; the mail in the trash is not in this list.
        app.waitFor("the four mails listed") { app.listed(list).size == 4 }
        val adapter = app.component.mailListModuleAdapter
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The action-mode callbacks do nothing here; the handler only supplies a fragment manager,
        // an activity and resources.
        val handler = object : MailListMenuActionHandler {
            override val childFragmentManager: FragmentManager get() = activity.supportFragmentManager
            override val activity get() = activity
            override val resources get() = activity.resources
            override fun closeActionModeIfOpen(finishActionMode: Boolean) = Unit
            override fun refreshActionMode() = Unit
        }
        // the list's selection (the screen's selector needs the inflated screen)
        val selected = mutableSetOf<Long>()
        fun selectedSet(id: Long) { selected += id }
        fun unselect(id: Long) { selected -= id }
        fun clear() = selected.clear()
        // isSelectionUnread needs at least one unread mail, while isSelectionStarred needs every
        // selected mail to be starred. setAllSelected(true) does nothing: only clearing is
        // handled.
        val selector = object : MailSelectorInterface {
            fun items() = app.listed(list).filter { it.id in selected }
            override val selectedCount get() = selected.size
            override val selectedIds get() = selected.toSet()
            override val isSelectionEncrypted = false
            override val isSelectionUnread get() = items().any { it.isUnread }
            override val isSelectionStarred get() = items().all { it.isStarred }
            override val isEverySelectionInSent = false
            override suspend fun isEverySelectionInSpam() = false
            override fun noneSelected() = selected.isEmpty()
            override fun allSelected() = selected.size == app.listed(list).size
            override fun setSelected(mailId: Long, selected: Boolean) { if (selected) selectedSet(mailId) else unselect(mailId) }
            override fun setAllSelected(selected: Boolean) { if (!selected) clear() }
            override fun isSelected(mailId: Long) = mailId in selected
            // Deletion goes through the list's view model with a copy of the selected ids.
            override fun deleteSelected() { list.deleteMails(selected.toSet()) }
        }
        val inbox = Folder.ImapFolder(app.folder(FolderType.ImapFolder.Inbox).id)
        // Replaces the selection with the listed ids of the given mails, matched by subject; first
        // throws if a mail is not listed.
        fun select(vararg mails: MailServiceStandIn.Mail) {
            selected.clear()
            mails.forEach { mail -> selected += app.listed(list).first { it.subject == mail.subject }.id }
        }
        fun action(menuId: Int, vararg mails: MailServiceStandIn.Mail) {
            select(*mails)
            // The menu item carries only the action's id, which is what the adapter dispatches on.
            adapter.onActionItemClicked(handler, selector, app.account.id, inbox, FolderType.ImapFolder.Inbox, RoboMenuItem(menuId))
        }
        fun delete(mail: MailServiceStandIn.Mail) {
            select(mail)
            selector.deleteSelected()
        }

        // Report starts unread, so the toggle marks it read; the star toggle that follows flags
        // it.
        action(R.id.toggle_read, report)
        app.waitFor("the mail read at the service") { report.read }
        action(R.id.toggle_star, report)
        app.waitFor("the mail flagged at the service") { report.flagged }
        action(R.id.mark_as_spam, offer)
        app.waitFor("the mail in spam") { offer.folder == "SPAM" }
        // the folder chooser's choice
        adapter.moveMessages(setOf(app.listed(list).first { it.subject == "Trip" }.id),
            app.component.folderRepository.getMailFolder(app.account.uuid, "ARCHIVE")!!.id)
        app.waitFor("the mail in the archive") { trip.folder == "ARCHIVE" }
        delete(note)
        app.waitFor("the mail in the trash") { note.folder == "TRASH" }
        // Taken before the emptying starts, so a later lastSynced on the trash proves that it
        // resynced after the emptying.
        val emptying = System.currentTimeMillis()
        adapter.emptyFolder(app.account.id, FolderType.ImapFolder.Trash)
        app.waitFor("the trash emptied") { service.mailsIn("TRASH").isEmpty() }
        // the emptying ends with the trash's resync, which drops what the local trash holds by then
        app.waitFor("the trash resynced") { app.folder(FolderType.ImapFolder.Trash).lastSynced >= emptying }
        // By now Offer is in spam, Trip is archived and Note has gone from the trash, so only
        // Report is left in the inbox.
        app.waitFor("only the report listed") { app.listed(list).map { it.subject } == listOf("Report") }

        // Makes the service refuse any change to the report mail.
        service.refusedMails += report.id
        delete(report)
        app.waitFor("the refusal reported") { errors.isNotEmpty() }
        // The refused deletion leaves the mail in the inbox at the service, and the list shows it
        // again.
        assertEquals("INBOX", report.folder)
        app.waitFor("only the report listed") { app.listed(list).map { it.subject } == listOf("Report") }
    }

    @Test
    fun starringByUidReachesTheService() = SignedInApp().use { app ->
        val parcel = app.service.addMail("INBOX", "Shop <shop@example.org>", "Your parcel", "<p>On its way</p>")
        val list = app.openMailList()
        app.pullToRefresh(list)
        app.waitFor("the mail listed") { app.listed(list).size == 1 }
        // Maps the listed row id to the mail's remote uid, which is what the enqueuer takes.
        val uid = runBlocking { app.component.mailRepository.getRemoteMailUidsByIds(listOf(app.listed(list).single().id)) }.single()

        // as the shopping list's undo of a deletion stars the mails again that were starred before
        app.component.persistentCommandEnqueuer.toggleStarByMailUid(app.account.id, arrayOf(uid), true)

        app.waitFor("the mail flagged at the service") { parcel.flagged }
    }

    @Test
    fun clearingNewMailsOfAFolderNoLongerStoredFails() = SignedInApp().use { app ->
        val operation = ClearNewOperation(ClearNewOperationData(app.account.uuid, 4242L), CommandsProvider(null, null))

        // onExecute is a suspend function, so it runs inside runBlocking.
        assertTrue(runBlocking { operation.onExecute() } is OperationResult.FAILED)
    }
}
