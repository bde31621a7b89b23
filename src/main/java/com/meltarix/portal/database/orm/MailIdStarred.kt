/*
 * Pairs a mail's numeric id with whether that mail is starred.
 */
package com.meltarix.portal.database.orm

data class MailIdStarred (
        val id: Long,
        val isStarred: Boolean
)
