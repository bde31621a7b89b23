/*
 * Updates an endless inbox ad's position when one is given, marks the ad displayed if it is due,
 * and returns its tracking URLs.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

internal suspend fun markEndlessInboxAdDisplayedIfDue(
    visiblePosition: Int?,
    repository: InboxAdsRepository,
    uuid: String,
    currentTime: Long,
): List<String> {
    visiblePosition?.let { repository.endlessInboxAdDao.updatePosition(uuid, it) }
    val updatedRows = repository.endlessInboxAdDao.markEndlessInboxAdDisplayedIfDue(
        uuid = uuid,
        currentTime = currentTime,
        // one day in milliseconds
        minDisplayedIntervalHours = 86400000L,
    )
    // Zero updated rows means the ad was not due, so no URLs are returned. An ad missing after
    // marking also yields an empty list.
    if (updatedRows == 0) return emptyList()
    val urls = repository.endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)?.displayTrackingUrls
    return urls ?: emptyList()
}
