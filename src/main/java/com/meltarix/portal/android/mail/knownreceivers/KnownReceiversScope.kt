package com.meltarix.portal.android.mail.knownreceivers

/**
 * Scope used for definition of the component that provides the repository for known receivers.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KnownReceiversScope
