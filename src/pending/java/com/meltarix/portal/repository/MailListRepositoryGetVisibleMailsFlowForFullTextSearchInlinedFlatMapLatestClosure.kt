/*
 * Runs one full-text mail search and streams its results into the given collector. It first
 * completes synchronizeWithMailTable, then builds the account-filtered or unfiltered DAO query,
 * routes query errors through MailListRepositoryFullTextSearchErrorHandler and drops repeated
 * results. The value parameter is not used.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

class MailListRepositoryGetVisibleMailsFlowForFullTextSearchInlinedFlatMapLatestClosure(
    private val repository: MailListRepository,
    private val accountId: Long,
    private val searchQuery: String
) : suspend (FlowCollector<List<MailListEntity>>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<MailListEntity>>, value: Any?) {
        val mailSearchDao = (repository.mailDatabase.get() as MailDatabase).mailSearchDao()
        // This call completes before the query flow is built, so whatever it does happens before
        // the first search runs.
        mailSearchDao.synchronizeWithMailTable()
        // Both branches pass the query through modifyForLocalSearch; only the extra accountId
        // argument differs.
        val flow = when (accountId) {
            // -100L searches without an account filter
            -100L ->
                repository.mailDao().getFullTextSearchFlow(modifyForLocalSearch(searchQuery))
            else ->
                repository.mailDao().getFullTextSearchFlow(modifyForLocalSearch(searchQuery), accountId)
        }.catch {
            // Here this is the downstream collector of catch, so a malformed MATCH query ends the
            // stream with one empty list instead of an exception.
            MailListRepositoryFullTextSearchErrorHandler()(this, it)
        }.distinctUntilChanged()
        // Suspends until the query flow completes or is cancelled; distinctUntilChanged keeps a
        // list equal to the previous one from being re-emitted.
        collector.emitAll(flow)
    }
}
