/*
 * Dagger module that binds MailCategoryNotificationConfig to MailCategoryNotificationDataStore, so
 * injected code depends only on the interface.
 */
package com.meltarix.portal.mailcategorynotification.di

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationDataStore
import dagger.Binds
import dagger.Module

@Module
abstract class MailCategoryNotificationModule {
    @Binds
    abstract fun bindMailCategoryNotificationConfig(impl: MailCategoryNotificationDataStore): MailCategoryNotificationConfig
}
