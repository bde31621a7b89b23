/*
 * Names the actions and capabilities a folder item may list in availableActions.
 */
package com.meltarix.portal.ui.foldermanagement.data

enum class FolderManagementAction {
    DELETE,
    RENAME,
    CHANGE_SYNC,
    CHANGE_EXPIRE_DAYS,
    CAN_HAVE_SUB_FOLDERS,
    HAS_OVERFLOW_MENU
}
