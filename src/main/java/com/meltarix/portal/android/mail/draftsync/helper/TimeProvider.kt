/*
 * Abstracts reading a time value as a Long so implementations can be swapped.
 */
package com.meltarix.portal.android.mail.draftsync.helper

interface TimeProvider {

    fun getTime(): Long
}
