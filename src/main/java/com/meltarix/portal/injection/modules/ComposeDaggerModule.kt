/*
 * Forwards two compose objects from the compose component to Dagger. Neither provider has a scope
 * annotation, so each injection calls the component again instead of caching here.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import dagger.Module
import dagger.Provides

@Module
class ComposeDaggerModule {
    @Provides
    fun deleteDraftDialogPreferences(): DeleteDraftDialogPreferences =
        ComposeModule.getComposeComponent().deleteDraftDialogPreferences()

    @Provides
    fun provideIdentityRepo(): IdentityRepo = ComposeModule.getComposeComponent().provideIdentityRepo()
}
