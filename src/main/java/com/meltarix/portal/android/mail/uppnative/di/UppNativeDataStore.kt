package com.meltarix.portal.android.mail.uppnative.di

import javax.inject.Qualifier

/**
 * Needed for UppNative feature configuration data store
 */
@Qualifier
annotation class UppNativeDataStore
