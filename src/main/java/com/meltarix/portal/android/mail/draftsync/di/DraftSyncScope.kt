/*
 * Dagger scope: each component instance holds one copy of each binding with this scope.
 */
package com.meltarix.portal.android.mail.draftsync.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DraftSyncScope
