/*
 * Top-level getters give the cloud tab its string resource id and its filled and outlined icons,
 * and each is evaluated on every read.
 */
package com.meltarix.portal.modules

import androidx.compose.ui.graphics.vector.ImageVector

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.PhotosFiles
import com.meltarix.portal.android.designsystem.icon.outlined.PhotosFiles as OutlinedPhotosFiles
import com.meltarix.portal.mail.R

/**
 * An Int resource id, which must be resolved through a Context.
 */
val cloudTabName: Int get() = R.string.module_cloud_name
val cloudFilledIcon: ImageVector get() = NovaIcons.Filled.PhotosFiles
val cloudOutlinedIcon: ImageVector get() = NovaIcons.Outlined.OutlinedPhotosFiles
