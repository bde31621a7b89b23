/*
 * Maps a folder type to the folder name used for ads, reporting the default IMAP folder as custom.
 */
@file:JvmName("AdvertisementConstantsKt")

package com.meltarix.portal.android.mail.advertising.domain.constants

import com.meltarix.portal.android.mail.types.FolderType

fun FolderType.toAdFolderName(): String =
    if (this == FolderType.ImapFolder.Default) {
        AdvertisementConstants.CUSTOM_AD_FOLDER_TYPE
    } else {
        toFolderName()
    }
