/*
 * Dagger component for the compose screen, built from ComposeInjectionModule, that adds members
 * injection for the activity and view-model factory.
 */
package com.meltarix.portal.android.mail.compose.di

import com.meltarix.portal.android.mail.compose.ComposeViewModelFactory
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import dagger.Component

@ComposeScope
@Component(
    modules = [ComposeInjectionModule::class],
)
interface ComposeInjectionComponent : ComposeComponent {

    fun inject(mailComposeActivity: MailComposeActivity)

    fun inject(composeViewModelFactory: ComposeViewModelFactory)
}
