/*
 * Fixed starting amount in every draft size estimate, before body and attachments.
 */
package com.meltarix.portal.android.mail.draftsync.helper

const val BASE_DRAFT_SIZE = 300L
