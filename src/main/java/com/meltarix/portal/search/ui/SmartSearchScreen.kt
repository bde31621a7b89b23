/*
 * Describes a search screen's UI state as immutable data. State pairs a Content, which here is
 * searching, a list of mail items or an empty message, with a Toolbar holding the query, hint and
 * display flags.
 */
package com.meltarix.portal.search.ui

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.mail.maillist.view.MailListScreen
import kotlinx.collections.immutable.ImmutableList

object SmartSearchScreen {

    data class State(val content: Content, val toolbar: Toolbar)

    interface Content {
        object Searching : Content
        data class SearchResult(val mails: ImmutableList<MailListScreen.MailListItem>) : Content
        data class Empty(val icon: ImageVector, val title: String, val description: String) : Content
    }

    /**
     * When not given, both flags default to false and aiToggle defaults to null.
     */
    data class Toolbar(
        val searchQuery: String,
        val hint: String,
        val isTextFieldDisabled: Boolean = false,
        val isCrossVisible: Boolean = false,
        val aiToggle: AiToggle? = null
    )

    data class AiToggle(val isEnabled: Boolean = false)

}
