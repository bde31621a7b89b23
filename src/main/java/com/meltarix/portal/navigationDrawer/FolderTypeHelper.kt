/*
 * Returns every smart folder category except General, in SmartFolder.all order.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.android.mail.types.FolderType

fun getNonGeneralCategories(): List<FolderType.SmartFolder> = FolderType.SmartFolder.all.minus(FolderType.SmartFolder.General)
