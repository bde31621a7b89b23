package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

/**
 * Marks a RestFS request path; "__RESID__" in it stands for the resource id.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ResourcePath
