/*
 * Pairs the selected permission with the permissions the user may pick.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import kotlinx.collections.immutable.PersistentList

data class PermissionState(
    val selected: Permission,
    val options: PersistentList<Permission>,
)
