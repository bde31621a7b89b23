/*
 * Calls SharePermissionManager directly in plain JUnit, without Robolectric. The first test covers
 * the offered permissions: a file gets only Viewer, even with isMomentsFolder true, while a folder
 * gets Viewer plus Contributor or Editor, depending on whether it is a moments folder. The second
 * test checks the preselection for five combinations of three positional flags.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** Which access a share may grant, and which is preselected, for files, folders and moments folders. */
class SharePermissionManagerTest {

    private val manager = SharePermissionManager()

    @Test
    fun filesOnlyViewMomentsFoldersContributeOtherFoldersEdit() {
        assertEquals(listOf(Permission.Viewer), manager.getPermissionsOptions(isFile = true, isMomentsFolder = true))
        assertEquals(listOf(Permission.Viewer, Permission.Contributor),
            manager.getPermissionsOptions(isFile = false, isMomentsFolder = true))
        assertEquals(listOf(Permission.Viewer, Permission.Editor),
            manager.getPermissionsOptions(isFile = false, isMomentsFolder = false))
    }

    @Test
    fun preselectionFollowsTheShareAndTheFolderKind() {
        // Same first two arguments as below, but with the third true the preselection is
        // Contributor rather than Viewer.
        assertEquals(Permission.Contributor, manager.getSelectedPermission(true, true, true))
        // Only the second argument differs from the line above, and it switches Contributor to
        // Editor.
        assertEquals(Permission.Editor, manager.getSelectedPermission(true, false, true))
        assertEquals(Permission.Viewer, manager.getSelectedPermission(true, true, false))
        // With the first argument false, (true, false) gives Contributor and (false, true) gives
        // Viewer.
        assertEquals(Permission.Contributor, manager.getSelectedPermission(false, true, false))
        assertEquals(Permission.Viewer, manager.getSelectedPermission(false, false, true))
    }
}
