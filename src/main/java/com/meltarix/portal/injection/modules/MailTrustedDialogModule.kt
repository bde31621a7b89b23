/*
 * Dagger module that takes the trusted dialog repo from the component held by TrustedDialogModule
 * and exposes it to this graph.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogModule
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class MailTrustedDialogModule : MailTrustedDialogModuleInterface {

    @Reusable
    @Provides
    override fun provideTrustedDialogRepo(): TrustedDialogRepo {
        return TrustedDialogModule.getTrustedDialogComponent().getTrustedDialogRepo()
    }
}
