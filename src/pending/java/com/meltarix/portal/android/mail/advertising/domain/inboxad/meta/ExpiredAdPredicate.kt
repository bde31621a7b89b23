package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

/**
 * Predicate that checks if a Meta ad in the cache has expired.
 * If it has expired, it adds it to the extracted collection.
 */
class ExpiredAdPredicate(
    private val extracted: MutableCollection<Any?>,
    private val loader: MetaInboxAdLoader
) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        // The element must be a map entry whose value is a MetaAdEntry; any other input throws a
        // ClassCastException.
        val (_, adEntry) = it as Map.Entry<*, *>
        val metaAdEntry = adEntry as MetaInboxAdLoader.MetaAdEntry
        // An entry counts as expired once its age equals the expiry time, not only after it
        // exceeds it.
        val isExpired = loader.timeRetriever.currentTimeMillis - metaAdEntry.loadedAt >= MetaInboxAdLoader.META_IBA_EXPIRY_TIME

        if (isExpired) {
            // The whole entry is kept, so the caller can still reach the key and the ad after the
            // entry is removed.
            extracted.add(it)
        }
        return isExpired
    }
}
