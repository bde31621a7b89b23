package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract

/**
 * Strips the prefix only when the string starts with it; any other string comes back unchanged.
 */
fun String.toFileId(): String = removePrefix("resource/")

fun String.isSystemFolder(): Boolean = Contract.SystemFolder.isSystemFolder(this)

/**
 * Returns null for any id that isSystemFolder rejects, so valueOfResourceId is called only on ids
 * that pass that check.
 */
fun String.toSystemFolder(): Contract.SystemFolder? = this
    .takeIf { it.isSystemFolder() }
    ?.let { Contract.SystemFolder.valueOfResourceId(it) }
