/*
 * Contract for placing section headers into a mail list and position map.
 */
package com.meltarix.portal.android.mail.mailutils

interface SectionHeaderStrategy<T> {
    fun apply(
        mailsList: MutableList<T>,
        mapOfSectionHeaderPositions: MutableMap<Int, SectionHeader>
    ): List<T>
}
