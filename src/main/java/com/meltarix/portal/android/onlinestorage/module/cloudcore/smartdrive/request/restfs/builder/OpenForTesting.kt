package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder

/**
 * Marks a class that tests may subclass.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
