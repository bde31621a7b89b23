/*
 * Keeps a numbered log of history sync entries in a greenDAO table. storeHistoryLogEntry gives
 * each new entry a sync number one higher than the current highest and inserts it within one
 * TransactionManager transaction. After that transaction, outside it, the method deletes the
 * entries ranked beyond the newest 1000. loadLatestHistoryLogEntry reads the entry with the
 * highest sync number, optionally only among those that have an archive id, and reports none when
 * that entry carries the invalidated marker.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.HistoryLogEntry;
import com.meltarix.portal.mobilemessenger.data.HistoryLogEntryEntity;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.HistoryLogEntryEntityDao;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryLogDataManagerImpl implements HistoryLogDataManager {

    /**
     * Archive id that marks the latest entry as unusable. loadLatestHistoryLogEntry then returns
     * null rather than falling back to an older entry.
     */
    private static final String ARCHIVE_ID_INVALIDATED = "INVALIDATED";

    final HistoryLogEntryEntityDao historyLogEntryDao;
    private final TransactionManager transactionManager;

    public HistoryLogDataManagerImpl(final DaoSession daoSession,
            final TransactionManager transactionManager) {
        historyLogEntryDao = daoSession.getHistoryLogEntryEntityDao();
        this.transactionManager = transactionManager;
    }

    @Nullable
    @Override
    public HistoryLogEntry loadLatestHistoryLogEntry(final boolean requireArchiveId) {
        final HistoryLogEntry historyLogEntry = getLatestHistorySyncLogPlain(requireArchiveId);
        if (historyLogEntry != null && ARCHIVE_ID_INVALIDATED.equals(historyLogEntry.getLastArchiveId())) {
            return null;
        }

        return historyLogEntry;
    }

    @Override
    public void storeHistoryLogEntry(@Nonnull final HistoryLogEntry historyLogEntry) {
        transactionManager.runInTx(() -> {
            // Reads across all entries, with or without an archive id. Example: a highest sync
            // number of 41 gives the new entry 42, and an empty table gives 1.
            final HistoryLogEntry latestHistoryLogEntry = getLatestHistorySyncLogPlain(false);
            // Set syncNumber to the incremental value
            historyLogEntry.setSyncNumber(latestHistoryLogEntry != null ? latestHistoryLogEntry.getSyncNumber() + 1 : 1);
            historyLogEntryDao.insert(EntityConverter.toHistoryLogEntryEntity(historyLogEntry));
        });

        // Cleanup old entries, keep up to 1000
        final QueryBuilder<HistoryLogEntryEntity> queryBuilder = historyLogEntryDao.queryBuilder();
        // Skips the newest 1000 by sync number and deletes at most 2000 of the rest per call.
        // Example: a table of 3500 rows loses rows 1001 to 3000, which leaves 1500.
        queryBuilder.orderDesc(HistoryLogEntryEntityDao.Properties.SyncNumber).offset(1000).limit(2000);
        final List<HistoryLogEntryEntity> entriesToDelete = queryBuilder.list();
        if (!entriesToDelete.isEmpty()) {
            historyLogEntryDao.deleteInTx(entriesToDelete);
        }
    }

    @Nullable
    HistoryLogEntry getLatestHistorySyncLogPlain(final boolean onlyHistoryLogsWithServerTime) {
        final QueryBuilder<HistoryLogEntryEntity> queryBuilder = historyLogEntryDao.queryBuilder();
        if (onlyHistoryLogsWithServerTime) {
            queryBuilder.where(HistoryLogEntryEntityDao.Properties.LastArchiveId.isNotNull());
        }
        queryBuilder.orderDesc(HistoryLogEntryEntityDao.Properties.SyncNumber).limit(1);
        return EntityConverter.toHistoryLogEntry(queryBuilder.unique());
    }
}
