/*
 * Declares the top-level string constant naming the identity database.
 */
@file:JvmName("IdentityDatabaseKt")

package com.meltarix.portal.android.mail.compose.identities

const val IDENTITY_DATABASE_NAME = "identitiy_db"
