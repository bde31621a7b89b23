package com.meltarix.portal.android.onlinestorage.search.timeline.search

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

/**
 * Gives the search history of one account, kept in that account's own preferences.
 */
class SuggestionsHistoryProvider(private val context: Context) {

    fun getSuggestionHistoryFor(accountId: AccountId): SuggestionsHistory = SuggestionsHistory(
        AccountSuggestionsHistoryStore(ModuleSharedPrefsRegistry.getSuggestionsHistoryPrefs(accountId, context))
    )
}
