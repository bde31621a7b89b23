/*
 * Forwards search suggestion deletion and selection to the search module adapter unchanged, each
 * suspend function suspending until its adapter call completes.
 */
package com.meltarix.portal.mail.maillist.ui.search

import com.meltarix.portal.mail.maillist.SearchModuleAdapter

class SearchSuggestionActionsDelegate(private val searchModuleAdapter: SearchModuleAdapter) {

    suspend fun onSuggestionDelete(suggestion: String) {
        searchModuleAdapter.deleteSuggestion(suggestion)
    }

    suspend fun onSuggestionSelected(suggestion: String) {
        searchModuleAdapter.setSelectedSuggestion(suggestion)
    }
}
