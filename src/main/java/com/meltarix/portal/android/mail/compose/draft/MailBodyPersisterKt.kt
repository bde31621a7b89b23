/*
 * Names the folder under the app files directory where MailBodyPersister stores body files.
 */
package com.meltarix.portal.android.mail.compose.draft

const val BODY_DIR_NAME = "bodies"
