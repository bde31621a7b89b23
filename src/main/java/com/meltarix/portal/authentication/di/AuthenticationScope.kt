package com.meltarix.portal.authentication.di

import javax.inject.Scope

/**
 * This scope marks all dependencies that share the application scope.
 * Dependencies that shall be shared within this scope should be provided as Singleton.
 * For dependencies that shall be unique use [javax.inject.Provider].
 */
@Scope
annotation class AuthenticationScope
