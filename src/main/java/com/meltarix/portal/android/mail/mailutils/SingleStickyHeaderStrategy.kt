/*
 * Places at most one header, at a fixed position, and drops any earlier map entries. With a null
 * header the map is only cleared and the list comes back without an insert.
 */
package com.meltarix.portal.android.mail.mailutils

class SingleStickyHeaderStrategy<T>(
    private val header: SectionHeader?,
    private val position: Int,
    private val insertHeader: (MutableList<T>, Int, SectionHeader) -> Unit
) : SectionHeaderStrategy<T> {

    override fun apply(
        mailsList: MutableList<T>,
        mapOfSectionHeaderPositions: MutableMap<Int, SectionHeader>
    ): List<T> {
        mapOfSectionHeaderPositions.clear()
        if (header != null) {
            mapOfSectionHeaderPositions[position] = header
            insertHeader(mailsList, position, header)
        }
        return mailsList
    }
}
