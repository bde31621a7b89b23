/*
 * Empty Dagger module that currently contributes no bindings to components.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di

import dagger.Module

@Module
object AdvertisementStatusModule
