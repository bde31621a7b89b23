/*
 * Defines what PCLItemViewModel emits: one action kind carrying the ANA resolution, the message
 * and the clicked button.
 */
package com.meltarix.android.pcl.ui

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ana.channel.Resolution

/**
 * Actions emitted by [PCLItemViewModel]
 */
sealed interface PCLViewModelAction {
    class AnaAction(val resolution: Resolution, val pclMessage: PCLMessage, val pclActionType: PclActionType) : PCLViewModelAction
}
