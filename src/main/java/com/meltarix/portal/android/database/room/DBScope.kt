package com.meltarix.portal.android.database.room

/**
 * Marks the Room database injection component.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DBScope
