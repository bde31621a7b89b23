/*
 * Template for turning a Ucl into a PCLMessage: createPclMessage sets the id and fixed fields,
 * lets the subclass fill in content through enrich, then adds tracking data and actions from the
 * core PCL.
 */
package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.model.UclTrackingData
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider

/**
 * Builds a [PCLMessage] to be used on the UCL library.
 * Implementations enrich [PCLMessage] based on which PCL use case you want
 * @property uriActionProvider The provider of actions from the [CorePcl.action] or [CorePcl.secondaryAction]
 */
abstract class PclProcessor(private val uriActionProvider: UriActionProvider) {

    suspend fun createPclMessage(ucl: Ucl): PCLMessage {
        val pclMessage = PCLMessage()
        pclMessage.id = ucl.accountUuid
        pclMessage.type = 3
        // This runs before the tracking and action assignments, so those later assignments
        // overwrite anything enrich sets on the same fields.
        pclMessage.enrich(ucl.pcl)
        pclMessage.uclTrackingData = UclTrackingData(
            trackingComponentName(ucl.pcl),
            ucl.pcl.corePcl.trackingInfo?.mediaCode,
            ucl.pcl.corePcl.trackingInfo?.campaign
        )
        pclMessage.isShowNewBadge = ucl.pcl.corePcl.newBadge

        // The primary action is required and always highlighted, and each action's target URI is
        // resolved together with the account UUID.
        val primaryAction = ucl.pcl.corePcl.action
        pclMessage.firstAction =
            uriActionProvider.provideAction(primaryAction.targetURI, ucl.accountUuid)
        pclMessage.firstActionText = primaryAction.text
        pclMessage.isFirstActionHighlight = true

        // The secondary action is optional, and when it is absent the second action fields are
        // left untouched.
        ucl.pcl.corePcl.secondaryAction?.let { secondaryAction ->
            pclMessage.secondAction =
                uriActionProvider.provideAction(secondaryAction.targetURI, ucl.accountUuid)
            pclMessage.secondActionText = secondaryAction.text
        }
        return pclMessage
    }

    abstract fun trackingComponentName(pcl: Pcl): String

    abstract suspend fun PCLMessage.enrich(pcl: Pcl)

    /**
     * A missing image gives a null imageUrl, and only the light image URL is used.
     */
    fun PCLMessage.setImage(pcl: Pcl) {
        imageUrl = pcl.corePcl.image?.lightImageURL
    }
}
