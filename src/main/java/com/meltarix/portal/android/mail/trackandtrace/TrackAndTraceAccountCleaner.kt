/*
 * Removes all stored track-and-trace data for one account when the account-cleaning hook runs. It
 * deletes order metadata, orders and shipments through their DAOs, each scoped by the account
 * UUID.
 */
package com.meltarix.portal.android.mail.trackandtrace

import android.content.Context
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao

class TrackAndTraceAccountCleaner(
    private val genericOrderMetaDao: GenericOrderMetaDao,
    private val genericOrderDao: GenericOrderDao,
    private val shipmentsDao: ShipmentDao
) : AccountDataHolder {
    /**
     * The deletes run in this order; if one throws, the later ones do not run.
     */
    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        genericOrderMetaDao.deleteAll(cleaningData.accountUuid)
        genericOrderDao.deleteAll(cleaningData.accountUuid)
        shipmentsDao.deleteAll(cleaningData.accountUuid)
    }
}
