package com.meltarix.portal.android.mail.compose

import android.content.Intent

/**
 * Represents the different actions that can be executed when attaching a file from the cloud
 *
 * 1) Launch the cloud file picker
 * 2) Launch the upselling process
 */
sealed interface CloudAttachmentLaunchAction {
    /**
     * The flag tells the compose screen whether to keep its draft sync state when it resumes after
     * the picker returns.
     */
    data class CloudPicker( val preserveDraftSyncStateOnNextResume: Boolean ) : CloudAttachmentLaunchAction

    /**
     * The intent is launched as is to start the upsell flow.
     */
    data class AustriaLevyExitUpsell( val intent: Intent ) : CloudAttachmentLaunchAction
}
