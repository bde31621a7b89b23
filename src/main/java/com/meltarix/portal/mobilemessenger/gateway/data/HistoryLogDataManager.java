package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.HistoryLogEntry;

import javax.annotation.Nonnull;

/**
 * Stores the entries of the history log (which archive ranges were synchronized).
 */
public interface HistoryLogDataManager {

    HistoryLogEntry loadLatestHistoryLogEntry(boolean requireArchiveId);

    void storeHistoryLogEntry(@Nonnull HistoryLogEntry historyLogEntry);
}
