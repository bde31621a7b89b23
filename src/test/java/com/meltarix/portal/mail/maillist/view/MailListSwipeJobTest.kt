package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.mail.maillist.data.MailListItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An empty inbox gives the list no items (the screen then shows its empty state); a mail swiped off the list goes to
 * the trash at the stand-in.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailListSwipeJobTest {

    @Test
    fun emptyInboxListsNothingAndASwipedMailIsDeleted() = SignedInApp().use { app ->
        val list = app.openMailList()
        app.pullToRefresh(list)
        app.waitFor("the empty list") { list.mailsUpdateLiveData.value?.newListItems?.isEmpty() == true }

        val offer = app.service.addMail("INBOX", "Shop <shop@example.org>", "Offer", "<p>Sale</p>")
        app.pullToRefresh(list)
        app.waitFor("the new mail listed") { app.listed(list).size == 1 }
        assertTrue(list.isSwipeEnabledFolder())
        // the screen's swipe callback hands the swiped row to the view model
        list.mailListItemSwiped(app.listed(list).single().item as MailListItem)
        app.waitFor("the swiped mail in the trash") { offer.folder == "TRASH" }
        app.waitFor("the swiped mail gone from the list") { app.listed(list).isEmpty() }
    }
}
