package com.meltarix.portal.android.mail.trackandtrace.di

import javax.inject.Scope

/**
 * Annotation used to mark a class or object with this specific scope.
 * This scope is used by the track and trace components.
 */
@Scope
annotation class TrackAndTraceScope
