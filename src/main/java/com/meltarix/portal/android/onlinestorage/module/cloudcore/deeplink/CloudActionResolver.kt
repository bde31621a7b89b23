/*
 * Supplies the base AnaActionResolver with the cloud actions this module handles, each keyed by a
 * "cloud/<action>" string.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink

import com.meltarix.portal.android.mail.ana.action.ActivityNames
import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver

/**
 * Resolves the supported Ana cloud actions and the target activities.
 */
object CloudActionResolver : AnaActionResolver() {
    /**
     * Every entry opens the host activity with no required parameters, and its navigation path is
     * its key split at the slash. Key and path segments must be kept in step when an entry is
     * added or renamed.
     */
    private val supportedActions = mapOf(
        "cloud/showPhotoBackup" to AnaActionDefinition(target = TargetActivity.ActivityName(ActivityNames.HOST_ACTIVITY),
            requiredParams = setOf(), internalNavPathSegments = listOf("cloud", "showPhotoBackup")),
        "cloud/showPhotoReminder" to AnaActionDefinition(target = TargetActivity.ActivityName(ActivityNames.HOST_ACTIVITY),
            requiredParams = setOf(), internalNavPathSegments = listOf("cloud", "showPhotoReminder")),
        "cloud/showPhotoBackupFolderSelection" to AnaActionDefinition(target = TargetActivity.ActivityName(ActivityNames.HOST_ACTIVITY),
            requiredParams = setOf(), internalNavPathSegments = listOf("cloud", "showPhotoBackupFolderSelection")),
        "cloud/showStartView" to AnaActionDefinition(target = TargetActivity.ActivityName(ActivityNames.HOST_ACTIVITY),
            requiredParams = setOf(), internalNavPathSegments = listOf("cloud", "showStartView")),
    )

    /**
     * Returns the same read-only map instance on every call.
     */
    override fun getSupportedActions(): Map<String, AnaActionDefinition> {
        return supportedActions
    }
}
