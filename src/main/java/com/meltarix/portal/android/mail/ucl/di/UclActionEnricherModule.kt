/*
 * Gathers four enricher implementations into one Dagger multibound Set<UriActionEnricher>, so a
 * consumer injecting that set receives all of them. Adding an enricher only needs another @Binds
 * @IntoSet method here.
 */
package com.meltarix.portal.android.mail.ucl.di

import com.meltarix.portal.android.mail.ucl.factory.actions.AccountSettingsActionEnricher
import com.meltarix.portal.android.mail.ucl.factory.actions.IapActionEnricher
import com.meltarix.portal.android.mail.ucl.factory.actions.NotificationChannelActionEnricher
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionEnricher
import com.meltarix.portal.android.mail.ucl.factory.actions.WebActionEnricher
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal interface UclActionEnricherModule {

    @Binds
    @IntoSet
    fun bindWebActionEnricher(impl: WebActionEnricher): UriActionEnricher

    @Binds
    @IntoSet
    fun bindAccountSettingsActionEnricher(impl: AccountSettingsActionEnricher): UriActionEnricher

    @Binds
    @IntoSet
    fun bindNotificationChannelActionEnricher(impls: NotificationChannelActionEnricher): UriActionEnricher

    @Binds
    @IntoSet
    fun bindIapActionEnricher(impl: IapActionEnricher): UriActionEnricher
}
