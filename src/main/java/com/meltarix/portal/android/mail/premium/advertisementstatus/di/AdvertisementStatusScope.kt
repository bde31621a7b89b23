/*
 * Dagger scope for bindings kept once per advertisement status component.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di

import javax.inject.Scope

@Scope
annotation class AdvertisementStatusScope
