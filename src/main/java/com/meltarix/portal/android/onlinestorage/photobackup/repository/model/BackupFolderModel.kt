/*
 * Holds one backup folder's id, name, storage size and a mutable enabled flag; as a data class,
 * equality and hashing include that changeable flag.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository.model

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

data class BackupFolderModel(
    val folderId: Long,
    val name: String,
    val size: DigitalStorage,
    var isEnabled: Boolean,
)
