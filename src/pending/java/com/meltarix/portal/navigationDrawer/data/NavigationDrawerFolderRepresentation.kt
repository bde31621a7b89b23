package com.meltarix.portal.navigationDrawer.data

// 12 is the folder type of the OneInbox main folder
fun NavigationDrawerOneInboxFolderRepresentation.isOneInboxMainFolder(): Boolean {
    // Matches on the raw folder type value only, so any other OneInbox folder returns false.
    return folderType == 12
}
