/*
 * Holds the cache subdirectory name under which saved mail body files go.
 */
@file:JvmName("MailBodyPersisterKt")

package com.meltarix.portal.android.mail.compose.helper

const val BODY_DIR_NAME = "bodies"
