/*
 * Joins a set of test group names into one comma-separated string, dropping names listed as
 * invalid, e.g. {"a", "null"} gives "a".
 */
package com.meltarix.portal.util

object TestGroupHelper {
    private val invalidGroups = setOf("", "null")
    @JvmStatic
    fun createTestGroupString(groupSet: Set<String>): String =
            groupSet.filterIncorrectGroupNames().joinToString(",")

    fun Set<String>.filterIncorrectGroupNames(): Set<String> =
            this.filterNot { it in invalidGroups }
                    .filterNotNull()
                    .toSet()
}
