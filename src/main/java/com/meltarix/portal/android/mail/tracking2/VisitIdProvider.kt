/*
 * Suspending source of the current visit ID as a String.
 */
package com.meltarix.portal.android.mail.tracking2

interface VisitIdProvider {
    suspend fun getVisitId(): String
}
