package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Passes on only the values emitted while the read permission is not granted. */
internal fun SmartDriveViewModel.revokedReadPermissionFlow(
    source: Flow<Boolean>,
): Flow<Boolean> = source.filter(this::isReadPermissionRevoked)
