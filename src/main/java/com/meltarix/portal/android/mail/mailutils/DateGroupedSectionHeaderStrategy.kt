/*
 * Plugs caller-supplied ad detection, item dates and header insertion into withSectionHeaders so
 * any item type can get date-grouped section headers; the clock defaults to system time.
 */
package com.meltarix.portal.android.mail.mailutils

class DateGroupedSectionHeaderStrategy<T>(
    private val isAd: (item: T) -> Boolean,
    private val getInternalDateOfItem: (T) -> Long?,
    private val insertHeader: (mailsList: MutableList<T>, position: Int, header: SectionHeader) -> Unit,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() }
) : SectionHeaderStrategy<T> {

    override fun apply(
        mailsList: MutableList<T>,
        mapOfSectionHeaderPositions: MutableMap<Int, SectionHeader>
    ): List<T> {
        return mailsList.withSectionHeaders(
            mapOfSectionHeaderPositions,
            isAd,
            getInternalDateOfItem,
            { map ->
                map.forEach { insertHeader(mailsList, it.key, it.value) }
                // The same list is returned after in-place insertion, so the result aliases the
                // caller's list.
                mailsList
            },
            getCurrentTime
        )
    }
}
