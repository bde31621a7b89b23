/*
 * Declares what the compose graph exposes to outside callers: the identity repository and the
 * delete-draft dialog preferences.
 */
package com.meltarix.portal.android.mail.compose.di

import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences

interface ComposeComponent {

    fun provideIdentityRepo(): IdentityRepo

    fun deleteDraftDialogPreferences(): DeleteDraftDialogPreferences
}
