/*
 * Dagger scope that ties cached bindings to one built UppNative component.
 */
package com.meltarix.portal.android.mail.uppnative.di

import javax.inject.Scope

@Scope
annotation class UppNativeScope
