package com.meltarix.portal.android.mail.maildrop.di

import javax.inject.Qualifier

/**
 * Qualifier for [androidx.datastore.preferences.core.Preferences.PreferencesDataStore] used in MailDrop.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MailDropDataStore
