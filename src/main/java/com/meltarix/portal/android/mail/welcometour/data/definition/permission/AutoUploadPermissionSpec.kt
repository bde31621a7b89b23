/*
 * Builds the set of media-read permissions used for auto upload, chosen by the device's API level.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition.permission

import android.Manifest
import android.os.Build
import com.meltarix.portal.android.mail.welcometour.domain.model.PermissionSpec

/**
 * As a top-level val, this is computed once when the file's class is initialized, which is fine
 * because SDK_INT does not change at runtime.
 */
internal val autoUploadPermissionSpec = PermissionSpec(
    permissions = getPermissionSet()
)

private fun getPermissionSet(): Set<String> {
    return when {
        // From API 33, images and videos each need their own media permission in place of
        // READ_EXTERNAL_STORAGE.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            setOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        }
        // ACCESS_MEDIA_LOCATION exists from API 29. For example, a device on API 31 gets
        // READ_EXTERNAL_STORAGE plus ACCESS_MEDIA_LOCATION.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            setOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        }
        else ->
            setOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }
}
