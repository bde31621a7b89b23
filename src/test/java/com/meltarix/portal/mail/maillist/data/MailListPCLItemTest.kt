package com.meltarix.portal.mail.maillist.data

import com.meltarix.android.pcl.model.PCLMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A PCL row whose message came again with changed text is the same row: a set holding both keeps one, and finds it.
 */
@RunWith(RobolectricTestRunner::class)
class MailListPCLItemTest {

    private fun row(id: String, headline: String) = MailListPCLItem(PCLMessage().apply {
        this.id = id
        this.headline = headline
    })

    @Test
    fun aRefreshedMessageStaysOneRowInASet() {
        val shown = row("pcl-1", "Your storage is almost full")
        val refreshed = row("pcl-1", "Your storage is full")

        val rows = hashSetOf(shown, refreshed)

        assertEquals(1, rows.size)
        assertTrue(refreshed in hashSetOf(shown))
    }
}
